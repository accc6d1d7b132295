/*
 * Shows a grid of InstaMedia in a RecyclerView. Each row is a MediaGridViewHolder inflated from
 * item_grid_post, and binding a row hands the item at its position to the holder's presenter and
 * then runs the pending bindings at once. The list is owned here: addMedia changes it without
 * notifying, while clearItems empties it and notifies.
 */
package works.cheers.instastalker.ui.mediagrid;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaMedia;

public class MediaGridAdapter extends RecyclerView.Adapter {

  private List<InstaMedia> items = new ArrayList<>();

  /**
   * The cast holds because onCreateViewHolder only ever returns a MediaGridViewHolder.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((MediaGridViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Inject public MediaGridAdapter() {
  }

  /**
   * A media already present, by equals, is moved to the end, so with [A, B], adding A gives [B,
   * A]. No change notice is sent, so the caller must refresh the adapter.
   */
  public void addMedia(InstaMedia media) {
    if (items.contains(media)) {
      items.remove(media);
    }
    items.add(media);
  }

  /**
   * viewType is ignored because there is one row layout, and attachToRoot is false because
   * RecyclerView attaches rows itself.
   */
  public MediaGridViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    View view = layoutInflater.inflate(R.layout.item_grid_post, parent, false);
    return new MediaGridViewHolder(view);
  }

  public void bindViewHolder(MediaGridViewHolder holder, int position) {
    holder.getViewModel().setMedia(items.get(position));
    // executeBindings applies the new media right away instead of on the next frame, so a recycled
    // cell does not briefly show its old item.
    holder.executeBindings();
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }
}
