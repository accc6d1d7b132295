/*
 * Supplies a RecyclerView with users ranked by how many comments they left, each row inflated from
 * item_top_commenter. Entries arrive one at a time through addCommenter, which re-sorts the
 * backing list so counts run from highest to lowest. On bind, the entry at the row's position and
 * the shared click listener go to the holder's view model, and then the holder's bindings are run.
 */
package works.cheers.instastalker.ui.analyze.ranking;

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

public class CommenterAdapter extends RecyclerView.Adapter<CommenterViewHolder> {

    /**
     * Each pair holds a user and that user's count, and an index in this list is the row position.
     */
    private List<Pair<InstaUser, Integer>> commenters;
    private CommenterPresenter.CommenterClickListener clickListener;

    /**
     * Starts empty, so getItemCount is 0 until addCommenter is called.
     */
    public CommenterAdapter() {
        this.commenters = new ArrayList<>();
    }

    @Override
    public CommenterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public CommenterViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_top_commenter, viewGroup, false);
        return new CommenterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommenterViewHolder commenterViewHolder, int position) {
        bindItem(commenterViewHolder, position);
    }

    public void bindItem(CommenterViewHolder commenterViewHolder, int position) {
        CommenterContract.CommenterView commenterPresenter = commenterViewHolder.getViewModel();
        // The same listener is handed to every row, so a listener set after rows are bound only
        // reaches rows bound later; a null listener is passed on as it is.
        commenterPresenter.bind(commenters.get(position), clickListener);
        // Runs after bind so the bindings read the new entry; in the other order they would show
        // the previous one.
        commenterViewHolder.executeBindings();
    }

    @Override
    public int getItemCount() {
        return commenters.size();
    }

    public void setClickListener(CommenterPresenter.CommenterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Adding counts 7 then 3 then 5 leaves the list as 7, 5, 3; a null count makes compareTo throw
     * NullPointerException.
     */
    public void addCommenter(Pair<InstaUser, Integer> entry) {
        commenters.add(entry);

        // Highest count first
        Collections.sort(commenters, (commenter0, commenter1) -> commenter1.second.compareTo(commenter0.second));
    }
}
