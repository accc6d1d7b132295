/*
 * Supplies BaseNavigator with one FragmentActivity fixed at construction, so every navigation call
 * acts on that activity.
 */
package works.cheers.instastalker.ui.base.navigator;

import android.support.v4.app.FragmentActivity;

public class ActivityNavigator extends BaseNavigator {

    private final FragmentActivity activity;

    public ActivityNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    final FragmentActivity getActivity() {
        return activity;
    }
}
