/*
 * List row holder whose binding is ListItemBinding and whose presenter is a StalkingItemView; it
 * injects itself through the view holder component before binding the item view.
 */
package works.cheers.instastalker.ui.stalkinglist;

import android.view.View;

import works.cheers.instastalker.binding.ListItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

public class StalkingViewHolder extends BaseViewHolder<ListItemBinding, StalkingListContract.StalkingItemView>
    implements BaseView {

  public StalkingViewHolder(View itemView) {
    super(itemView);
    getViewHolderComponent().inject(this);
    bindView(itemView);
  }
}
