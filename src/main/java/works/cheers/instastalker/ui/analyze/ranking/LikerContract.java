/*
 * Defines what a liker row's view model offers: bind receives one ranked entry with the click
 * listener, the getters give the avatar, username and title for display, and onClick reports a tap
 * on the row.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import android.support.v4.util.Pair;
import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface LikerContract {
    interface LikerView extends Presenter<BaseView> {

        void bind(Pair<InstaUser, Integer> entry, LikerPresenter.LikerClickListener clickListener);

        CharSequence getAvatarUrl();

        CharSequence getUsername();

        CharSequence getTitle();

        void onClick(View view);
    }
}
