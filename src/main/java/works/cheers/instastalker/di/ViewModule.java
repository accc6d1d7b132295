/*
 * Supplies view-level objects, all derived from the activity found through the view's context:
 * that context, an activity navigator and an analytics tracker.
 */
package works.cheers.instastalker.di;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.ui.base.navigator.ActivityNavigator;
import works.cheers.instastalker.ui.base.navigator.Navigator;

public class ViewModule {

    private final AppCompatActivity activity;

    // The view must be attached to an AppCompatActivity.
    public ViewModule(View view) {
        // The cast also fails when the view's context is a wrapper, such as a ContextThemeWrapper,
        // around the activity rather than the activity itself.
        this.activity = (AppCompatActivity) view.getContext();
    }

    Context getContext() {
        return activity;
    }

    Navigator getNavigator() {
        return new ActivityNavigator(activity);
    }

    AnalyticsTracker getAnalyticsTracker() {
        return new AnalyticsTracker(activity);
    }

}
