/*
 * Base activity that ties a data-binding layout to an injected presenter and releases both when
 * the activity ends. A subclass gets its ActivityComponent from getActivityComponent and uses it
 * to fill viewModel, analytics, realm and stalkerApi, either directly or through
 * BaseActivityFieldSetter. It then calls bindLayout, which fails unless viewModel is already set.
 * Each onStart sets up the rating prompt and logs a screen view, so analytics must be set by then.
 * Saving state and detaching are handed to the presenter, and onDestroy also closes the Realm and
 * drops every held reference.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.kobakei.ratethisapp.RateThisApp;

import io.realm.Realm;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.component.ActivityComponent;
import works.cheers.instastalker.component.DaggerActivityComponent;
import works.cheers.instastalker.di.ActivityModule;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public abstract class BaseActivity<B extends ViewDataBinding, V extends Presenter> extends AppCompatActivity {

    private ActivityComponent activityComponent;

    protected V viewModel;

    protected B binding;

    protected AnalyticsTracker analytics;

    /**
     * Package-private so BaseActivityFieldSetter can set it; the activity owns it and closes it in
     * onDestroy.
     */
    Realm realm;

    /**
     * Package-private so BaseActivityFieldSetter in this package can set it.
     */
    StalkerApi stalkerApi;

    /**
     * Sets the layout as the content view through data binding, gives the binding the presenter,
     * and attaches this activity as the presenter's view along with any restored state. The cast
     * means a subclass that calls this must implement BaseView, or a ClassCastException follows.
     */
    protected final void bindLayout(@LayoutRes int layoutResId, @Nullable Bundle savedInstanceState) {

        if (viewModel == null) {
            throw new IllegalStateException(
                    "viewModel must not be null and should be injected via activityComponent().inject(this)");
        }

        binding = DataBindingUtil.setContentView(this, layoutResId);
        // binding variable id of the view model
        binding.setVariable(3, viewModel);
        viewModel.attachView((BaseView) this, savedInstanceState);
    }

    /**
     * Lazily builds the {@link ActivityComponent} of this activity.
     *
     * @return a component of type {@link ActivityComponent}
     */
    protected final ActivityComponent getActivityComponent() {

        // Built on the first call and cached, so every later call returns the same component until
        // onDestroy clears it.
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                                                       .appComponent(InstaStalkerApp.getAppComponent())
                                                       .activityModule(new ActivityModule(this))
                                                       .build();
        }
        return activityComponent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        showRateDialog();
        analytics.logScreenView(getClass().getSimpleName());
    }

    private void showRateDialog() {

        // Only texts and the library init happen here; the two constructor arguments are passed to
        // RateThisApp unchanged.
        RateThisApp.Config rateConfig = new RateThisApp.Config(2, 5);

        rateConfig.setTitle(R.string.dialog_title_rate_us);
        rateConfig.setMessage(R.string.dialog_content_rate_us);
        rateConfig.setYesButtonText(R.string.dialog_button_rate);
        rateConfig.setNoButtonText(R.string.dialog_button_no);
        rateConfig.setCancelButtonText(R.string.dialog_button_later);

        RateThisApp.init(rateConfig);
    }

    @Override
    @CallSuper
    protected void onSaveInstanceState(Bundle outState) {

        // The presenter writes into the same bundle after the framework has written its state; the
        // null check covers an activity that was never injected.
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            viewModel.saveState(outState);
        }
    }

    @Override
    @CallSuper
    protected void onDestroy() {

        // Detach runs before the references are cleared, so the presenter drops its view while the
        // activity can still be reached.
        if (viewModel != null) {
            viewModel.detachView();
        }
        if (realm != null) {
            realm.close();
        }

        // Clearing these keeps nothing alive after destruction; a later getActivityComponent call
        // would build a fresh component.
        binding = null;
        viewModel = null;
        activityComponent = null;
        realm = null;

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's home/up button behaves like back, and returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setActionBarTitle(CharSequence title) {

        // Posting to the UI thread lets any thread call this; when already on the UI thread it
        // runs at once. With no action bar it does nothing.
        runOnUiThread(() -> {

            final ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        });
    }


    /**
     * Needs binding, so it works only between bindLayout and onDestroy; outside that window
     * binding is null and this throws.
     */
    public void showMessage(String message) {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

}
