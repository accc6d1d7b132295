/*
 * Base RecyclerView view holder that connects an item's data-binding layout to an injected
 * presenter. A subclass builds its AnalyzeInjector from the item view with getViewHolderComponent,
 * sets viewModel with it or with BaseViewHolderFieldSetter, then calls bindView. bindView fails if
 * the presenter is missing, and the holder attaches as the view with no saved state.
 * executeBindings lets the caller flush pending binding updates at once.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.component.AnalyzeComponent;
import works.cheers.instastalker.component.AnalyzeInjector;
import works.cheers.instastalker.di.ViewModule;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public abstract class BaseViewHolder<B extends ViewDataBinding, V extends Presenter>
        extends RecyclerView.ViewHolder {

    protected B binding;

    protected V viewModel;

    private AnalyzeInjector viewHolderComponent;

    /**
     * Kept only until the component is built, then cleared so the holder holds no second reference
     * to the item view.
     */
    private View rootView = null;

    /**
     * Creates the view holder for the given item view.
     *
     * @param itemView root view
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    protected final AnalyzeInjector getViewHolderComponent() {

        if (viewHolderComponent == null) {
            viewHolderComponent = AnalyzeComponent.builder()
                                                  .appComponent(InstaStalkerApp.getAppComponent())
                                                  .viewModule(new ViewModule(rootView))
                                                  .build();

            // Because rootView is cleared here, the ViewModule is always built from the original
            // item view and never from null, since later calls return the cached component.
            rootView = null;
        }
        return viewHolderComponent;
    }

    protected final void bindView(@NonNull View view) {

        if (viewModel == null) {
            throw new IllegalStateException(
                    "viewModel must not be null and should be injected via viewHolderComponent().inject(this)");
        }

        binding = DataBindingUtil.bind(view);
        // binding variable id of the view model
        binding.setVariable(3, viewModel);
        // View holders have no saved state, so null is passed; the subclass must implement
        // BaseView for the cast.
        viewModel.attachView((BaseView) this, null);

    }

    public final V getViewModel() {
        return viewModel;
    }

    /**
     * Does nothing before bindView has set a binding.
     */
    public final void executeBindings() {

        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
