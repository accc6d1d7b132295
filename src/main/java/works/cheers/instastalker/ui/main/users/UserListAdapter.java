/*
 * RecyclerView adapter for a list of users. Each row is a UserViewHolder whose presenter is bound
 * to the user, the shared listener and whether that user is already stalked. Callers fill the
 * adapter with addUser and set stalkings before the first bind. addUser and clear do not notify
 * the RecyclerView, so callers have to do that themselves.
 */
package works.cheers.instastalker.ui.main.users;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;

public class UserListAdapter extends RecyclerView.Adapter<UserViewHolder> {

    private List<InstaUser> users = new ArrayList<>();
    private UserItemPresenter.UserActionListener listener;
    /**
     * Must be set before any row binds, because isNotStalked iterates it directly.
     */
    private List<InstaStalking> stalkings;

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);

        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        InstaUser user = users.get(position);
        holder.getViewModel().bind(user, listener, isNotStalked(user));
        // Applies the new bindings immediately, so a recycled row does not keep showing the
        // previous user's data.
        holder.executeBindings();
    }

    private boolean isNotStalked(final InstaUser user) {
        for (InstaStalking stalking : stalkings) {
            // A user counts as stalked when the user of some stalking has the same id; an empty
            // stalkings list marks every user as not stalked.
            if (stalking.realmGet$user().realmGet$id() == user.realmGet$id()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setListener(UserItemPresenter.UserActionListener listener) {
        this.listener = listener;
    }

    public void addUser(InstaUser instaUser) {
        users.add(instaUser);
    }

    public void clear() {
        this.users.clear();
    }

    public void setStalkings(List<InstaStalking> stalkings) {
        this.stalkings = stalkings;
    }
}
