/*
 * Declares the per-row user item presenter. bind stores a user, an action listener and a flag for
 * whether the user is not stalked. Clicks forward to that listener, and the getters expose the
 * user's fields to the row layout.
 */
package works.cheers.instastalker.ui.main.users;

import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface UserItemContract {

    interface UserItemView extends Presenter<BaseView> {

        void bind(InstaUser user, UserItemPresenter.UserActionListener listener, boolean notStalked);

        void onClick(View view);

        void onLongClick(View v);

        CharSequence getPictureUrl();

        CharSequence getUsername();

        CharSequence getFullName();

        boolean isNotStalked();
    }
}
