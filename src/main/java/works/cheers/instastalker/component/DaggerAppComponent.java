/*
 * Builds the application-wide object graph from an AppModule and serves it through the
 * AppDependencies getters. initialize creates the providers in dependency order: context and
 * resources from the module, then the Realm configuration, Gson and two HTTP clients, then the two
 * API clients and the repository. Every provider except realmProvider is wrapped in DoubleCheck,
 * so each getter returns one instance per component, while getRealm goes through RealmFactory
 * directly. inject fills a BaseEventWorker from the same cached providers.
 */
package works.cheers.instastalker.component;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.data.repository.InstaRepositoryFactory;
import works.cheers.instastalker.data.repository.InstaRepositoryImpl;
import works.cheers.instastalker.di.AppContextFactory;
import works.cheers.instastalker.di.AppModule;
import works.cheers.instastalker.di.GsonFactory;
import works.cheers.instastalker.di.InstagramApiFactory;
import works.cheers.instastalker.di.LoggingOkHttpClientFactory;
import works.cheers.instastalker.di.RealmConfigurationFactory;
import works.cheers.instastalker.di.RealmFactory;
import works.cheers.instastalker.di.ResourcesFactory;
import works.cheers.instastalker.di.SignedOkHttpClientFactory;
import works.cheers.instastalker.di.StalkerApiFactory;
import works.cheers.instastalker.worker.BaseEventWorker;
import works.cheers.instastalker.worker.BaseEventWorker_MembersInjector;

public final class DaggerAppComponent implements AppDependencies {
    private Provider<Context> contextProvider;
    private Provider<Resources> resourcesProvider;
    /**
     * Cached, so getRealm and the repository's realm factory share one configuration.
     */
    private Provider<RealmConfiguration> realmConfigurationProvider;
    private RealmFactory realmProvider;
    private Provider<InstaRepositoryImpl> instaRepositoryProvider;
    private Provider<InstagramApi> instagramApiProvider;
    /**
     * These are two distinct clients. The logging client backs InstagramApi and the signed client
     * backs StalkerApi, while both APIs share one Gson.
     */
    private Provider<OkHttpClient> loggingOkHttpClientProvider;
    private Provider<Gson> gsonProvider;
    private Provider<StalkerApi> stalkerApiProvider;
    private Provider<OkHttpClient> signedOkHttpClientProvider;

    private DaggerAppComponent(DaggerAppComponent.Builder builder) {
        this.initialize(builder);
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Each factory receives the provider fields as they are at that moment. So gson and the
     * logging client must be assigned before instagramApiProvider, and gson and the signed client
     * before stalkerApiProvider.
     */
    private void initialize(final DaggerAppComponent.Builder builder) {
        this.contextProvider = DoubleCheck.provider(AppContextFactory.create(builder.appModule));
        this.resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(builder.appModule));
        // Unlike context and resources, this factory takes no module.
        this.realmConfigurationProvider = DoubleCheck.provider(RealmConfigurationFactory.create());
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create());
        this.loggingOkHttpClientProvider = DoubleCheck.provider(LoggingOkHttpClientFactory.create());
        this.instagramApiProvider = DoubleCheck.provider(InstagramApiFactory.create(this.gsonProvider, this.loggingOkHttpClientProvider));
        // Uncached factory that instaRepositoryProvider draws from. realmConfigurationProvider must be assigned
        // first.
        this.realmProvider = RealmFactory.create(this.realmConfigurationProvider);
        // Cached, so the repository is created once per component, on the first getInstaRepository
        // call or worker injection.
        this.instaRepositoryProvider = DoubleCheck.provider(InstaRepositoryFactory.create(this.realmProvider));
        this.signedOkHttpClientProvider = DoubleCheck.provider(SignedOkHttpClientFactory.create());
        this.stalkerApiProvider = DoubleCheck.provider(StalkerApiFactory.create(this.gsonProvider, this.signedOkHttpClientProvider));
    }

    /**
     * Returns the module's Context, the same instance on every call and the one injected into
     * workers.
     */
    @Override
    public Context getContext() {
        return this.contextProvider.get();
    }

    @Override
    public Resources getResources() {
        return this.resourcesProvider.get();
    }

    @Override
    public io.realm.Realm getRealm() {
        // Not cached. Each call runs provideRealmChecked again on the cached realmConfigurationProvider value,
        // and whatever it returns is not held by this component.
        return RealmFactory.provideRealmChecked(this.realmConfigurationProvider.get());
    }

    @Override
    public InstagramApi getInstagramApi() {
        return this.instagramApiProvider.get();
    }

    /**
     * Returns the cached InstaRepositoryImpl, typed as the interface.
     */
    @Override
    public InstaRepository getInstaRepository() {
        return this.instaRepositoryProvider.get();
    }

    @Override
    public StalkerApi getStalkerApi() {
        return this.stalkerApiProvider.get();
    }

    @Override
    public void inject(BaseEventWorker worker) {
        this.injectWorker(worker);
    }

    /**
     * The worker receives the same cached instances that getInstagramApi, getStalkerApi
     * and getInstaRepository return.
     */
    private BaseEventWorker injectWorker(BaseEventWorker instance) {
        BaseEventWorker_MembersInjector.injectApi(instance, this.instagramApiProvider.get());
        BaseEventWorker_MembersInjector.injectStalkerApi(instance, this.stalkerApiProvider.get());
        BaseEventWorker_MembersInjector.injectDatabase(instance, this.instaRepositoryProvider.get());
        // The context set here is the same cached instance that getContext returns.
        BaseEventWorker_MembersInjector.injectContext(instance, this.contextProvider.get());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Only the module is required, because every other factory here is created without
         * arguments. Each build makes a new component with its own cached instances.
         */
        public AppDependencies build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }

        /**
         * A null module fails here with NullPointerException rather than later in build.
         */
        public DaggerAppComponent.Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
