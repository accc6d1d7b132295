/*
 * A row view holder for the stalking switch list. Its constructor finishes injection before
 * bindView runs.
 */
package works.cheers.instastalker.ui.stalkingswitch;

import android.view.View;

import works.cheers.instastalker.binding.ThumbnailItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.ui.stalkinglist.StalkingListContract.StalkingItemView;

public class StalkingViewHolder extends
    BaseViewHolder<ThumbnailItemBinding, StalkingItemView>
    implements BaseView {

  public StalkingViewHolder(View itemView) {
    super(itemView);
    getViewHolderComponent().inject(this);
    bindView(itemView);
  }
}
