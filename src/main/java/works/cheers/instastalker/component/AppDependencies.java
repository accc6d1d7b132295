package works.cheers.instastalker.component;

import android.content.Context;
import android.content.res.Resources;

import io.realm.x;

import works.cheers.instastalker.data.local.LocalDataSource;
import works.cheers.instastalker.data.remote.CacheRepository;
import works.cheers.instastalker.data.remote.PrimaryRepository;
import works.cheers.instastalker.worker.BaseEventWorker;

/**
 * Objects the activity component takes from the app. Each getter must return non-null, because the
 * activity component checks every result it uses.
 */
public interface AppDependencies {
    Context getContext();

    Resources getResources();

    x getRealm();

    PrimaryRepository getPrimaryRepository();

    LocalDataSource getApiService();

    CacheRepository getCacheRepository();

    void inject(BaseEventWorker worker);
}
