package works.cheers.instastalker.component;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import works.cheers.instastalker.AppManager;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.local.LocalDataSource;
import works.cheers.instastalker.data.remote.CacheRepository;
import works.cheers.instastalker.data.remote.PrimaryRepository;
import works.cheers.instastalker.di.ActivityModule;
import works.cheers.instastalker.di.module.ActivityModule_ProvideAnalyticsTrackerFactory;
import works.cheers.instastalker.di.module.ActivityModule_ProvideAppManagerFactory;
import works.cheers.instastalker.di.module.ActivityModule_ProvideContextFactory;
import works.cheers.instastalker.di.module.ActivityModule_ProvideFragmentManagerFactory;
import works.cheers.instastalker.di.module.ActivityModule_ProvideNavigatorFactory;
import works.cheers.instastalker.ui.analyze.AnalyzePresenter;
import works.cheers.instastalker.ui.analyze.AnalyzePresenterFactory;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity_MembersInjector;
import works.cheers.instastalker.ui.analyze.media.MediaAdapter;
import works.cheers.instastalker.ui.analyze.media.MediaAdapter_Factory;
import works.cheers.instastalker.ui.analyze.media.MediaHeaderAdapter;
import works.cheers.instastalker.ui.analyze.media.MediaHeaderAdapter_Factory;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserAdapter;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserAdapterFactory;
import works.cheers.instastalker.ui.analyze.users.RankedUserAdapter;
import works.cheers.instastalker.ui.analyze.users.RankedUserAdapter_Factory;
import works.cheers.instastalker.ui.analyze.users.UserAdapter;
import works.cheers.instastalker.ui.analyze.users.UserAdapter_Factory;
import works.cheers.instastalker.ui.analyze.users.UserHeaderAdapter;
import works.cheers.instastalker.ui.analyze.users.UserHeaderAdapter_Factory;
import works.cheers.instastalker.ui.base.BaseActivity_MembersInjector;
import works.cheers.instastalker.ui.base.TrackedActivity_MembersInjector;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.friendship.FriendshipActivity;
import works.cheers.instastalker.ui.friendship.FriendshipActivity_MembersInjector;
import works.cheers.instastalker.ui.friendship.FriendshipAdapter;
import works.cheers.instastalker.ui.friendship.FriendshipAdapterFactory;
import works.cheers.instastalker.ui.friendship.FriendshipModel;
import works.cheers.instastalker.ui.friendship.FriendshipModel_Factory;
import works.cheers.instastalker.ui.friendship.FriendshipPresenter;
import works.cheers.instastalker.ui.friendship.FriendshipPresenterFactory;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.ui.main.MainActivity_MembersInjector;
import works.cheers.instastalker.ui.main.MainPresenter;
import works.cheers.instastalker.ui.main.MainPresenterFactory;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.ui.mediadetail.MediaDetailPresenter;
import works.cheers.instastalker.ui.mediadetail.MediaDetailPresenter_Factory;
import works.cheers.instastalker.ui.splash.SplashActivity;
import works.cheers.instastalker.ui.splash.SplashActivity_MembersInjector;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity_MembersInjector;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailPagerAdapter;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailPagerAdapter_Factory;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailPresenter;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailPresenter_Factory;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsActivity;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsPresenter;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsPresenter_Factory;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity_MembersInjector;
import works.cheers.instastalker.ui.userdetail.UserDetailPagerAdapter;
import works.cheers.instastalker.ui.userdetail.UserDetailPagerAdapter_Factory;
import works.cheers.instastalker.ui.userdetail.UserDetailPresenter;
import works.cheers.instastalker.ui.userdetail.UserDetailPresenter_Factory;

