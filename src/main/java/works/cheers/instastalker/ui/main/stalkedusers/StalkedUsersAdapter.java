/*
 * Supplies the rows for the stalked-users RecyclerView. onCreateViewHolder inflates a card layout
 * into a StalkingViewHolder, and onBindViewHolder hands the item at that position, together with
 * the inherited listener, to the holder's view model.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import works.cheers.instastalker.R;
import works.cheers.instastalker.ui.stalkinglist.StalkingListAdapter;
import works.cheers.instastalker.ui.stalkinglist.StalkingViewHolder;

public class StalkedUsersAdapter extends StalkingListAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only StalkingViewHolder instances,
        // whatever the view type.
        bindStalkingViewHolder((StalkingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStalkingViewHolder(parent, viewType);
    }

    public StalkingViewHolder createStalkingViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself;
        // passing parent still lets the card's layout params apply.
        View v = LayoutInflater
            .from(parent.getContext())
            .inflate(
                R.layout.item_stalking_card,
                parent,
                false
            );

        return new StalkingViewHolder(v);
    }

    public void bindStalkingViewHolder(StalkingViewHolder holder, int position) {
        holder
            .getViewModel()
            .bind(
                stalkings.get(position),
                false,
                listener
            );

        holder.executeBindings();
    }
}
