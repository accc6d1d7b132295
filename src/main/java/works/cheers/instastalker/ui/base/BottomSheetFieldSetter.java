/*
 * Static setter that stores a presenter in a BaseBottomSheetFragment's viewModel; it has to run
 * before inflateView, which throws otherwise.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.ViewDataBinding;

import works.cheers.instastalker.ui.base.presenter.Presenter;

public final class BottomSheetFieldSetter<B extends ViewDataBinding, V extends Presenter> {

    public static <B extends ViewDataBinding, V extends Presenter> void setViewModel(
            BaseBottomSheetFragment<B, V> bottomSheetFragment,
            V viewModel) {
        bottomSheetFragment.viewModel = viewModel;
    }
}
