package works.cheers.instastalker.ui.stalkingdetail;

import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.base.view.BaseView;

/**
 * Pairs the detail screen with its presenter. The presenter loads data and calls onUserDataChanged
 * on the View. The ViewModel side offers a call to start loading, getters that return display text
 * for binding, and the analyze click action.
 */
public interface StalkingDetailContract {
    interface View extends BaseView {
        /**
         * Called after user data loads, so the view can adjust layout that depends on that data.
         */
        void onUserDataChanged();
    }

    interface ViewModel extends works.cheers.instastalker.ui.base.presenter.Presenter<StalkingDetailContract.View> {

        void showStalking(InstaStalking stalking);

        CharSequence getProfilePicUrl();

        CharSequence getMediaCount();

        CharSequence getFollowerCount();

        CharSequence getFollowingCount();

        CharSequence getUsername();

        CharSequence getDisplayName();

        CharSequence getBiography();

        boolean hasBiography();

        boolean isPurchaseRequired();

        void onAnalyzeClicked(android.view.View view);
    }
}
