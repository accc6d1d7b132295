/*
 * Holds one grid cell. The constructor injects the holder's members before bindView, so they are
 * already present when the view is bound.
 */
package works.cheers.instastalker.ui.stalkingevents.item;

import android.view.View;

import works.cheers.instastalker.binding.SquareImageBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

public class EventViewHolder extends BaseViewHolder<SquareImageBinding, EventItemContract.EventItemView>
    implements BaseView {

  public EventViewHolder(View view) {
    super(view);
    getViewHolderComponent().inject(this);
    bindView(view);
  }
}
