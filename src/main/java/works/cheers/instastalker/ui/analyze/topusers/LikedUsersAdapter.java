/*
 * Keeps the liked-users rows as (user, count) pairs in descending count order. It inflates a
 * LikedUserViewHolder per row and binds each position's pair, together with the shared click
 * listener, to that holder's view model.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaUser;

public class LikedUsersAdapter extends RecyclerView.Adapter {
    
    /**
     * Shared by all rows; bind receives the value current at bind time, so a listener set later
     * reaches only rows bound after that.
     */
    private LikedUserPresenter.OnLikedUserClickListener clickListener;
    
    private List<Pair<InstaUser, Integer>> items = new ArrayList<>();

    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates LikedUserViewHolder.
        bindViewHolder((LikedUserViewHolder)holder, position);
    }

    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public LikedUserViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_liked_user, parent, false);
        return new LikedUserViewHolder(v);
    }
    public void bindViewHolder(LikedUserViewHolder holder, final int position) {
        final LikedUsersContract.LikedUsersView likedUser = holder.getViewModel();
        likedUser.bind(items.get(position), clickListener);
        // Runs after bind, so the holder follows this position's new pair.
        holder.executeBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(LikedUserPresenter.OnLikedUserClickListener listener) {
        clickListener = listener;
    }

    public void addItem(Pair<InstaUser, Integer> item) {
        items.add(item);

        // Re-sorts the whole list by count, highest first, after each append; the sort is stable,
        // so ties keep insertion order. With counts [7, 1], adding 4 gives [7, 4, 1]. A null count
        // throws NullPointerException from compareTo.
        Collections.sort(items, (a, b) -> b.second.compareTo(a.second));
    }
}
