/*
 * Backs one row of the liked-users list. bind stores a user paired with a count, plus a click
 * listener. The getters read the avatar, username and a title from that pair, and each returns
 * null until bind has run. A click passes the pair's user to the listener.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.View;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public class LikedUserPresenter extends BasePresenter<BaseView> implements LikedUsersContract.LikedUsersView {
    
    /**
     * Used only by buildTitle, to load the format string resource.
     */
    private final Context context;
    
    /**
     * The user and count for this row; it is replaced on each bind and is null before the first
     * one.
     */
    private Pair<InstaUser, Integer> item;
    private OnLikedUserClickListener listener;

    
    public LikedUserPresenter(Context context) {
        this.context = context;
    }

    
    @Override
    public void onClick(View v) {
        // With a null listener the click does nothing; otherwise item must already hold a non-null
        // pair, because item.first is read without a check.
        if (listener != null) {
            listener.onLikedUserClick(item.first);
        }
    }

    
    @Override
    public void bind(Pair<InstaUser, Integer> item, OnLikedUserClickListener listener) {
        this.item = item;
        this.listener = listener;
        
        // Runs only after both fields are assigned, so whatever it triggers sees the new pair and
        // listener together.
        notifyChange();
    }
    
    @Override
    public CharSequence getAvatarUrl() {
        if (item == null) {
            return null;
        }
        
        return item.first.realmGet$profilePictureUrl();
    }
    
    @Override
    public CharSequence getUsername() {
        if (item == null) {
            return null;
        }
        
        return item.first.realmGet$username();
    }

    @Override
    public CharSequence getTitle() {
        return buildTitle();
    }

    public String buildTitle() {
        if (item == null) {
            return null;
        }
        
        // Two format arguments in this order: the count, then the username. For a pair (user
        // "ann", 5) the resource string is formatted with 5 and "ann".
        return String.format(context.getString(R.string.title_liked_posts_of), item.second, item.first.realmGet$username());
    }

    /**
     * Notified when a listed user is clicked.
     */
    public interface OnLikedUserClickListener {
        void onLikedUserClick(InstaUser item);
    }
}
