/*
 * A stalking list adapter for the switch dialog. It inflates its own row layout and marks the row
 * whose id matches the selected stalking.
 */
package works.cheers.instastalker.ui.stalkingswitch;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.stalkinglist.StalkingListAdapter;

public class StalkingSwitchAdapter extends StalkingListAdapter {
  /**
   * May be null, in which case no row is marked. Setting it does not notify the list, so rows
   * change only when they are next bound.
   */
  private InstaStalking selectedStalking;

  /**
   * Every holder is cast to StalkingViewHolder, so all rows must come from onCreateViewHolder
   * below, which ignores viewType.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindStalkingViewHolder((StalkingViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createStalkingViewHolder(parent, viewType);
  }

  public StalkingViewHolder createStalkingViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_switch_stalking, parent, false);

    return new StalkingViewHolder(view);
  }

  /**
   * Ids are compared with equals, so two different stalking objects with the same id both count as
   * selected. Each row's stalking id must be non-null.
   */
  public void bindStalkingViewHolder(StalkingViewHolder holder, int position) {
    final InstaStalking stalking = stalkings.get(position);
    // The item is highlighted when it is the currently selected stalking.
    holder.getViewModel()
        .bind(stalking, selectedStalking != null && stalking.realmGet$id().equals(selectedStalking.realmGet$id()),
            listener);
    holder.executeBindings();
  }

  public void setSelectedStalking(InstaStalking selectedStalking) {
    this.selectedStalking = selectedStalking;
  }
}
