/*
 * Defines the presenter and view pair for the event list screen. The view forwards clicks, search,
 * sorting, stats and refresh to the presenter. The presenter reports the outcome of each refresh
 * and the toolbar title back to the view.
 */
package works.cheers.instastalker.ui.main.events;

import android.support.v7.widget.SearchView;
import android.text.SpannableString;

import works.cheers.instastalker.ui.base.presenter.PagedListPresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface EventListContract {

    interface Presenter extends PagedListPresenter<View> {

        void onChangeUserClicked(android.view.View view);

        void loadEvents(String username);

        void showSortDialog();

        void bindSearch(SearchView searchView);

        void refresh();

        boolean hasStalkings();

        void openStats();

        void syncEvents();
    }

    interface View extends BaseView {

        /**
         * Called with false only when loading fails; true also covers the case where there was
         * nothing to load.
         */
        void showRefreshState(boolean success);

        void setToolbarTitle(SpannableString spannableString);
    }
}
