/*
 * Wires the presenters, adapters and services for one activity scope. Builder collects an
 * ActivityModule and an AppDependencies, build checks that both are present, and the constructor
 * runs initialize to create every provider once. Module-backed objects, presenters and adapters
 * are wrapped in DoubleCheck, so each is created on its first get and then reused for the life of
 * this component, while the four nested wrapper providers query AppDependencies on every get. Each
 * inject overload delegates to a private method that pulls from these providers and sets fields
 * through the setter and injector helpers, reading the Realm and stalker API straight from the
 * dependencies.
 */
package works.cheers.instastalker.component;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.billing.BillingManager;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.di.ActivityModule;
import works.cheers.instastalker.di.NavigatorFactory;
import works.cheers.instastalker.di.ContextFactory;
import works.cheers.instastalker.di.FragmentManagerFactory;
import works.cheers.instastalker.di.IabPresenterFactory;
import works.cheers.instastalker.di.AnalyticsTrackerFactory;
import works.cheers.instastalker.ui.analyze.AnalyzePresenter;
import works.cheers.instastalker.ui.analyze.AnalyzePresenterFactory;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.analyze.AnalyzeUserInjections;
import works.cheers.instastalker.ui.analyze.ranking.CommenterAdapter;
import works.cheers.instastalker.ui.analyze.ranking.CommenterAdapterFactory;
import works.cheers.instastalker.ui.analyze.ranking.LikerAdapter;
import works.cheers.instastalker.ui.analyze.ranking.LikerAdapterFactory;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserAdapter;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserAdapterFactory;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUsersAdapterFactory;
import works.cheers.instastalker.ui.analyze.topusers.LikedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.LikedUsersAdapterFactory;
import works.cheers.instastalker.ui.analyze.topusers.TaggedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.TaggedUsersAdapterFactory;
import works.cheers.instastalker.ui.base.BaseActivityFieldSetter;
import works.cheers.instastalker.ui.base.BaseIabActivityFieldSetter;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.friendship.FriendshipActivity;
import works.cheers.instastalker.ui.friendship.FriendshipActivityInjector;
import works.cheers.instastalker.ui.friendship.FriendshipAdapter;
import works.cheers.instastalker.ui.friendship.FriendshipAdapterFactory;
import works.cheers.instastalker.ui.friendship.FriendshipEventAdapterFactory;
import works.cheers.instastalker.ui.friendship.FriendshipEventAdapter;
import works.cheers.instastalker.ui.friendship.FriendshipPresenterFactory;
import works.cheers.instastalker.ui.friendship.FriendshipPresenterImpl;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.ui.main.MainActivity_MembersInjector;
import works.cheers.instastalker.ui.main.MainPresenter;
import works.cheers.instastalker.ui.main.MainPresenterFactory;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.ui.mediadetail.MediaDetailPresenter;
import works.cheers.instastalker.ui.mediadetail.MediaDetailPresenter_Factory;
import works.cheers.instastalker.ui.splash.SplashActivity;
import works.cheers.instastalker.ui.splash.SplashActivityInjector;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivity;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailActivityInjector;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailPagerAdapter;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailPagerAdapter_Factory;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailPresenter;
import works.cheers.instastalker.ui.stalkingdetail.StalkingDetailPresenter_Factory;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsActivity;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsPresenterFactory;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsPresenterImpl;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivityInjector;
import works.cheers.instastalker.ui.userdetail.UserDetailPagerAdapter;
import works.cheers.instastalker.ui.userdetail.UserDetailPagerAdapter_Factory;
import works.cheers.instastalker.ui.userdetail.UserDetailPresenterImpl;
import works.cheers.instastalker.ui.userdetail.UserDetailPresenterImpl_Factory;

