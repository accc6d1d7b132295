/*
 * Static setters that assign BaseActivity's injected fields from outside a subclass, one setter
 * per field. Because they are in the same package, they can write the package-private realm and
 * stalkerApi as well as the protected fields. Each value is stored as given, with no null check.
 * Each must be set before the activity reaches the step that reads it: viewModel before
 * bindLayout, and analytics before onStart.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.ViewDataBinding;

import io.realm.Realm;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.ui.base.presenter.Presenter;

/**
 * Static setters for the injected fields of {@link BaseActivity}.
 */
public final class BaseActivityFieldSetter<B extends ViewDataBinding, V extends Presenter> {

    public static <B extends ViewDataBinding, V extends Presenter> void setViewModel(BaseActivity<B, V> activity,
                                                                                     V viewModel) {
        activity.viewModel = viewModel;
    }

    public static <B extends ViewDataBinding, V extends Presenter> void setAnalytics(BaseActivity<B, V> activity,
                                                                                    AnalyticsTracker analytics) {
        activity.analytics = analytics;
    }

    public static <B extends ViewDataBinding, V extends Presenter> void setRealm(BaseActivity<B, V> activity, Realm realm) {
        activity.realm = realm;
    }

    /**
     * stalkerApi is package-private as well, so it can only be set from this package.
     */
    public static <B extends ViewDataBinding, V extends Presenter> void setStalkerApi(BaseActivity<B, V> activity,
                                                                                      StalkerApi stalkerApi) {
        activity.stalkerApi = stalkerApi;
    }
}
