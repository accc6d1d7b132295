/*
 * Presenter contract for paged lists. It exposes the RecyclerView adapter and reports whether more
 * pages remain.
 */
package works.cheers.instastalker.ui.base.presenter;

import android.support.v7.widget.RecyclerView;

import works.cheers.instastalker.ui.base.view.BaseView;

public interface PagedListPresenter<V extends BaseView> extends Presenter<V> {

    RecyclerView.Adapter getAdapter();

    boolean hasMoreItems();

}
