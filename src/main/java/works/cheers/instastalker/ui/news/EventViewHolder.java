/*
 * Row holder for news events: the constructor injects its dependencies and then binds the inflated
 * row view, and EventAdapter later reads its presenter through getViewModel().
 */
package works.cheers.instastalker.ui.news;

import android.view.View;

import works.cheers.instastalker.binding.CardItemBinding;
import works.cheers.instastalker.ui.base.BaseViewHolder;
import works.cheers.instastalker.ui.base.view.BaseView;

/**
 * Custom implementation of a {@link android.support.v7.widget.RecyclerView.ViewHolder}.
 */
public class EventViewHolder extends BaseViewHolder<CardItemBinding, EventItemContract.EventItemView> implements BaseView {

    public EventViewHolder(View itemView) {
        super(itemView);
        getViewHolderComponent().inject(this);
        bindView(itemView);
    }

}
