/*
 * Base bottom-sheet dialog fragment that connects a data-binding layout to an injected presenter
 * and logs its lifecycle steps through Timber. A subclass builds its UiInjector with
 * getFragmentComponent, sets viewModel with it or with BottomSheetFieldSetter, and returns
 * inflateView from onCreateView. The presenter is detached in onDestroyView but kept until
 * onDestroy, so a recreated view attaches the same presenter again. State saving goes through the
 * presenter as well.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.component.UiComponent;
import works.cheers.instastalker.component.UiInjector;
import works.cheers.instastalker.di.FragmentModule;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public abstract class BaseBottomSheetFragment<B extends ViewDataBinding, V extends Presenter> extends
                                                                                              BottomSheetDialogFragment {

    protected B binding;

    protected V viewModel;

    private UiInjector fragmentComponent;

    /**
     * Built once from the app component and a FragmentModule for this fragment, then cached until
     * onDestroy clears it.
     */
    protected final UiInjector getFragmentComponent() {

        if (fragmentComponent == null) {
            fragmentComponent = UiComponent.builder()
                                           .appComponent(InstaStalkerApp.getAppComponent())
                                           .fragmentModule(new FragmentModule(this))
                                           .build();
        }
        return fragmentComponent;
    }

    /**
     * Throws if viewModel was not injected first. The layout is inflated with attachToRoot false
     * because the fragment framework adds the returned root to the container itself, so
     * onCreateView should return this value. A subclass must implement BaseView for the cast to
     * succeed.
     */
    protected final View inflateView(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup container,
                                     @LayoutRes int layoutId,
                                     Bundle savedInstanceState) {

        if (viewModel == null) {
            throw new IllegalStateException(
                    "viewModel must not be null and should be injected via fragmentComponent().inject(this)");
        }

        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // binding variable id of the view model
        binding.setVariable(3, viewModel);
        viewModel.attachView((BaseView) this, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    @CallSuper
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        if (viewModel != null) {
            viewModel.saveState(outState);
        }
    }

    @Override
    public void onPause() {

        // These overrides only log before calling super.
        Timber.d("onPause fragment", new Object[]{});
        super.onPause();
    }

    @Override
    public void onStop() {

        Timber.d("onStop fragment", new Object[]{});
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {

        // The view is torn down first and the presenter is then detached, so it keeps no reference
        // to the dead view; it stays in viewModel for a possible new view.
        Timber.d("onDestroyView fragment", new Object[]{});
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.detachView();
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {

        Timber.d("onDestroy fragment", new Object[]{});
        // Releases binding, presenter and component; any later getFragmentComponent call would
        // build a new one.
        binding = null;
        viewModel = null;
        fragmentComponent = null;
        super.onDestroy();
    }
}
