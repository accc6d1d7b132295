/*
 * Static setter that stores a presenter in a BaseViewHolder's viewModel; it has to run before
 * bindView, which throws otherwise.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.ViewDataBinding;

import works.cheers.instastalker.ui.base.presenter.Presenter;

public final class BaseViewHolderFieldSetter<B extends ViewDataBinding, V extends Presenter> {

    public static <B extends ViewDataBinding, V extends Presenter> void setViewModel(
            BaseViewHolder<B, V> baseViewHolder,
            V viewModel) {
        baseViewHolder.viewModel = viewModel;
    }
}
