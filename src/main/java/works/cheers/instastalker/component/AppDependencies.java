/*
 * Exposes the application-wide context, resources, Realm, both API clients and the repository,
 * which activity components read, plus a method that fills a BaseEventWorker's fields.
 */
package works.cheers.instastalker.component;

import android.content.Context;
import android.content.res.Resources;

import io.realm.Realm;

import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.worker.BaseEventWorker;

public interface AppDependencies {
    Context getContext();

    Resources getResources();

    Realm getRealm();

    InstagramApi getInstagramApi();

    InstaRepository getInstaRepository();

    StalkerApi getStalkerApi();

    void inject(BaseEventWorker worker);
}
