/*
 * Pairs the friendship view with its presenter. The view adds nothing to BaseView, while the
 * presenter loads a user pair's events, reloads them by filter position and exposes both users'
 * names and picture URLs.
 */
package works.cheers.instastalker.ui.friendship;

import works.cheers.instastalker.ui.base.presenter.PagedListPresenter;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.util.UserContext;

public interface FriendshipContract {
  interface View extends BaseView { }

  interface Presenter extends PagedListPresenter<View> {
    void showUser(UserContext userContext);
    void showFilter(Integer filter);
    CharSequence getUserPictureUrl();
    CharSequence getStalkingPictureUrl();
    CharSequence getStalkingUsername();
    CharSequence getUserUsername();
  }
}
