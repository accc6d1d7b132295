/*
 * Backs the event grid with an in-memory list of events. addEvent and clearEvents change the list,
 * onCreateViewHolder inflates a grid cell, and onBindViewHolder binds the event at a position into
 * the holder's item view model.
 */
package works.cheers.instastalker.ui.stalkingevents.item;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaEvent;

public class EventAdapter extends RecyclerView.Adapter<EventViewHolder> {

  private List<InstaEvent> events = new ArrayList<>();

  @Override public void onBindViewHolder(EventViewHolder holder, int position) {
    bindEvent(holder, position);
  }

  @Override public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  /** Adds the event, moving it to the end if it is already present. */
  public void addEvent(InstaEvent event) {
    // Duplicates are detected with equals, and no change notification is sent here, so callers
    // must notify.
    if (events.contains(event)) {
      events.remove(event);
    }
    events.add(event);
  }

  public EventViewHolder inflateViewHolder(ViewGroup parent, @SuppressWarnings("unused") int type) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_grid_event, parent, false);
    return new EventViewHolder(view);
  }

  public void bindEvent(EventViewHolder holder, int position) {
    EventItemContract.EventItemView viewModel = holder.getViewModel();
    viewModel.bind(events.get(position));
    // executeBindings applies the new event to the views right away instead of waiting for the
    // next frame.
    holder.executeBindings();
  }

  @Override public int getItemCount() {
    return events.size();
  }

  public void clearEvents() {
    events.clear();
    notifyDataSetChanged();
  }
}
