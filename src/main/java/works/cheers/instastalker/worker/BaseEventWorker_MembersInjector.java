package works.cheers.instastalker.worker;

import android.content.Context;

import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;

/**
 * Static setters for the injected fields of {@link BaseEventWorker}. The fields are
 * package-private, so this class has to live in the worker package.
 */
public final class BaseEventWorker_MembersInjector {

    /**
     * Sets the Instagram API the worker reads feeds, news and likers from.
     */
    public static void injectApi(BaseEventWorker instance, InstagramApi api) {
        instance.api = api;
    }

    /**
     * Sets the stalker-api client the worker syncs stalkings with.
     */
    public static void injectStalkerApi(BaseEventWorker instance, StalkerApi stalkerApi) {
        instance.stalkerApi = stalkerApi;
    }

    /**
     * Sets the local repository the worker reads the stalker from and saves events to.
     */
    public static void injectDatabase(BaseEventWorker instance, InstaRepository database) {
        instance.database = database;
    }

    /**
     * Sets the application context used for preferences and notifications.
     */
    public static void injectContext(BaseEventWorker instance, Context context) {
        instance.context = context;
    }
}