public final class DaggerActivityComponent implements ActivityComponent {
    private AppDependencies dependencies;
    /**
     * The same cached Context is handed to every presenter factory in initialize.
     */
    private Provider<Context> contextProvider;
    /**
     * Cached, so the navigator provider injected into MainActivity and every presenter that asks
     * for a Navigator see one instance within this component.
     */
    private Provider<Navigator> navigatorProvider;
    /**
     * Supplies InstaRepository. instagramApiProvider supplies InstagramApi and stalkerApiProvider
     * supplies StalkerApi.
     */
    private DaggerActivityComponent.InstaRepositoryProvider instaRepositoryProvider;
    /**
     * Cached: every injected activity except SplashActivity, and every presenter built here, gets
     * the same AnalyticsTracker.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private DaggerActivityComponent.StalkerApiProvider stalkerApiProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private Provider<BillingManager> billingManagerProvider;
    /**
     * Only the media detail, user detail and stalking detail presenter factories receive this
     * provider.
     */
    private DaggerActivityComponent.InstagramApiProvider instagramApiProvider;
    private Provider<MediaDetailPresenter> mediaDetailPresenterProvider;
    private Provider<UserDetailPresenterImpl> userDetailPresenterProvider;
    /**
     * Only the two pager adapter factories read this provider.
     */
    private DaggerActivityComponent.ResourcesProvider resourcesProvider;
    /**
     * Cached and shared by the user detail and stalking detail pager adapters.
     */
    private Provider<FragmentManager> fragmentManagerProvider;
    private Provider<UserDetailPagerAdapter> userDetailPagerAdapterProvider;
    /**
     * These six providers back the analyze screen. Each is handed both to the analyze presenter
     * factory and read directly in injectAnalyzeUserActivity.
     */
    private Provider<LikerAdapter> likerAdapterProvider;
    private Provider<CommenterAdapter> commenterAdapterProvider;
    private Provider<TaggedUserAdapter> taggedUserAdapterProvider;
    private Provider<LikedUsersAdapter> likedUsersAdapterProvider;
    private Provider<CommentedUsersAdapter> commentedUsersAdapterProvider;
    private Provider<TaggedUsersAdapter> taggedUsersAdapterProvider;
    private Provider<AnalyzePresenter> analyzePresenterProvider;
    private Provider<StalkingDetailPresenter> stalkingDetailPresenterProvider;
    private Provider<StalkingDetailPagerAdapter> stalkingDetailPagerAdapterProvider;
    private Provider<StalkingSettingsPresenterImpl> stalkingSettingsPresenterProvider;
    private Provider<FriendshipEventAdapter> friendshipEventAdapterProvider;
    private Provider<FriendshipPresenterImpl> friendshipPresenterProvider;
    /**
     * Only injectFriendshipActivity reads this provider.
     */
    private Provider<FriendshipAdapter> friendshipAdapterProvider;

    /**
     * Reached only through Builder.build, which has already rejected a missing module or
     * dependencies. Every provider is assigned here, before any inject call can run.
     */
    private DaggerActivityComponent(DaggerActivityComponent.Builder builder) {
        this.initialize(builder);
    }

    /**
     * Returns an empty builder. Both activityModule and appComponent must be called before build.
     */
    public static DaggerActivityComponent.Builder builder() {
        return new DaggerActivityComponent.Builder();
    }

