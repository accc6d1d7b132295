package works.cheers.instastalker.ui.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaEvent;

/**
 * {@link RecyclerView.Adapter} showing {@link InstaEvent}s in {@link EventViewHolder}s.
 */
public class EventAdapter extends RecyclerView.Adapter {

    /**
     * The adapter position is the index into this list, kept in insertion order.
     */
    private List<InstaEvent> events = new ArrayList<>();

    public EventAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only EventViewHolders are ever created here, so the cast holds.
        bindEventViewHolder((EventViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEventViewHolder(parent, viewType);
    }

    public void addEvents(List<InstaEvent> events) {
        // Appends without a change notification and without removing duplicates, unlike addEvent.
        // Callers notify the adapter themselves.
        this.events.addAll(events);
    }

    public void addEvent(InstaEvent event) {
        // An event already in the list, by equals, is moved to the end instead of being added
        // twice.
        if (events.contains(event)) events.remove(event);
        events.add(event);
    }

    /**
     * Creates a new {@link EventViewHolder} for the given {@link ViewGroup} and returns it.
     */
    public EventViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_event, parent, false);
        return new EventViewHolder(view);
    }

    /**
     * Gets called by {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
     * and binds the {@link InstaEvent}, which can be found at the given {@code position} to the
     * given holder.
     */
    public void bindEventViewHolder(EventViewHolder holder, int position) {
        // Each holder keeps one presenter, and it is handed the event for the row it currently
        // shows.
        EventItemContract.EventItemView viewModel = holder.getViewModel();
        viewModel.setEvent(events.get(position));
        // Evaluates the bindings now instead of on the next frame, so a recycled row never shows
        // its old event.
        holder.executeBindings();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public void clearEvents() {
        events.clear();
        // A full refresh, since every position is gone.
        notifyDataSetChanged();
    }

}