/**
 * Per-activity object graph. DoubleCheck providers create their value on the first get and reuse
 * it for this component's lifetime, so repeated injections share the same presenters and adapters.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    private AppDependencies dependencies;
    private Provider<Context> contextProvider;
    private Provider<Navigator> navigatorProvider;
    /**
     * Supplies LocalDataSource. userDataProvider supplies PrimaryRepository and repositoryProvider
     * supplies CacheRepository.
     */
    private DaggerActivityComponent.ApiServiceProvider dataRepositoryProvider;
    private Provider<AppManager> applicationProvider;
    private DaggerActivityComponent.CacheRepositoryProvider repositoryProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private Provider<AnalyticsTracker> analyticsProvider;
    private DaggerActivityComponent.DataRepositoryProvider userDataProvider;
    private Provider<MediaDetailPresenter> mediaDetailPresenterProvider;
    private Provider<UserDetailPresenter> userDetailPresenterProvider;
    private DaggerActivityComponent.ResourcesProvider resourcesProvider;
    private Provider<FragmentManager> fragmentManagerProvider;
    private Provider<UserDetailPagerAdapter> userDetailViewModelProvider;
    private Provider<MediaAdapter> analyzePresenterProvider;
    private Provider<MediaHeaderAdapter> analyzeTaskProvider;
    private Provider<TaggedUserAdapter> analyzeStepProvider;
    private Provider<UserAdapter> analyzeHeaderPresenterProvider;
    private Provider<UserHeaderAdapter> analyzeSummaryPresenterProvider;
    private Provider<RankedUserAdapter> analyzeStatsPresenterProvider;
    private Provider<AnalyzePresenter> analyzeViewModelProvider;
    private Provider<StalkingDetailPresenter> stalkingDetailPresenterProvider;
    private Provider<StalkingDetailPagerAdapter> stalkingDetailViewModelProvider;
    private Provider<StalkingSettingsPresenter> stalkingSettingsPresenterProvider;
    private Provider<FriendshipModel> friendshipPresenterProvider;
    private Provider<FriendshipPresenter> friendshipListProvider;
    private Provider<FriendshipAdapter> friendsPresenterProvider;

    /**
     * Reached only through Builder.build, which ensures both inputs are set before initialize
     * runs.
     */
    private DaggerActivityComponent(DaggerActivityComponent.Builder builder) {
        this.initialize(builder);
    }

    public static DaggerActivityComponent.Builder builder() {
        return new DaggerActivityComponent.Builder();
    }

    /**
     * Order matters. create receives each field's current value, and a field not yet assigned is
     * still null. For example, mainPresenterProvider needs the context, data source, navigator,
     * app manager and cache repository providers assigned first.
     */
    private void initialize(final DaggerActivityComponent.Builder builder) {
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(builder.activityModule));
        // Not cached. Each get calls the dependencies again and checks the result, so any reuse is
        // up to AppDependencies.
        this.dataRepositoryProvider = new DaggerActivityComponent.ApiServiceProvider(builder.dependencies);
        this.navigatorProvider = DoubleCheck.provider(ActivityModule_ProvideNavigatorFactory.create(builder.activityModule));
        this.applicationProvider = DoubleCheck.provider(ActivityModule_ProvideAppManagerFactory.create(builder.activityModule));
        this.repositoryProvider = new DaggerActivityComponent.CacheRepositoryProvider(builder.dependencies);
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create(this.contextProvider, this.dataRepositoryProvider, this.navigatorProvider, this.applicationProvider, this.repositoryProvider));
        // Kept for the direct getRealm, getCacheRepository and getApiService calls made on every
        // injection.
        this.dependencies = builder.dependencies;
        // Cached, so MainActivity and StalkingDetailActivity share one tracker within a component.
        this.analyticsProvider = DoubleCheck.provider(ActivityModule_ProvideAnalyticsTrackerFactory.create(builder.activityModule));
        this.userDataProvider = new DaggerActivityComponent.DataRepositoryProvider(builder.dependencies);
        this.mediaDetailPresenterProvider = DoubleCheck.provider(MediaDetailPresenter_Factory.create(this.contextProvider, this.userDataProvider, this.dataRepositoryProvider, this.navigatorProvider, this.applicationProvider, this.repositoryProvider));
        this.userDetailPresenterProvider = DoubleCheck.provider(UserDetailPresenter_Factory.create(this.contextProvider, this.userDataProvider, this.repositoryProvider, this.dataRepositoryProvider, this.navigatorProvider, this.applicationProvider));
        this.fragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule));
        this.resourcesProvider = new DaggerActivityComponent.ResourcesProvider(builder.dependencies);
        // Both pager adapters draw on the same cached FragmentManager provider and the same
        // resources provider.
        this.userDetailViewModelProvider = DoubleCheck.provider(UserDetailPagerAdapter_Factory.create(this.fragmentManagerProvider, this.resourcesProvider));
        this.analyzePresenterProvider = DoubleCheck.provider(MediaAdapter_Factory.create());
        this.analyzeTaskProvider = DoubleCheck.provider(MediaHeaderAdapter_Factory.create());
        this.analyzeStepProvider = DoubleCheck.provider(TaggedUserAdapterFactory.create());
        this.analyzeHeaderPresenterProvider = DoubleCheck.provider(UserAdapter_Factory.create());
        this.analyzeSummaryPresenterProvider = DoubleCheck.provider(UserHeaderAdapter_Factory.create());
        this.analyzeStatsPresenterProvider = DoubleCheck.provider(RankedUserAdapter_Factory.create());
        // The six adapters passed here are the same cached instances later injected into
        // AnalyzeUserActivity. Presenter and activity therefore work on one set of adapters.
        this.analyzeViewModelProvider = DoubleCheck.provider(AnalyzePresenterFactory.create(this.contextProvider, this.analyzePresenterProvider, this.analyzeTaskProvider, this.analyzeStepProvider, this.analyzeHeaderPresenterProvider, this.analyzeSummaryPresenterProvider, this.analyzeStatsPresenterProvider, this.dataRepositoryProvider, this.navigatorProvider, this.applicationProvider, this.repositoryProvider));
        this.stalkingDetailPresenterProvider = DoubleCheck.provider(StalkingDetailPresenter_Factory.create(this.contextProvider, this.userDataProvider, this.dataRepositoryProvider, this.navigatorProvider, this.applicationProvider, this.repositoryProvider));
        this.stalkingDetailViewModelProvider = DoubleCheck.provider(StalkingDetailPagerAdapter_Factory.create(this.fragmentManagerProvider, this.resourcesProvider));
        this.stalkingSettingsPresenterProvider = DoubleCheck.provider(StalkingSettingsPresenter_Factory.create(this.contextProvider, this.dataRepositoryProvider, this.navigatorProvider, this.applicationProvider, this.repositoryProvider));
        // This factory and the adapter factories take no inputs, so their providers could be
        // created anywhere in this method.
        this.friendshipPresenterProvider = DoubleCheck.provider(FriendshipModel_Factory.create());
        // friendshipListProvider holds the FriendshipPresenter, which receives the cached
        // FriendshipModel. The FriendshipAdapter in friendsPresenterProvider is not passed to it.
        this.friendshipListProvider = DoubleCheck.provider(FriendshipPresenterFactory.create(this.contextProvider, this.friendshipPresenterProvider, this.dataRepositoryProvider, this.navigatorProvider, this.applicationProvider, this.repositoryProvider));
        this.friendsPresenterProvider = DoubleCheck.provider(FriendshipAdapterFactory.create());
    }

    @Override
    public void inject(MainActivity activity) {
        this.injectMainActivity(activity);
    }

    @Override
    public void inject(MediaDetailActivity activity) {
        this.injectMediaDetailActivity(activity);
    }

    @Override
    public void inject(UserDetailActivity activity) {
        this.injectUserDetailActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
        this.injectSplashActivity(activity);
    }

    @Override
    public void inject(AnalyzeUserActivity activity) {
        this.injectAnalyzeUserActivity(activity);
    }

    @Override
    public void inject(StalkingDetailActivity activity) {
        this.injectStalkingDetailActivity(activity);
    }

    @Override
    public void inject(StalkingSettingsActivity activity) {
        this.injectStalkingSettingsActivity(activity);
    }

    @Override
    public void inject(FriendshipActivity activity) {
        this.injectFriendshipActivity(activity);
    }

    /**
     * Presenter, app manager and tracker come from cached providers. The realm and cache
     * repository are fetched anew on each call, and a null from the dependencies fails with the
     * message shown.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectPresenter(instance, this.mainPresenterProvider.get());
        BaseActivity_MembersInjector.injectAppManager(instance, this.applicationProvider.get());
        BaseActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectCacheRepository(instance, Preconditions.checkNotNull(this.dependencies.getCacheRepository(), "Cannot return null from a non-@Nullable component method"));
        // Only MainActivity and StalkingDetailActivity receive the analytics tracker.
        TrackedActivity_MembersInjector.injectAnalyticsTracker(instance, this.analyticsProvider.get());
        // Passes the provider itself so the activity can defer the lookup. Every get still returns
        // the same cached navigator.
        MainActivity_MembersInjector.injectNavigatorProvider(instance, this.navigatorProvider);
        return instance;
    }

    /**
     * MediaDetailActivity and StalkingSettingsActivity receive only the four base members.
     */
    private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity instance) {
        BaseActivity_MembersInjector.injectPresenter(instance, this.mediaDetailPresenterProvider.get());
        BaseActivity_MembersInjector.injectAppManager(instance, this.applicationProvider.get());
        BaseActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectCacheRepository(instance, Preconditions.checkNotNull(this.dependencies.getCacheRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
        BaseActivity_MembersInjector.injectPresenter(instance, this.userDetailPresenterProvider.get());
        BaseActivity_MembersInjector.injectAppManager(instance, this.applicationProvider.get());
        BaseActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectCacheRepository(instance, Preconditions.checkNotNull(this.dependencies.getCacheRepository(), "Cannot return null from a non-@Nullable component method"));
        UserDetailActivity_MembersInjector.injectPagerAdapter(instance, this.userDetailViewModelProvider.get());
        return instance;
    }

    /**
     * Splash receives only the local data source. No presenter, app manager or realm is injected.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector.injectLocalDataSource(instance, Preconditions.checkNotNull(this.dependencies.getApiService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private AnalyzeUserActivity injectAnalyzeUserActivity(AnalyzeUserActivity instance) {
        BaseActivity_MembersInjector.injectPresenter(instance, this.analyzeViewModelProvider.get());
        BaseActivity_MembersInjector.injectAppManager(instance, this.applicationProvider.get());
        BaseActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectCacheRepository(instance, Preconditions.checkNotNull(this.dependencies.getCacheRepository(), "Cannot return null from a non-@Nullable component method"));
        AnalyzeUserActivity_MembersInjector.injectMediaAdapter(instance, this.analyzePresenterProvider.get());
        AnalyzeUserActivity_MembersInjector.injectMediaHeaderAdapter(instance, this.analyzeTaskProvider.get());
        AnalyzeUserActivity_MembersInjector.injectTaggedUserAdapter(instance, this.analyzeStepProvider.get());
        AnalyzeUserActivity_MembersInjector.injectUserAdapter(instance, this.analyzeHeaderPresenterProvider.get());
        AnalyzeUserActivity_MembersInjector.injectUserHeaderAdapter(instance, this.analyzeSummaryPresenterProvider.get());
        AnalyzeUserActivity_MembersInjector.injectRankedUserAdapter(instance, this.analyzeStatsPresenterProvider.get());
        return instance;
    }

    private StalkingDetailActivity injectStalkingDetailActivity(StalkingDetailActivity instance) {
        BaseActivity_MembersInjector.injectPresenter(instance, this.stalkingDetailPresenterProvider.get());
        BaseActivity_MembersInjector.injectAppManager(instance, this.applicationProvider.get());
        BaseActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectCacheRepository(instance, Preconditions.checkNotNull(this.dependencies.getCacheRepository(), "Cannot return null from a non-@Nullable component method"));
        TrackedActivity_MembersInjector.injectAnalyticsTracker(instance, this.analyticsProvider.get());
        StalkingDetailActivity_MembersInjector.injectPagerAdapter(instance, this.stalkingDetailViewModelProvider.get());
        return instance;
    }

    private StalkingSettingsActivity injectStalkingSettingsActivity(StalkingSettingsActivity instance) {
        BaseActivity_MembersInjector.injectPresenter(instance, this.stalkingSettingsPresenterProvider.get());
        BaseActivity_MembersInjector.injectAppManager(instance, this.applicationProvider.get());
        BaseActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectCacheRepository(instance, Preconditions.checkNotNull(this.dependencies.getCacheRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private FriendshipActivity injectFriendshipActivity(FriendshipActivity instance) {
        // friendshipListProvider holds the FriendshipPresenter.
        BaseActivity_MembersInjector.injectPresenter(instance, this.friendshipListProvider.get());
        BaseActivity_MembersInjector.injectAppManager(instance, this.applicationProvider.get());
        BaseActivity_MembersInjector.injectRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectCacheRepository(instance, Preconditions.checkNotNull(this.dependencies.getCacheRepository(), "Cannot return null from a non-@Nullable component method"));
        FriendshipActivity_MembersInjector.injectAdapter(instance, this.friendsPresenterProvider.get());
        return instance;
    }

    /**
     * Adapts AppDependencies.getResources to a Provider that factories can take. Each get asks the
     * dependencies again and rejects null. The other three nested providers follow the same
     * pattern for their getters.
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppDependencies dependencies;

        ResourcesProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Resources get() {
            return this.getResources();
        }

        public Resources getResources() {
            return Preconditions.checkNotNull(this.dependencies.getResources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DataRepositoryProvider implements Provider<PrimaryRepository> {
        private final AppDependencies dependencies;

        DataRepositoryProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public PrimaryRepository get() {
            return this.provideDataRepository();
        }

        public PrimaryRepository provideDataRepository() {
            return Preconditions.checkNotNull(this.dependencies.getPrimaryRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CacheRepositoryProvider implements Provider<CacheRepository> {
        private final AppDependencies dependencies;

        CacheRepositoryProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public CacheRepository get() {
            return this.provideCacheRepository();
        }

        public CacheRepository provideCacheRepository() {
            return Preconditions.checkNotNull(this.dependencies.getCacheRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApiServiceProvider implements Provider<LocalDataSource> {
        private final AppDependencies dependencies;

        ApiServiceProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LocalDataSource get() {
            return this.provideApiService();
        }

        public LocalDataSource provideApiService() {
            return Preconditions.checkNotNull(this.dependencies.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppDependencies dependencies;

        private Builder() {
        }

        /**
         * Both the activity module and the dependencies are required. A missing one fails here
         * with IllegalStateException naming its type, rather than later during injection.
         */
        public ActivityComponent build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else if (this.dependencies == null) {
                throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerActivityComponent(this);
            }
        }

        /**
         * Null is rejected at set time, so build only needs to catch setters that were never
         * called.
         */
        public DaggerActivityComponent.Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public DaggerActivityComponent.Builder setDependencies(AppDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
