/*
 * Application-wide providers: the Realm configuration and instances, plus the Application's
 * Context and Resources, which outlive any single activity.
 */
package works.cheers.instastalker.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import works.cheers.instastalker.data.repository.InstaMigration;

public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Realm runs InstaMigration when the stored schema version is below 3, so any change to the
     * Realm model classes needs this number raised and a matching migration step.
     */
    static RealmConfiguration provideRealmConfiguration() {
        return new RealmConfiguration.Builder()
                .schemaVersion(3)
                .migration(new InstaMigration())
                .build();
    }

    /**
     * Each call hands out a Realm instance for the calling thread, and the receiver is responsible
     * for closing it.
     */
    static Realm provideRealm(RealmConfiguration configuration) {
        return Realm.getInstance(configuration);
    }

    Context getContext() {
        return application;
    }

    Resources getResources() {
        return application.getResources();
    }

}
