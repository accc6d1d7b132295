/*
 * Static setter that stores a presenter in BaseFragment's protected viewModel from this package.
 * It must run before inflateView, which throws while viewModel is null.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.ViewDataBinding;

import works.cheers.instastalker.ui.base.presenter.Presenter;

public final class BaseFragmentFieldSetter<B extends ViewDataBinding, V extends Presenter> {

    public static <B extends ViewDataBinding, V extends Presenter> void setViewModel(BaseFragment<B, V> baseFragment,
                                                                                     V viewModel) {
        baseFragment.viewModel = viewModel;
    }
}
