/*
 * Decides where the app starts on every start of this screen. It records the first launch time
 * once. It then injects the repository and asks it for the stored stalker. With no stalker it
 * opens the intro screen above the login screen; otherwise it opens the main screen. The
 * repository field is empty until the injection in onStart, so the stalker lookup must come after
 * it.
 */
package works.cheers.instastalker.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.kobakei.ratethisapp.RateThisApp;

import timber.log.Timber;
import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.component.DaggerActivityComponent;
import works.cheers.instastalker.di.ActivityModule;
import works.cheers.instastalker.ui.intro.IntroActivity;
import works.cheers.instastalker.ui.login.LoginActivity;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.util.NotificationPrefs;

public class SplashActivity extends AppCompatActivity {

    /**
     * Filled by SplashActivityInjector during the injection in onStart; null before that call.
     */
    InstaRepository stalkerRepository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this launch with RateThisApp; StalkingDetailActivity later calls
        // showRateDialogIfNeeded, which relies on this record.
        RateThisApp.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, but only the first call writes a value, so later starts leave the
        // stored time alone.
        storeFirstLaunchTime();

        // The component is built and injected on each onStart, and that must happen before
        // stalkerRepository is read below.
        DaggerActivityComponent.builder()
                .appComponent(InstaStalkerApp.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        // A null result is the only case that leads to the login path.
        Stalker stalker = stalkerRepository.getStalker(true);
        if (stalker == null) {
            Timber.d("stalker is null");
            // The stack puts LoginActivity (with its declared parent stack) below IntroActivity,
            // so the intro shows first and Back returns to login.
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(new Intent(this, LoginActivity.class))
                    .addNextIntent(new Intent(this, IntroActivity.class))
                    .startActivities();
        } else {
            Timber.d("stalker: %d", stalker.realmGet$userId());
            // A known stalker skips login and intro and opens only MainActivity.
            TaskStackBuilder.create(this)
                    .addNextIntent(new Intent(this, MainActivity.class))
                    .startActivities();
        }
    }

    /**
     * Writes the current time in milliseconds under the first-open key only while that key is
     * unset, so the value always holds the earliest launch. For example, a first start at 1000 ms
     * stores 1000, and a later start at 5000 ms leaves 1000 in place.
     */
    private void storeFirstLaunchTime() {
        Preference<Long> appOpenedFirstPreference = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(this))
                .getLong(NotificationPrefs.getFirstOpenDateKey());

        if (!appOpenedFirstPreference.isSet()) {
            appOpenedFirstPreference.set(System.currentTimeMillis());
        }
    }
}
