package works.cheers.instastalker.component;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.aa;

import javax.inject.Provider;

import okhttp3.x;

import works.cheers.instastalker.data.local.LocalDataSource;
import works.cheers.instastalker.data.local.LocalDataSourceImpl;
import works.cheers.instastalker.data.local.LocalDataSourceImpl_Factory;
import works.cheers.instastalker.data.remote.CacheRepository;
import works.cheers.instastalker.data.remote.PrimaryRepository;
import works.cheers.instastalker.di.AppModule;
import works.cheers.instastalker.di.module.AppModule_ProvideContextFactory;
import works.cheers.instastalker.di.module.AppModule_ProvideResourcesFactory;
import works.cheers.instastalker.di.module.DatabaseModule_ProvideRealmConfigurationFactory;
import works.cheers.instastalker.di.module.DatabaseModule_ProvideRealmFactory;
import works.cheers.instastalker.di.module.NetworkModule_ProvideCacheClientFactory;
import works.cheers.instastalker.di.module.NetworkModule_ProvideCacheRepositoryFactory;
import works.cheers.instastalker.di.module.NetworkModule_ProvideGsonFactory;
import works.cheers.instastalker.di.module.NetworkModule_ProvidePrimaryClientFactory;
import works.cheers.instastalker.di.module.NetworkModule_ProvidePrimaryRepositoryFactory;
import works.cheers.instastalker.worker.BaseEventWorker;
import works.cheers.instastalker.worker.BaseEventWorker_MembersInjector;

/**
 * App-wide object graph. Every getter except getRealm returns a value cached for this component's
 * lifetime, so all activity components and workers share the same repositories and data source.
 */
public final class DaggerAppComponent implements AppDependencies {
    private Provider<Context> contextProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<aa> realmProvider;
    private DatabaseModule_ProvideRealmFactory databaseModule;
    private Provider<LocalDataSourceImpl> repositoryProvider_;
    private Provider<PrimaryRepository> userDataRepositoryProvider;
    private Provider<x> okHttpProvider;
    private Provider<Gson> gsonProvider;
    private Provider<CacheRepository> cacheRepositoryProvider;
    private Provider<x> apiServiceProvider;

    private DaggerAppComponent(DaggerAppComponent.Builder builder) {
        this.initialize(builder);
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    private void initialize(final DaggerAppComponent.Builder builder) {
        this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        this.resourcesProvider = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(builder.appModule));
        this.realmProvider = DoubleCheck.provider(DatabaseModule_ProvideRealmConfigurationFactory.create());
        // One Gson instance is passed to both repositories. Gson and each client must be assigned
        // before the repository factory that takes them, or that factory receives null.
        this.gsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create());
        this.okHttpProvider = DoubleCheck.provider(NetworkModule_ProvidePrimaryClientFactory.create());
        this.userDataRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvidePrimaryRepositoryFactory.create(this.gsonProvider, this.okHttpProvider));
        // Uncached factory that repositoryProvider_ draws from. realmProvider must be assigned
        // first.
        this.databaseModule = DatabaseModule_ProvideRealmFactory.create(this.realmProvider);
        this.repositoryProvider_ = DoubleCheck.provider(LocalDataSourceImpl_Factory.create(this.databaseModule));
        this.apiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideCacheClientFactory.create());
        this.cacheRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideCacheRepositoryFactory.create(this.gsonProvider, this.apiServiceProvider));
    }

    @Override
    public Context getContext() {
        return this.contextProvider.get();
    }

    @Override
    public Resources getResources() {
        return this.resourcesProvider.get();
    }

    @Override
    public io.realm.x getRealm() {
        // Not cached. Each call runs proxyProvideRealm again on the cached realmProvider value,
        // and whatever it returns is not held by this component.
        return DatabaseModule_ProvideRealmFactory.proxyProvideRealm(this.realmProvider.get());
    }

    @Override
    public PrimaryRepository getPrimaryRepository() {
        return this.userDataRepositoryProvider.get();
    }

    @Override
    public LocalDataSource getApiService() {
        return this.repositoryProvider_.get();
    }

    @Override
    public CacheRepository getCacheRepository() {
        return this.cacheRepositoryProvider.get();
    }

    @Override
    public void inject(BaseEventWorker worker) {
        this.injectWorker(worker);
    }

    /**
     * The worker receives the same cached instances that getPrimaryRepository, getCacheRepository
     * and getApiService return.
     */
    private BaseEventWorker injectWorker(BaseEventWorker instance) {
        BaseEventWorker_MembersInjector.injectPrimaryRepository(instance, this.userDataRepositoryProvider.get());
        BaseEventWorker_MembersInjector.injectCacheRepository(instance, this.cacheRepositoryProvider.get());
        BaseEventWorker_MembersInjector.injectLocalDataSource(instance, this.repositoryProvider_.get());
        BaseEventWorker_MembersInjector.injectContext(instance, this.contextProvider.get());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * AppModule is the only required input. The database and network factories take no module
         * instance.
         */
        public AppDependencies build() {
            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }

        /**
         * Sets the AppModule that build requires. Null is rejected here.
         */
        public DaggerAppComponent.Builder setDatabaseModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
