/*
 * Declares the navigation operations that BaseNavigator implements: starting activities, showing
 * dialogs and finishing the current screen.
 */
package works.cheers.instastalker.ui.base.navigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

public interface Navigator {
    /**
     * Intent extra key under which startActivityWithArgs stores its Parcelable argument.
     */
    String EXTRA_ARGS = "_args";

    void startActivity(@NonNull Intent intent);

    void showDialog(@NonNull DialogFragment dialog);

    void startActivityWithArgs(@NonNull Class<? extends Activity> activity, Parcelable args);

    void finish();
}
