/*
 * Presenter contract for screens backed by a RecyclerView, exposing the adapter the presenter
 * fills.
 */
package works.cheers.instastalker.ui.base.presenter;

import android.support.v7.widget.RecyclerView;

import works.cheers.instastalker.ui.base.view.BaseView;

public interface AdapterPresenter<V extends BaseView> extends Presenter<V> {

    RecyclerView.Adapter getAdapter();

}
