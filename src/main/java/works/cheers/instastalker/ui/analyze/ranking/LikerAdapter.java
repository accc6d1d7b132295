/*
 * Supplies a RecyclerView with users ranked by how many posts they liked, each row inflated from
 * item_top_liker. addLiker appends an entry and re-sorts the whole list by descending count.
 * Binding gives the entry at a position and the shared listener to the holder's view model, and
 * then runs the holder's bindings.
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

public class LikerAdapter extends RecyclerView.Adapter<LikerViewHolder> {

    /**
     * Pairs of user and count, in the order the rows are shown.
     */
    private List<Pair<InstaUser, Integer>> likers;
    /**
     * Passed on to every row at bind time, including when it is null.
     */
    private LikerPresenter.LikerClickListener clickListener;

    public LikerAdapter() {
        this.likers = new ArrayList<>();
    }

    @Override
    public LikerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public LikerViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_top_liker, viewGroup, false);
        return new LikerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LikerViewHolder likerViewHolder, int position) {
        bindItem(likerViewHolder, position);
    }

    public void bindItem(LikerViewHolder likerViewHolder, int position) {
        LikerContract.LikerView likerPresenter = likerViewHolder.getViewModel();
        // position is always below getItemCount, which reads the size of this same list.
        likerPresenter.bind(likers.get(position), clickListener);
        // This must come after bind, or the row would render the entry it held before.
        likerViewHolder.executeBindings();
    }

    @Override
    public int getItemCount() {
        return likers.size();
    }

    public void setClickListener(LikerPresenter.LikerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The stable sort keeps ties in insertion order: adding A with 2, B with 5 and C with 2 gives
     * B, A, C.
     */
    public void addLiker(Pair<InstaUser, Integer> entry) {
        likers.add(entry);

        // Highest count first
        Collections.sort(likers, (liker0, liker1) -> liker1.second.compareTo(liker0.second));
    }
}
