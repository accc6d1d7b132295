/*
 * Fills fragments and a bottom-sheet dialog with a presenter and a list adapter through the
 * UiInjector overloads. A builder takes a FragmentModule and an AppDependencies, and both are
 * required. initialize memoizes the navigator, analytics tracker, context and each adapter with
 * DoubleCheck, while the repository and APIs are read from AppDependencies and null-checked at
 * each use. Each inject call builds a new presenter with a create method, passing the memoized
 * adapter to its constructor, and fills the shared PresenterInjector members. It then sets that
 * presenter as the screen's view model and hands the screen the same adapter.
 */
package works.cheers.instastalker.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.di.FragmentNavigatorFactory;
import works.cheers.instastalker.di.FragmentContextFactory;
import works.cheers.instastalker.di.FragmentAnalyticsTrackerFactory;
import works.cheers.instastalker.di.FragmentModule;
import works.cheers.instastalker.ui.base.BaseFragmentFieldSetter;
import works.cheers.instastalker.ui.base.BottomSheetFieldSetter;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;
import works.cheers.instastalker.ui.main.events.EventListPresenter;
import works.cheers.instastalker.ui.main.events.EventListPresenterFactory;
import works.cheers.instastalker.ui.main.events.UserEventsFragment;
import works.cheers.instastalker.ui.main.events.UserEventsFragmentInjector;
import works.cheers.instastalker.ui.main.following.FollowingUsersFragment;
import works.cheers.instastalker.ui.main.following.FollowingUsersFragmentInjector;
import works.cheers.instastalker.ui.main.following.FollowingUsersPresenter;
import works.cheers.instastalker.ui.main.following.FollowingUsersPresenter_Factory;
import works.cheers.instastalker.ui.main.users.UserListAdapter;
import works.cheers.instastalker.ui.main.users.UserListAdapterFactory;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersAdapter;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersAdapterProvider;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersFragment;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersFragmentInjector;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersPresenterImpl;
import works.cheers.instastalker.ui.main.stalkedusers.StalkedUsersPresenter_Factory;
import works.cheers.instastalker.ui.news.DefaultEventAdapter;
import works.cheers.instastalker.ui.news.EventAdapterFactory;
import works.cheers.instastalker.ui.stalkingevents.StalkingEventsFragment;
import works.cheers.instastalker.ui.stalkingevents.StalkingEventsFragmentInjector;
import works.cheers.instastalker.ui.stalkingevents.StalkingEventsPresenter;
import works.cheers.instastalker.ui.stalkingevents.StalkingEventsPresenter_Factory;
import works.cheers.instastalker.ui.stalkingevents.item.EventAdapter;
import works.cheers.instastalker.ui.stalkingevents.item.EventAdapter_Factory;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchAdapter;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchAdapterFactory;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchDialog;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchDialogInjector;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchPresenter;
import works.cheers.instastalker.ui.stalkingswitch.StalkingSwitchPresenterFactory;
import works.cheers.instastalker.ui.usermedia.UserMediaFragment;
import works.cheers.instastalker.ui.usermedia.UserMediaFragmentInjector;
import works.cheers.instastalker.ui.usermedia.UserMediaPresenter;
import works.cheers.instastalker.ui.usermedia.UserMediaPresenterFactory;
import works.cheers.instastalker.ui.mediagrid.MediaGridAdapter;
import works.cheers.instastalker.ui.mediagrid.MediaGridAdapterFactory;

/**
 * Presenters are created per injection, but adapters live as long as the component. Two fragments
 * of one kind injected by the same UiComponent therefore receive one adapter instance and two
 * separate presenters.
 */
public final class UiComponent implements UiInjector {
  /**
   * Handed to presenters as the provider itself, not its value, and no method in this component
   * calls get() on it. The navigator is therefore created on the first get() made elsewhere.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<Context> contextProvider;

  /**
   * Held directly rather than wrapped in a Provider. Every getter call below goes back to it, so a
   * null result is caught by the Preconditions.checkNotNull at that call, during injection rather
   * than in build().
   */
  private AppDependencies appComponent;