    /**
     * Order matters. create receives each field's current value, and a field not yet assigned is
     * still null. For example, mainPresenterProvider needs the context, repository, navigator,
     * analytics tracker and stalker API providers assigned first.
     */
    private void initialize(final DaggerActivityComponent.Builder builder) {
        // DoubleCheck makes the Context come from the module at most once per component, however
        // many presenters ask for it.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
        // Not cached. The wrapper calls dependencies.getInstaRepository on every get and rejects a
        // null result.
        this.instaRepositoryProvider = new DaggerActivityComponent.InstaRepositoryProvider(builder.dependencies);
        this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.activityModule));
        this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(builder.activityModule));
        // Same uncached pattern as the repository wrapper, here calling getStalkerApi on every
        // get.
        this.stalkerApiProvider = new DaggerActivityComponent.StalkerApiProvider(builder.dependencies);
        // Only MainActivity reads this presenter. Its five input providers are all assigned on the
        // lines above.
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenterFactory.create(this.contextProvider, this.instaRepositoryProvider, this.navigatorProvider, this.analyticsTrackerProvider, this.stalkerApiProvider));
        // Kept for the direct getRealm, getStalkerApi and getInstaRepository calls made on every
        // injection.
        this.dependencies = builder.dependencies;
        // Cached, so MainActivity and StalkingDetailActivity share one billing manager within a
        // component.
        this.billingManagerProvider = DoubleCheck.provider(IabPresenterFactory.create(builder.activityModule));
        // Also uncached. It is assigned before the three presenter factories below that take it.
        this.instagramApiProvider = new DaggerActivityComponent.InstagramApiProvider(builder.dependencies);
        this.mediaDetailPresenterProvider = DoubleCheck.provider(MediaDetailPresenter_Factory.create(this.contextProvider, this.instagramApiProvider, this.instaRepositoryProvider, this.navigatorProvider, this.analyticsTrackerProvider, this.stalkerApiProvider));
        this.userDetailPresenterProvider = DoubleCheck.provider(UserDetailPresenterImpl_Factory.create(this.contextProvider, this.instagramApiProvider, this.stalkerApiProvider, this.instaRepositoryProvider, this.navigatorProvider, this.analyticsTrackerProvider));
        // The fragment manager is cached and the resources wrapper is not, so both pager adapters
        // share one FragmentManager while each resources read goes back to the dependencies.
        this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(builder.activityModule));
        this.resourcesProvider = new DaggerActivityComponent.ResourcesProvider(builder.dependencies);
        this.userDetailPagerAdapterProvider = DoubleCheck.provider(UserDetailPagerAdapter_Factory.create(this.fragmentManagerProvider, this.resourcesProvider));
        // The six ranking and top-user adapters are cached, so any instance the analyze presenter
        // obtains from one of these providers is the same object injectAnalyzeUserActivity hands
        // to the activity. They must be assigned before analyzePresenterProvider, or its factory
        // receives null.
        this.likerAdapterProvider = DoubleCheck.provider(LikerAdapterFactory.getInstance());
        this.commenterAdapterProvider = DoubleCheck.provider(CommenterAdapterFactory.getInstance());
        this.taggedUserAdapterProvider = DoubleCheck.provider(TaggedUserAdapterFactory.getInstance());
        this.likedUsersAdapterProvider = DoubleCheck.provider(LikedUsersAdapterFactory.getInstance());
        this.commentedUsersAdapterProvider = DoubleCheck.provider(CommentedUsersAdapterFactory.getInstance());
        this.taggedUsersAdapterProvider = DoubleCheck.provider(TaggedUsersAdapterFactory.getInstance());
        // This factory takes eleven providers, and each one must already be assigned above.
        this.analyzePresenterProvider = DoubleCheck.provider(AnalyzePresenterFactory.newFactory(this.contextProvider, this.likerAdapterProvider, this.commenterAdapterProvider, this.taggedUserAdapterProvider, this.likedUsersAdapterProvider, this.commentedUsersAdapterProvider, this.taggedUsersAdapterProvider, this.instaRepositoryProvider, this.navigatorProvider, this.analyticsTrackerProvider, this.stalkerApiProvider));
        this.stalkingDetailPresenterProvider = DoubleCheck.provider(StalkingDetailPresenter_Factory.create(this.contextProvider, this.instagramApiProvider, this.instaRepositoryProvider, this.navigatorProvider, this.analyticsTrackerProvider, this.stalkerApiProvider));
        this.stalkingDetailPagerAdapterProvider = DoubleCheck.provider(StalkingDetailPagerAdapter_Factory.create(this.fragmentManagerProvider, this.resourcesProvider));
        this.stalkingSettingsPresenterProvider = DoubleCheck.provider(StalkingSettingsPresenterFactory.create(this.contextProvider, this.instaRepositoryProvider, this.navigatorProvider, this.analyticsTrackerProvider, this.stalkerApiProvider));
        this.friendshipEventAdapterProvider = DoubleCheck.provider(FriendshipEventAdapterFactory.getInstance());
        // friendshipPresenterProvider holds the FriendshipPresenterImpl, which receives the cached
        // FriendshipEventAdapter. The FriendshipAdapter in friendshipAdapterProvider is not passed to it.
        this.friendshipPresenterProvider = DoubleCheck.provider(FriendshipPresenterFactory.newInstance(this.contextProvider, this.friendshipEventAdapterProvider, this.instaRepositoryProvider, this.navigatorProvider, this.analyticsTrackerProvider, this.stalkerApiProvider));
        // Assigned last because no other factory here consumes it.
        this.friendshipAdapterProvider = DoubleCheck.provider(FriendshipAdapterFactory.getInstance());
    }

    /**
     * Each inject overload forwards to its private method. The returned instance is ignored
     * because every field is set on the activity that was passed in.
     */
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
     * Presenter, analytics tracker and billing manager come from cached providers. The realm and
     * stalker API are fetched anew on each call, and a null from the dependencies fails with
     * the message shown.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        // A cached provider returns the same presenter on each get, so injecting a second
        // MainActivity with this component hands it the same presenter object.
        BaseActivityFieldSetter.setViewModel(instance, this.mainPresenterProvider.get());
        BaseActivityFieldSetter.setAnalytics(instance, this.analyticsTrackerProvider.get());
        // checkNotNull throws NullPointerException with this message when getRealm returns null.
        // The fields set above it stay set, and the remaining ones are never reached.
        BaseActivityFieldSetter.setRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityFieldSetter.setStalkerApi(instance, Preconditions.checkNotNull(this.dependencies.getStalkerApi(), "Cannot return null from a non-@Nullable component method"));
        // Only MainActivity and StalkingDetailActivity receive the billing manager.
        BaseIabActivityFieldSetter.setBillingManager(instance, this.billingManagerProvider.get());
        // The provider itself is passed rather than a Navigator, so the activity can fetch the
        // navigator later. Each get returns the same cached instance.
        MainActivity_MembersInjector.injectNavigatorProvider(instance, this.navigatorProvider);
        return instance;
    }

    private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity instance) {
        // Only the base fields are set here: presenter, tracker, realm and stalker API, with no
        // adapters and no billing manager.
        BaseActivityFieldSetter.setViewModel(instance, this.mediaDetailPresenterProvider.get());
        BaseActivityFieldSetter.setAnalytics(instance, this.analyticsTrackerProvider.get());
        BaseActivityFieldSetter.setRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityFieldSetter.setStalkerApi(instance, Preconditions.checkNotNull(this.dependencies.getStalkerApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
        BaseActivityFieldSetter.setViewModel(instance, this.userDetailPresenterProvider.get());
        BaseActivityFieldSetter.setAnalytics(instance, this.analyticsTrackerProvider.get());
        BaseActivityFieldSetter.setRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityFieldSetter.setStalkerApi(instance, Preconditions.checkNotNull(this.dependencies.getStalkerApi(), "Cannot return null from a non-@Nullable component method"));
        // The pager adapter is cached, so every UserDetailActivity injected by this component
        // receives the same adapter instance.
        UserDetailActivityInjector.injectPagerAdapter(instance, this.userDetailPagerAdapterProvider.get());
        return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
        // SplashActivity gets only the repository, read directly from the dependencies rather than
        // through instaRepositoryProvider. None of the base activity fields are set, so it
        // receives no presenter, tracker, realm or stalker API.
        SplashActivityInjector.injectStalkerRepository(instance, Preconditions.checkNotNull(this.dependencies.getInstaRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private AnalyzeUserActivity injectAnalyzeUserActivity(AnalyzeUserActivity instance) {
        BaseActivityFieldSetter.setViewModel(instance, this.analyzePresenterProvider.get());
        BaseActivityFieldSetter.setAnalytics(instance, this.analyticsTrackerProvider.get());
        BaseActivityFieldSetter.setRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityFieldSetter.setStalkerApi(instance, Preconditions.checkNotNull(this.dependencies.getStalkerApi(), "Cannot return null from a non-@Nullable component method"));
        // The six adapters are set after the base fields, each from a cached provider.
        AnalyzeUserInjections.injectLikersAdapter(instance, this.likerAdapterProvider.get());
        AnalyzeUserInjections.injectCommentersAdapter(instance, this.commenterAdapterProvider.get());
        AnalyzeUserInjections.injectTaggedUserAdapter(instance, this.taggedUserAdapterProvider.get());
        AnalyzeUserInjections.injectLikedUsersAdapter(instance, this.likedUsersAdapterProvider.get());
        AnalyzeUserInjections.injectCommentedUsersAdapter(instance, this.commentedUsersAdapterProvider.get());
        AnalyzeUserInjections.injectTaggedUsersAdapter(instance, this.taggedUsersAdapterProvider.get());
        return instance;
    }

    private StalkingDetailActivity injectStalkingDetailActivity(StalkingDetailActivity instance) {
        BaseActivityFieldSetter.setViewModel(instance, this.stalkingDetailPresenterProvider.get());
        BaseActivityFieldSetter.setAnalytics(instance, this.analyticsTrackerProvider.get());
        BaseActivityFieldSetter.setRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityFieldSetter.setStalkerApi(instance, Preconditions.checkNotNull(this.dependencies.getStalkerApi(), "Cannot return null from a non-@Nullable component method"));
        BaseIabActivityFieldSetter.setBillingManager(instance, this.billingManagerProvider.get());
        // This pager adapter is built on the same cached FragmentManager as the user detail pager
        // adapter.
        StalkingDetailActivityInjector.injectPagerAdapter(instance, this.stalkingDetailPagerAdapterProvider.get());
        return instance;
    }

    private StalkingSettingsActivity injectStalkingSettingsActivity(StalkingSettingsActivity instance) {
        // Only the base fields are set, with no adapter, pager or billing manager.
        BaseActivityFieldSetter.setViewModel(instance, this.stalkingSettingsPresenterProvider.get());
        BaseActivityFieldSetter.setAnalytics(instance, this.analyticsTrackerProvider.get());
        BaseActivityFieldSetter.setRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityFieldSetter.setStalkerApi(instance, Preconditions.checkNotNull(this.dependencies.getStalkerApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private FriendshipActivity injectFriendshipActivity(FriendshipActivity instance) {
        // friendshipPresenterProvider holds the FriendshipPresenterImpl.
        BaseActivityFieldSetter.setViewModel(instance, this.friendshipPresenterProvider.get());
        BaseActivityFieldSetter.setAnalytics(instance, this.analyticsTrackerProvider.get());
        BaseActivityFieldSetter.setRealm(instance, Preconditions.checkNotNull(this.dependencies.getRealm(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityFieldSetter.setStalkerApi(instance, Preconditions.checkNotNull(this.dependencies.getStalkerApi(), "Cannot return null from a non-@Nullable component method"));
        // Cached, so every FriendshipActivity injected by this component gets the one
        // FriendshipAdapter it creates.
        FriendshipActivityInjector.injectAdapter(instance, this.friendshipAdapterProvider.get());
        return instance;
    }

    /**
     * Reads resources from the dependencies on every get, with no caching. A null result throws
     * NullPointerException with the component message. get and getResources return the same thing.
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

    /**
     * Same uncached pattern for InstagramApi: every get calls dependencies.getInstagramApi and
     * rejects null.
     */
    private static class InstagramApiProvider implements Provider<InstagramApi> {
        private final AppDependencies dependencies;

        InstagramApiProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InstagramApi get() {
            return this.provideInstagramApi();
        }

        public InstagramApi provideInstagramApi() {
            return Preconditions.checkNotNull(this.dependencies.getInstagramApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same uncached pattern. The inject methods bypass it and call getStalkerApi directly, so only
     * the presenter factories go through this wrapper.
     */
    private static class StalkerApiProvider implements Provider<StalkerApi> {
        private final AppDependencies dependencies;

        StalkerApiProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public StalkerApi get() {
            return this.provideStalkerApi();
        }

        public StalkerApi provideStalkerApi() {
            return Preconditions.checkNotNull(this.dependencies.getStalkerApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same uncached pattern for the repository. SplashActivity bypasses it and reads
     * getInstaRepository directly.
     */
    private static class InstaRepositoryProvider implements Provider<InstaRepository> {
        private final AppDependencies dependencies;

        InstaRepositoryProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public InstaRepository get() {
            return this.provideInstaRepository();
        }

        public InstaRepository provideInstaRepository() {
            return Preconditions.checkNotNull(this.dependencies.getInstaRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each call to build makes a new component with fresh DoubleCheck providers, so cached objects
     * are never shared between two components built from builders.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private AppDependencies dependencies;

        private Builder() {
        }

        /**
         * The module is checked first, so when both values are missing the error names
         * ActivityModule.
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
         * A null argument fails here with NullPointerException rather than later in build.
         */
        public DaggerActivityComponent.Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Stores the AppDependencies read by the four wrapper providers and by the direct
         * getRealm, getStalkerApi and getInstaRepository calls. A null argument fails immediately.
         */
        public DaggerActivityComponent.Builder appComponent(AppDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
