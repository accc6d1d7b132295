/*
 * Supplies a RecyclerView with users ranked by how many posts they were tagged in, each row
 * inflated from item_top_taggeduser. addTaggedUser appends an entry and re-sorts by descending
 * count. onBindViewHolder hands the entry at a position and the shared listener to the holder's
 * view model and then runs the bindings.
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

public class TaggedUserAdapter extends RecyclerView.Adapter<TaggedUserViewHolder> {

    /**
     * Each pair holds a user and that user's tag count, and an index in this list equals the row
     * position.
     */
    private List<Pair<InstaUser, Integer>> taggedUsers;
    /**
     * Shared by every row, and it reaches a row only when that row is next bound.
     */
    private TaggedUserPresenter.TaggedUserClickListener clickListener;

    public TaggedUserAdapter() {
        this.taggedUsers = new ArrayList<>();
    }

    @Override
    public TaggedUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public TaggedUserViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_top_taggeduser, viewGroup, false);
        return new TaggedUserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TaggedUserViewHolder taggedUserViewHolder, int position) {
        bindItem(taggedUserViewHolder, position);
    }

    public void bindItem(TaggedUserViewHolder taggedUserViewHolder, int position) {
        TaggedUserContract.TaggedUserView taggedUserPresenter = taggedUserViewHolder.getViewModel();
        // The position comes from the range that getItemCount reports, so get stays within bounds.
        taggedUserPresenter.bind(taggedUsers.get(position), clickListener);
        // The holder's bindings run only after the view model holds the new entry.
        taggedUserViewHolder.executeBindings();
    }

    @Override
    public int getItemCount() {
        return taggedUsers.size();
    }

    public void setClickListener(TaggedUserPresenter.TaggedUserClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The whole list is sorted again on each add, which costs O(n log n) per entry; adding counts
     * 1, 4 and 4 yields 4, 4, 1, and the two 4s stay in arrival order.
     */
    public void addTaggedUser(Pair<InstaUser, Integer> entry) {
        taggedUsers.add(entry);

        // Highest count first
        Collections.sort(taggedUsers, (taggedUser0, taggedUser1) -> taggedUser1.second.compareTo(taggedUser0.second));
    }
}
