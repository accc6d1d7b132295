/*
 * Holds one user row. The constructor injects its dependencies and then binds the inflated item
 * view. UserListAdapter reaches the row's presenter through getViewModel and calls executeBindings
 * after each bind.
 */
package works.cheers.instastalker.ui.main.users;

import android.view.View;

import works.cheers.instastalker.binding.UserItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

public class UserViewHolder extends BaseViewHolder<UserItemBinding, UserItemContract.UserItemView> implements BaseView {

    public UserViewHolder(View itemView) {
        super(itemView);
        getViewHolderComponent().inject(this);
        bindView(itemView);
    }
}
