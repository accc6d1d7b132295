/*
 * Supplies fragment-level objects for one Fragment: the context of its host activity, a navigator
 * tied to the fragment, and an analytics tracker.
 */
package works.cheers.instastalker.di;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.ui.base.navigator.FragmentNavigator;
import works.cheers.instastalker.ui.base.navigator.Navigator;

public class FragmentModule  {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    Context getContext() {
        // Yields null while the fragment is detached, which FragmentContextFactory rejects.
        return fragment.getActivity();
    }

    Navigator getNavigator() {
        return new FragmentNavigator(fragment);
    }

    AnalyticsTracker provideAnalyticsTracker(Context context) {
        // The cast throws a ClassCastException unless the injected context is an
        // AppCompatActivity; the host activity returned by getContext meets this when it is one.
        return new AnalyticsTracker((AppCompatActivity) context);
    }
}