  /**
   * Memoized, so the instance given to the EventListPresenter constructor is the one
   * UserEventsFragmentInjector.injectAdapter later receives.
   */
  private Provider<DefaultEventAdapter> defaultEventAdapterProvider;

  private Provider<StalkedUsersAdapter> stalkedUsersAdapterProvider;

  private Provider<UserListAdapter> userListAdapterProvider;

  private Provider<StalkingSwitchAdapter> stalkingSwitchAdapterProvider;

  private Provider<EventAdapter> eventAdapterProvider;

  private Provider<MediaGridAdapter> mediaGridAdapterProvider;

  private UiComponent(UiComponentBuilder builder) {
    initialize(builder);
  }

  public static UiComponentBuilder builder() {
    return new UiComponentBuilder();
  }

  /**
   * Builds a fresh EventListPresenter on every call. The adapter comes from the scoped
   * defaultEventAdapterProvider, so it is the same instance later given to the fragment. A null from
   * getInstaRepository() throws NullPointerException here, at injection time, not when the component is
   * built.
   */
  private EventListPresenter createEventListPresenter() {
    return injectEventListPresenterMembers(
        EventListPresenterFactory.newEventListPresenter(
            contextProvider.get(),
            defaultEventAdapterProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getInstaRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Same shape as createEventListPresenter: a new presenter per call, the memoized adapter, and
   * the repository null-checked now. Constructor arguments are evaluated left to right, so a null
   * repository is reported only after the context and adapter have already been created.
   */
  private StalkedUsersPresenterImpl createStalkedUsersPresenter() {
    return injectStalkedUsersPresenterImplMembers(
        StalkedUsersPresenter_Factory.newInstance(
            contextProvider.get(),
            stalkedUsersAdapterProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getInstaRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Unlike the other presenters, this one takes the stalker API in its constructor as well as
   * through member injection. Both getters are null-checked on every call.
   */
  private FollowingUsersPresenter createFollowingUsersPresenter() {
    return injectFollowingUsersPresenterMembers(
        FollowingUsersPresenter_Factory.newInstance(
            contextProvider.get(),
            userListAdapterProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getStalkerApi(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getInstaRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The adapter passed here is the one StalkingSwitchDialogInjector later gives the dialog.
   */
  private StalkingSwitchPresenter createStalkingSwitchPresenter() {
    return injectStalkingSwitchPresenterMembers(
        StalkingSwitchPresenterFactory.newInstance(
            contextProvider.get(),
            stalkingSwitchAdapterProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getInstaRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Uses eventAdapterProvider, the stalkingevents item EventAdapter, which is a different adapter
   * from the news DefaultEventAdapter used by createEventListPresenter.
   */
  private StalkingEventsPresenter createStalkingEventsPresenter() {
    return injectStalkingEventsPresenterMembers(
        StalkingEventsPresenter_Factory.newInstance(
            contextProvider.get(),
            eventAdapterProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getInstaRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The only create method whose constructor takes no context. It reads getInstagramApi(), which
   * no other method here uses, and the presenter still receives the context later through
   * injectContext.
   */
  private UserMediaPresenter createUserMediaPresenter() {
    return injectUserMediaPresenterMembers(
        UserMediaPresenterFactory.newInstance(
            mediaGridAdapterProvider.get(),
            Preconditions.checkNotNull(
                appComponent.getInstagramApi(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getInstaRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Order matters. contextProvider must be assigned before analyticsTrackerProvider, because
   * FragmentAnalyticsTrackerFactory.create captures the provider reference passed to it. A null
   * captured here would only fail later, on get().
   */
  private void initialize(final UiComponentBuilder builder) {
    // Assigned first so that the contextProvider argument passed a few lines below is already
    // non-null. Every create method also reads it.
    this.contextProvider =
        DoubleCheck.provider(FragmentContextFactory.create(builder.fragmentModule));
    this.defaultEventAdapterProvider = DoubleCheck.provider(EventAdapterFactory.getInstance());
    // No null check is needed here: build() refuses a missing appDependencies, and the setter
    // refuses null.
    this.appComponent = builder.appDependencies;
    this.navigatorProvider =
        DoubleCheck.provider(FragmentNavigatorFactory.create(builder.fragmentModule));
    this.analyticsTrackerProvider =
        DoubleCheck.provider(
            FragmentAnalyticsTrackerFactory.create(builder.fragmentModule, contextProvider));
    // The adapter providers are memoized like the services, so each adapter is built once per
    // component, on its first get().
    this.stalkedUsersAdapterProvider = DoubleCheck.provider(StalkedUsersAdapterProvider.create());
    this.userListAdapterProvider = DoubleCheck.provider(UserListAdapterFactory.create());
    this.stalkingSwitchAdapterProvider = DoubleCheck.provider(StalkingSwitchAdapterFactory.getInstance());
    this.eventAdapterProvider = DoubleCheck.provider(EventAdapter_Factory.getInstance());
    this.mediaGridAdapterProvider = DoubleCheck.provider(MediaGridAdapterFactory.getInstance());
  }

  /**
   * Overloads are chosen at compile time from the argument's static type. Each one delegates to
   * its private inject…Members helper and ignores the returned screen.
   */
  @Override
  public void inject(UserEventsFragment userEventsFragment) {
    injectUserEventsFragmentMembers(userEventsFragment);
  }

  @Override
  public void inject(StalkedUsersFragment stalkedUsersFragment) {
    injectStalkedUsersFragmentMembers(stalkedUsersFragment);
  }

  @Override
  public void inject(FollowingUsersFragment followingUsersFragment) {
    injectFollowingUsersFragmentMembers(followingUsersFragment);
  }

  @Override
  public void inject(StalkingSwitchDialog stalkingSwitchDialog) {
    injectStalkingSwitchDialogMembers(stalkingSwitchDialog);
  }

  @Override
  public void inject(StalkingEventsFragment stalkingEventsFragment) {
    injectStalkingEventsFragmentMembers(stalkingEventsFragment);
  }

  @Override
  public void inject(UserMediaFragment userMediaFragment) {
    injectUserMediaFragmentMembers(userMediaFragment);
  }

  /**
   * Member injection runs after the constructor, so the presenter's constructor cannot rely on
   * these five members. The stalker API goes to injectPurchaseRepository and the InstaRepository
   * to injectStalkingRepository. Both are fetched and null-checked again here, separately from the
   * constructor's check.
   */
  private EventListPresenter injectEventListPresenterMembers(
      EventListPresenter eventListPresenter) {
    PresenterInjector.injectNavigatorProvider(eventListPresenter, navigatorProvider);
    // Calling get() resolves the tracker during injection. The first call creates it through
    // FragmentAnalyticsTrackerFactory, and every presenter of this component then shares that
    // instance.
    PresenterInjector.injectAnalytics(eventListPresenter, analyticsTrackerProvider.get());
    PresenterInjector.injectPurchaseRepository(
        eventListPresenter,
        Preconditions.checkNotNull(
            appComponent.getStalkerApi(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectStalkingRepository(
        eventListPresenter,
        Preconditions.checkNotNull(
            appComponent.getInstaRepository(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectContext(eventListPresenter, contextProvider.get());
    return eventListPresenter;
  }

  /**
   * The presenter is built first, and its constructor call is what pulls the adapter from
   * defaultEventAdapterProvider. The injectAdapter call below therefore receives that existing
   * instance, and both then receive the memoized context.
   */
  private UserEventsFragment injectUserEventsFragmentMembers(UserEventsFragment userEventsFragment) {
    BaseFragmentFieldSetter.setViewModel(userEventsFragment, createEventListPresenter());
    UserEventsFragmentInjector.injectAdapter(userEventsFragment, defaultEventAdapterProvider.get());
    UserEventsFragmentInjector.injectContext(userEventsFragment, contextProvider.get());
    return userEventsFragment;
  }

  /**
   * Sets the same five members, in the same order, as every other presenter helper here; the
   * helpers differ only in the presenter type they accept.
   */
  private StalkedUsersPresenterImpl injectStalkedUsersPresenterImplMembers(
      StalkedUsersPresenterImpl stalkedUsersPresenterImpl) {
    PresenterInjector.injectNavigatorProvider(stalkedUsersPresenterImpl, navigatorProvider);
    PresenterInjector.injectAnalytics(stalkedUsersPresenterImpl, analyticsTrackerProvider.get());
    PresenterInjector.injectPurchaseRepository(
        stalkedUsersPresenterImpl,
        Preconditions.checkNotNull(
            appComponent.getStalkerApi(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectStalkingRepository(
        stalkedUsersPresenterImpl,
        Preconditions.checkNotNull(
            appComponent.getInstaRepository(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectContext(stalkedUsersPresenterImpl, contextProvider.get());
    return stalkedUsersPresenterImpl;
  }

  private StalkedUsersFragment injectStalkedUsersFragmentMembers(
      StalkedUsersFragment stalkedUsersFragment) {
    // The adapter passed here is the same memoized instance given to the StalkedUsersPresenterImpl
    // built by createStalkedUsersPresenter().
    BaseFragmentFieldSetter.setViewModel(stalkedUsersFragment, createStalkedUsersPresenter());
    StalkedUsersFragmentInjector.injectAdapter(stalkedUsersFragment, stalkedUsersAdapterProvider.get());
    return stalkedUsersFragment;
  }

  private FollowingUsersPresenter injectFollowingUsersPresenterMembers(
      FollowingUsersPresenter followingUsersPresenter) {
    PresenterInjector.injectNavigatorProvider(followingUsersPresenter, navigatorProvider);
    PresenterInjector.injectAnalytics(followingUsersPresenter, analyticsTrackerProvider.get());
    PresenterInjector.injectPurchaseRepository(
        followingUsersPresenter,
        Preconditions.checkNotNull(
            appComponent.getStalkerApi(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectStalkingRepository(
        followingUsersPresenter,
        Preconditions.checkNotNull(
            appComponent.getInstaRepository(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectContext(followingUsersPresenter, contextProvider.get());
    return followingUsersPresenter;
  }

  /**
   * Unlike UserEventsFragment, this fragment gets no context injected; only its view model and
   * adapter are set.
   */
  private FollowingUsersFragment injectFollowingUsersFragmentMembers(
      FollowingUsersFragment followingUsersFragment) {
    BaseFragmentFieldSetter.setViewModel(followingUsersFragment, createFollowingUsersPresenter());
    FollowingUsersFragmentInjector.injectAdapter(
        followingUsersFragment, userListAdapterProvider.get());
    return followingUsersFragment;
  }

  private StalkingSwitchPresenter injectStalkingSwitchPresenterMembers(
      StalkingSwitchPresenter stalkingSwitchPresenter) {
    PresenterInjector.injectNavigatorProvider(stalkingSwitchPresenter, navigatorProvider);
    PresenterInjector.injectAnalytics(stalkingSwitchPresenter, analyticsTrackerProvider.get());
    PresenterInjector.injectPurchaseRepository(
        stalkingSwitchPresenter,
        Preconditions.checkNotNull(
            appComponent.getStalkerApi(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectStalkingRepository(
        stalkingSwitchPresenter,
        Preconditions.checkNotNull(
            appComponent.getInstaRepository(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectContext(stalkingSwitchPresenter, contextProvider.get());
    return stalkingSwitchPresenter;
  }

  /**
   * Uses BottomSheetFieldSetter rather than BaseFragmentFieldSetter for the view model. Otherwise
   * it follows the fragment helpers: a new presenter first, then the memoized adapter that
   * presenter was built with.
   */
  private StalkingSwitchDialog injectStalkingSwitchDialogMembers(
      StalkingSwitchDialog stalkingSwitchDialog) {
    BottomSheetFieldSetter.setViewModel(stalkingSwitchDialog, createStalkingSwitchPresenter());
    StalkingSwitchDialogInjector.injectAdapter(
        stalkingSwitchDialog, stalkingSwitchAdapterProvider.get());
    return stalkingSwitchDialog;
  }

  private StalkingEventsPresenter injectStalkingEventsPresenterMembers(
      StalkingEventsPresenter stalkingEventsPresenter) {
    PresenterInjector.injectNavigatorProvider(stalkingEventsPresenter, navigatorProvider);
    PresenterInjector.injectAnalytics(stalkingEventsPresenter, analyticsTrackerProvider.get());
    PresenterInjector.injectPurchaseRepository(
        stalkingEventsPresenter,
        Preconditions.checkNotNull(
            appComponent.getStalkerApi(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectStalkingRepository(
        stalkingEventsPresenter,
        Preconditions.checkNotNull(
            appComponent.getInstaRepository(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectContext(stalkingEventsPresenter, contextProvider.get());
    return stalkingEventsPresenter;
  }

  /**
   * The view model is set first, so the EventAdapter handed over below is the same instance
   * already inside that presenter.
   */
  private StalkingEventsFragment injectStalkingEventsFragmentMembers(
      StalkingEventsFragment stalkingEventsFragment) {
    BaseFragmentFieldSetter.setViewModel(stalkingEventsFragment, createStalkingEventsPresenter());
    StalkingEventsFragmentInjector.injectAdapter(
        stalkingEventsFragment, eventAdapterProvider.get());
    return stalkingEventsFragment;
  }

  private UserMediaPresenter injectUserMediaPresenterMembers(UserMediaPresenter userMediaPresenter) {
    PresenterInjector.injectNavigatorProvider(userMediaPresenter, navigatorProvider);
    PresenterInjector.injectAnalytics(userMediaPresenter, analyticsTrackerProvider.get());
    PresenterInjector.injectPurchaseRepository(
        userMediaPresenter,
        Preconditions.checkNotNull(
            appComponent.getStalkerApi(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectStalkingRepository(
        userMediaPresenter,
        Preconditions.checkNotNull(
            appComponent.getInstaRepository(),
            "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectContext(userMediaPresenter, contextProvider.get());
    return userMediaPresenter;
  }

  /**
   * The grid adapter passed here is the one createUserMediaPresenter gave the presenter's
   * constructor, built on the first get() of mediaGridAdapterProvider.
   */
  private UserMediaFragment injectUserMediaFragmentMembers(UserMediaFragment userMediaFragment) {
    BaseFragmentFieldSetter.setViewModel(userMediaFragment, createUserMediaPresenter());
    UserMediaFragmentInjector.injectAdapter(userMediaFragment, mediaGridAdapterProvider.get());
    return userMediaFragment;
  }

  /**
   * Collects the two required inputs. A setter can be called again to replace its value, and each
   * build() yields an independent component with its own memoized adapters.
   */
  public static final class UiComponentBuilder {
    private FragmentModule fragmentModule;

    private AppDependencies appDependencies;

    private UiComponentBuilder() {}

    /**
     * Returns the component typed as UiInjector. fragmentModule is checked first, so when neither
     * value was set, the IllegalStateException names FragmentModule.
     */
    public UiInjector build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appDependencies == null) {
        throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
      }
      return new UiComponent(this);
    }

    public UiComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null at once with NullPointerException, so the check in build() only catches a
      // setter that was never called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Supplies the context-free services read by every create method and presenter helper:
     * InstaRepository, StalkerApi and the Instagram API.
     */
    public UiComponentBuilder appComponent(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }
  }
}
