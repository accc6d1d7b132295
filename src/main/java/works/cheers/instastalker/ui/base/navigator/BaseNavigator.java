/*
 * Implements the Navigator operations once on top of the abstract getActivity hook, so subclasses
 * only decide where the activity comes from. Each call asks getActivity again instead of caching
 * the result.
 */
package works.cheers.instastalker.ui.base.navigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public abstract class BaseNavigator implements Navigator {

    @Override
    public final void finish() {
        this.getActivity().finish();
    }

    @Override
    public final void startActivity(@NonNull Intent i) {
        this.getActivity().startActivity(i);
    }

    @Override
    public final void startActivityWithArgs(@NonNull Class<? extends Activity> cls, Parcelable args) {
        final Activity activity = this.getActivity();
        final Intent intent = new Intent(activity, cls);
        // A null args leaves the intent without the EXTRA_ARGS extra, so the started activity
        // finds nothing under that key.
        if (args != null) intent.putExtra(EXTRA_ARGS, args);
        activity.startActivity(intent);
    }

    @Override
    public void showDialog(@NonNull DialogFragment dialogFragment) {
        // Nothing is shown while the activity is finishing. The dialog is tagged with its class's
        // simple name.
        if (!getActivity().isFinishing()) {
            dialogFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), dialogFragment.getClass().getSimpleName());
        }
    }

    abstract FragmentActivity getActivity();

}
