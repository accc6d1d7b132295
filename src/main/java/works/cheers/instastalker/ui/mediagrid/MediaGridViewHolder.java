/*
 * Grid cell holder whose binding is SquareImageItemBinding and whose presenter is a MediaItemView;
 * MediaGridAdapter creates one for each inflated item_grid_post view.
 */
package works.cheers.instastalker.ui.mediagrid;

import android.view.View;

import works.cheers.instastalker.binding.SquareImageItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

public class MediaGridViewHolder extends
    BaseViewHolder<SquareImageItemBinding, MediaGridContract.MediaItemView>
    implements BaseView {

  public MediaGridViewHolder(View itemView) {
    super(itemView);
    getViewHolderComponent().inject(this);
    bindView(itemView);
  }
}
