/*
 * Holds the state of one user row. bind replaces the user, the listener and the flag, then calls
 * notifyChange so the bound layout refreshes. Clicks and long clicks pass the stored user to the
 * listener and are ignored until a listener has been bound. The getters return null before the
 * first bind.
 */
package works.cheers.instastalker.ui.main.users;

import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public class UserItemPresenter extends BasePresenter<BaseView> implements UserItemContract.UserItemView {
    private UserActionListener listener;
    private InstaUser user;
    /**
     * True when no stalking exists for this user; UserListAdapter computes it each time a row is
     * bound.
     */
    private boolean notStalked;

    public UserItemPresenter() {
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onUserClicked(user);
        }
    }

    @Override
    public void onLongClick(View v) {
        if (listener != null) {
            listener.onUserLongClicked(user);
        }
    }

    @Override
    public void bind(InstaUser user, UserActionListener listener, boolean notStalked) {
        this.user = user;
        this.listener = listener;
        this.notStalked = notStalked;
        notifyChange();
    }

    @Override public CharSequence getPictureUrl() {
        return user == null ? null : user.realmGet$profilePictureUrl();
    }

    @Override
    public CharSequence getUsername() {
        return user == null ? null : user.realmGet$username();
    }

    @Override
    public CharSequence getFullName() {
        return user == null ? null : user.realmGet$fullname();
    }

    @Override
    public boolean isNotStalked() {
        return notStalked;
    }

    /**
     * Receives the row's user on a tap or a long press.
     */
    public interface UserActionListener {

        void onUserClicked(InstaUser user);

        void onUserLongClicked(InstaUser user);
    }
}
