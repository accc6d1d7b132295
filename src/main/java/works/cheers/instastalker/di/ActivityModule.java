/*
 * Supplies activity-level objects that are all built from one AppCompatActivity: its context, its
 * support FragmentManager, a navigator, an analytics tracker and a billing manager. getNavigator,
 * getAnalyticsTracker and getIabPresenter create a new object on every call. Whether those objects
 * are shared therefore depends on how the factories that call these getters are scoped.
 */
package works.cheers.instastalker.di;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.billing.BillingManager;
import works.cheers.instastalker.ui.base.BaseIabActivity;
import works.cheers.instastalker.ui.base.navigator.ActivityNavigator;
import works.cheers.instastalker.ui.base.navigator.Navigator;

public class ActivityModule {

    /**
     * Set once in the constructor, and every getter derives its result from it, so one module
     * instance serves exactly one activity.
     */
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    Context getContext() {
        return activity;
    }

    FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    Navigator getNavigator() {
        return new ActivityNavigator(activity);
    }

    AnalyticsTracker getAnalyticsTracker() {
        return new AnalyticsTracker(activity);
    }

    // The activity is expected to also be a BaseIabActivity.
    BillingManager getIabPresenter() {
        // The same object is passed twice, first as an AppCompatActivity and then cast to
        // BaseIabActivity, so an activity of any other type fails with a ClassCastException when
        // this provider first runs rather than when the module is built.
        return new BillingManager(activity, (BaseIabActivity) activity);
    }

}
