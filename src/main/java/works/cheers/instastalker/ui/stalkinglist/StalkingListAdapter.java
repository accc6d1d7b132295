/*
 * Holds the stalkings and the row listener for concrete list adapters, which supply view holder
 * creation and binding. Adding and clearing change only the list and send no change notice, so
 * callers must refresh the adapter themselves.
 */
package works.cheers.instastalker.ui.stalkinglist;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import works.cheers.instastalker.data.model.entity.InstaStalking;

/**
 * Base adapter holding the {@link InstaStalking} items shown in a {@link RecyclerView}.
 */
public abstract class StalkingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected StalkingItemPresenter.StalkingActionListener listener;
  protected List<InstaStalking> stalkings = new ArrayList<>();

  @Override public int getItemCount() {
    return stalkings.size();
  }

  public void setListener(StalkingItemPresenter.StalkingActionListener listener) {
    this.listener = listener;
  }

  /**
   * There is no duplicate check, so adding the same stalking twice shows it twice.
   */
  public void addStalking(InstaStalking stalking) {
    stalkings.add(stalking);
  }

  public void clearStalkings() {
    stalkings.clear();
  }
}
