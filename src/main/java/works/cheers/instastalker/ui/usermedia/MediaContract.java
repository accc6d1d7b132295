/*
 * Pairs the user media presenter and view: the presenter is given a user and loads pages, and the
 * view is told when a page load ends.
 */
package works.cheers.instastalker.ui.usermedia;

import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.PagedListPresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface MediaContract {

    interface MediaPresenter extends PagedListPresenter<MediaView> {

        void setUser(InstaUser user);

        void loadNextPage();
    }

    interface MediaView extends BaseView {
        void onLoadingFinished();
    }

}
