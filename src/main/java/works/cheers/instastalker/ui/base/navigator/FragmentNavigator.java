/*
 * Resolves the activity through the wrapped fragment on each call, so navigation acts on whatever
 * activity the fragment is attached to at that moment.
 */
package works.cheers.instastalker.ui.base.navigator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentNavigator extends BaseNavigator {

    private final Fragment fragment;

    public FragmentNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final FragmentActivity getActivity() {
        return fragment.getActivity();
    }
}
