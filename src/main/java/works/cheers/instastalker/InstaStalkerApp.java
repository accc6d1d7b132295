package works.cheers.instastalker;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.os.Build;

import io.realm.Realm;

import timber.log.Timber;
import works.cheers.instastalker.component.AppDependencies;
import works.cheers.instastalker.component.DaggerAppComponent;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.di.AppModule;

/**
 * The application. It builds the app component once and serves it, and the instances it hands
 * out, to code that is not injected.
 */
public class InstaStalkerApp extends Application {

    private static InstaStalkerApp instance;

    private static AppDependencies appComponent;

    /**
     * Realm is initialised before anything can open it. WorkManager is initialised through the
     * manifest, not here. The workers post to the "insighty" channel, which is created here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        Timber.plant(new Timber.DebugTree());
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("insighty", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Null until onCreate has run.
     */
    public static AppDependencies getAppComponent() {
        return appComponent;
    }

    /**
     * The same cached repository the component hands out as getInstaRepository.
     */
    public static InstaRepository getAccountRepository() {
        return appComponent.getInstaRepository();
    }

    public static InstaStalkerApp getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    /**
     * The same cached Instagram API the component hands out as getInstagramApi.
     */
    public static InstagramApi getInstagramApi() {
        return appComponent.getInstagramApi();
    }
}
