/*
 * Builds presenters for list-item view holders and hands them over through the AnalyzeInjector
 * overloads. A builder collects a ViewModule and an AppDependencies, and both are required. The
 * private constructor then wires providers in initialize. App-level services are read from
 * AppDependencies on each get(), while the navigator, tracker and context come from ViewModule
 * factories memoized with DoubleCheck. Each presenter provider is memoized too, so every view
 * holder of one kind injected by the same component receives the same presenter instance, set
 * through BaseViewHolderFieldSetter.
 */
package works.cheers.instastalker.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.di.ViewAnalyticsTrackerFactory;
import works.cheers.instastalker.di.ViewNavigatorFactory;
import works.cheers.instastalker.di.ViewContextFactory;
import works.cheers.instastalker.di.ViewModule;
import works.cheers.instastalker.ui.analyze.ranking.CommenterPresenter;
import works.cheers.instastalker.ui.analyze.ranking.CommenterPresenterFactory;
import works.cheers.instastalker.ui.analyze.ranking.CommenterViewHolder;
import works.cheers.instastalker.ui.analyze.ranking.LikerPresenter;
import works.cheers.instastalker.ui.analyze.ranking.LikerPresenterFactory;
import works.cheers.instastalker.ui.analyze.ranking.LikerViewHolder;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserPresenter;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserPresenterFactory;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserViewHolder;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUserPresenterFactory;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUserViewHolder;
import works.cheers.instastalker.ui.analyze.topusers.LikedUserPresenterFactory;
import works.cheers.instastalker.ui.analyze.topusers.LikedUserViewHolder;
import works.cheers.instastalker.ui.base.BaseViewHolderFieldSetter;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.main.users.UserItemPresenter;
import works.cheers.instastalker.ui.main.users.UserItemPresenterFactory;
import works.cheers.instastalker.ui.main.users.UserViewHolder;
import works.cheers.instastalker.ui.news.EventItemPresenter;
import works.cheers.instastalker.ui.news.EventPresenterFactory;
import works.cheers.instastalker.ui.news.EventViewHolder;
import works.cheers.instastalker.ui.stalkinglist.StalkingItemPresenter;
import works.cheers.instastalker.ui.stalkinglist.StalkingItemPresenterFactory;
import works.cheers.instastalker.ui.stalkinglist.StalkingViewHolder;
import works.cheers.instastalker.ui.stalkingevents.item.EventItemPresenter_Factory;
import works.cheers.instastalker.ui.mediagrid.MediaGridViewHolder;
import works.cheers.instastalker.ui.mediagrid.MediaItemPresenter;
import works.cheers.instastalker.ui.mediagrid.MediaItemPresenterFactory;

/**
 * The constructor is private, so instances come only from AnalyzeComponentBuilder.build(). Each
 * build() yields a separate component whose memoized presenters and view-level services are not
 * shared with other components.
 */
public final class AnalyzeComponent implements AnalyzeInjector {
  /**
   * Memoized through DoubleCheck in initialize: the first get() asks ViewNavigatorFactory for a
   * navigator, and every later get() returns that same object, which all presenter factories below
   * share.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Unlike the view-level providers, this one and the other two nested providers are not memoized,
   * so the AppDependencies getter runs on every get().
   */
  private StalkerApiProvider stalkerApiProvider;

  private InstaRepositoryProvider instaRepositoryProvider;

  private Provider<Context> contextProvider;

  /**
   * Each dataFactory field holds one memoized presenter provider per view-holder kind. Fields 5 to
   * 15 cover twelve holder types because dataFactory7 serves two of them.
   */
  private Provider<EventItemPresenter> dataFactory5;

  private Provider<UserItemPresenter> dataFactory6;

  /**
   * Used only by dataFactory5; every other presenter factory gets just the view-level
   * contextProvider.
   */
  private ContextProvider appContextProvider;

  /**
   * Shared by injectStalkingViewHolderMembers and injectStalkingSwitchViewHolderMembers, so
   * holders from the stalkinglist and stalkingswitch packages get the very same
   * StalkingItemPresenter.
   */
  private Provider<StalkingItemPresenter> dataFactory7;

  private Provider<LikerPresenter> dataFactory8;

  private Provider<works.cheers.instastalker.ui.analyze.topusers.LikedUserPresenter> dataFactory9;

  private Provider<CommenterPresenter> dataFactory10;

  private Provider<works.cheers.instastalker.ui.analyze.topusers.CommentedUserPresenter> dataFactory11;

  private Provider<TaggedUserPresenter> dataFactory12;

  /**
   * Written with its full package because the simple name TaggedUserPresenter is already imported
   * from the ranking package for dataFactory12.
   */
  private Provider<works.cheers.instastalker.ui.analyze.topusers.TaggedUserPresenter> dataFactory13;

  /**
   * Full package because EventItemPresenter is already imported from the news package for
   * dataFactory5.
   */
  private Provider<works.cheers.instastalker.ui.stalkingevents.item.EventItemPresenter> dataFactory14;

  private Provider<MediaItemPresenter> dataFactory15;

  /**
   * Reached only from AnalyzeComponentBuilder.build() after both builder fields were found
   * non-null, so initialize reads them without further checks.
   */
  private AnalyzeComponent(AnalyzeComponentBuilder builder) {
    initialize(builder);
  }

  public static AnalyzeComponentBuilder builder() {
    return new AnalyzeComponentBuilder();
  }

  /**
   * Each provider field must be assigned before any create call that takes it, because a call
   * receives the field's value at that moment. Moving a presenter factory above the
   * contextProvider assignment, for example, would hand it null. The three nested providers only
   * keep the AppDependencies reference, so nothing is fetched from it during initialize.
   */
  private void initialize(final AnalyzeComponentBuilder builder) {
    this.appContextProvider = new ContextProvider(builder.appDependencies);
    this.instaRepositoryProvider = new InstaRepositoryProvider(builder.appDependencies);
    // DoubleCheck.provider wraps the factory so that its first get() creates the navigator and
    // every later get() returns that same instance.
    this.navigatorProvider =
        DoubleCheck.provider(ViewNavigatorFactory.create(builder.viewModule));
    this.analyticsTrackerProvider = DoubleCheck.provider(ViewAnalyticsTrackerFactory.create(builder.viewModule));
    this.stalkerApiProvider = new StalkerApiProvider(builder.appDependencies);
    this.contextProvider = DoubleCheck.provider(ViewContextFactory.create(builder.viewModule));
    // The only presenter factory here that also receives appContextProvider, and the only one
    // built through newFactory rather than create.
    this.dataFactory5 =
        DoubleCheck.provider(
            EventPresenterFactory.newFactory(
                appContextProvider, instaRepositoryProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, contextProvider));
    // Argument order differs between factories, with the navigator first here and the repository
    // first for dataFactory7, so each call must follow its own factory's parameter order.
    this.dataFactory6 =
        DoubleCheck.provider(
            UserItemPresenterFactory.create(
                navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, instaRepositoryProvider, contextProvider));
    this.dataFactory7 =
        DoubleCheck.provider(
            StalkingItemPresenterFactory.create(
                instaRepositoryProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, contextProvider));
    this.dataFactory8 =
        DoubleCheck.provider(
            LikerPresenterFactory.create(
                contextProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, instaRepositoryProvider));
    this.dataFactory9 =
        DoubleCheck.provider(
            LikedUserPresenterFactory.create(
                contextProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, instaRepositoryProvider));
    this.dataFactory10 =
        DoubleCheck.provider(
            CommenterPresenterFactory.create(
                contextProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, instaRepositoryProvider));
    this.dataFactory11 =
        DoubleCheck.provider(
            CommentedUserPresenterFactory.create(
                contextProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, instaRepositoryProvider));
    this.dataFactory12 =
        DoubleCheck.provider(
            TaggedUserPresenterFactory.create(
                contextProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, instaRepositoryProvider));
    this.dataFactory13 =
        DoubleCheck.provider(
            works.cheers.instastalker.ui.analyze.topusers.TaggedUserPresenterFactory.create(
                contextProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, instaRepositoryProvider));
    // EventItemPresenter_Factory builds the stalkingevents item presenter, which fills the fully
    // qualified stalkingevents EventViewHolder, not the news one.
    this.dataFactory14 =
        DoubleCheck.provider(
            EventItemPresenter_Factory.create(
                instaRepositoryProvider, navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, contextProvider));
    this.dataFactory15 =
        DoubleCheck.provider(
            MediaItemPresenterFactory.create(
                navigatorProvider, analyticsTrackerProvider, stalkerApiProvider, instaRepositoryProvider, contextProvider));
  }

  /**
   * Overloads are chosen at compile time from the argument's static type. Each one only delegates
   * to its private inject…Members helper and ignores the holder that the helper returns.
   */
  @Override
  public void inject(EventViewHolder eventViewHolder) {
    injectEventViewHolderMembers(eventViewHolder);
  }

  @Override
  public void inject(UserViewHolder userViewHolder) {
    injectUserViewHolderMembers(userViewHolder);
  }

  @Override
  public void inject(StalkingViewHolder stalkingViewHolder) {
    injectStalkingViewHolderMembers(stalkingViewHolder);
  }

  /**
   * This stalkingswitch holder is filled from the same provider, dataFactory7, as the stalkinglist
   * holder of the previous overload.
   */
  @Override
  public void inject(
      works.cheers.instastalker.ui.stalkingswitch.StalkingViewHolder stalkingViewHolder) {
    injectStalkingSwitchViewHolderMembers(stalkingViewHolder);
  }

  @Override
  public void inject(LikerViewHolder likerViewHolder) {
    injectLikerViewHolderMembers(likerViewHolder);
  }

  @Override
  public void inject(LikedUserViewHolder likedUserViewHolder) {
    injectLikedUserViewHolderMembers(likedUserViewHolder);
  }

  @Override
  public void inject(CommenterViewHolder commenterViewHolder) {
    injectCommenterViewHolderMembers(commenterViewHolder);
  }

  @Override
  public void inject(CommentedUserViewHolder commentedUserViewHolder) {
    injectCommentedUserViewHolderMembers(commentedUserViewHolder);
  }

  @Override
  public void inject(TaggedUserViewHolder taggedUserViewHolder) {
    injectTaggedUserViewHolderMembers(taggedUserViewHolder);
  }

  @Override
  public void inject(
      works.cheers.instastalker.ui.analyze.topusers.TaggedUserViewHolder taggedUserViewHolder) {
    injectTopTaggedUserViewHolderMembers(taggedUserViewHolder);
  }

  @Override
  public void inject(
      works.cheers.instastalker.ui.stalkingevents.item.EventViewHolder eventViewHolder) {
    injectStatsEventViewHolderMembers(eventViewHolder);
  }

  @Override
  public void inject(MediaGridViewHolder mediaGridViewHolder) {
    injectMediaGridViewHolderMembers(mediaGridViewHolder);
  }

  /**
   * dataFactory5.get() runs on every call, but the memoized provider returns the same
   * EventItemPresenter each time, so one presenter is shared by all news EventViewHolders injected
   * through this component.
   */
  private EventViewHolder injectEventViewHolderMembers(EventViewHolder eventViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(eventViewHolder, dataFactory5.get());
    return eventViewHolder;
  }

  private UserViewHolder injectUserViewHolderMembers(UserViewHolder userViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(userViewHolder, dataFactory6.get());
    return userViewHolder;
  }

  private StalkingViewHolder injectStalkingViewHolderMembers(StalkingViewHolder stalkingViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(stalkingViewHolder, dataFactory7.get());
    return stalkingViewHolder;
  }

  private works.cheers.instastalker.ui.stalkingswitch.StalkingViewHolder injectStalkingSwitchViewHolderMembers(
      works.cheers.instastalker.ui.stalkingswitch.StalkingViewHolder stalkingViewHolder) {
    // Receives the same presenter instance as injectStalkingViewHolderMembers, since both read
    // dataFactory7.
    BaseViewHolderFieldSetter.setViewModel(stalkingViewHolder, dataFactory7.get());
    return stalkingViewHolder;
  }

  private LikerViewHolder injectLikerViewHolderMembers(LikerViewHolder likerViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(likerViewHolder, dataFactory8.get());
    return likerViewHolder;
  }

  private LikedUserViewHolder injectLikedUserViewHolderMembers(LikedUserViewHolder likedUserViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(likedUserViewHolder, dataFactory9.get());
    return likedUserViewHolder;
  }

  private CommenterViewHolder injectCommenterViewHolderMembers(CommenterViewHolder commenterViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(commenterViewHolder, dataFactory10.get());
    return commenterViewHolder;
  }

  private CommentedUserViewHolder injectCommentedUserViewHolderMembers(
      CommentedUserViewHolder commentedUserViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(commentedUserViewHolder, dataFactory11.get());
    return commentedUserViewHolder;
  }

  private TaggedUserViewHolder injectTaggedUserViewHolderMembers(
      TaggedUserViewHolder taggedUserViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(taggedUserViewHolder, dataFactory12.get());
    return taggedUserViewHolder;
  }

  private works.cheers.instastalker.ui.analyze.topusers.TaggedUserViewHolder injectTopTaggedUserViewHolderMembers(
      works.cheers.instastalker.ui.analyze.topusers.TaggedUserViewHolder taggedUserViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(taggedUserViewHolder, dataFactory13.get());
    return taggedUserViewHolder;
  }

  private works.cheers.instastalker.ui.stalkingevents.item.EventViewHolder injectStatsEventViewHolderMembers(
      works.cheers.instastalker.ui.stalkingevents.item.EventViewHolder eventViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(eventViewHolder, dataFactory14.get());
    return eventViewHolder;
  }

  private MediaGridViewHolder injectMediaGridViewHolderMembers(
      MediaGridViewHolder mediaGridViewHolder) {
    BaseViewHolderFieldSetter.setViewModel(mediaGridViewHolder, dataFactory15.get());
    return mediaGridViewHolder;
  }

  /** Supplies the application context from the app-level dependencies. */
  private static class ContextProvider implements Provider<Context> {
    /**
     * Only the reference is kept, so each get() returns whatever getContext() yields at that
     * moment.
     */
    private final AppDependencies appComponent;

    ContextProvider(AppDependencies appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // If getContext() returns null, this throws NullPointerException with the given message.
      // Nothing is cached, so the check repeats on every get(), and a null is reported by the
      // first get() that sees it, not when the component is built.
      return Preconditions.checkNotNull(
          appComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppDependencies.getInstaRepository() as a Provider, read afresh and null-checked on each
   * get().
   */
  private static class InstaRepositoryProvider implements Provider<InstaRepository> {
    private final AppDependencies appComponent;

    InstaRepositoryProvider(AppDependencies appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InstaRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getInstaRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppDependencies.getStalkerApi() as a Provider, read afresh and null-checked on
   * each get().
   */
  private static class StalkerApiProvider implements Provider<StalkerApi> {
    private final AppDependencies appComponent;

    StalkerApiProvider(AppDependencies appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StalkerApi get() {
      return Preconditions.checkNotNull(
          appComponent.getStalkerApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. A setter can be called again to replace its value, and
   * build() may run more than once, each time yielding an independent component.
   */
  public static final class AnalyzeComponentBuilder {
    private ViewModule viewModule;

    private AppDependencies appDependencies;

    private AnalyzeComponentBuilder() {}

    /**
     * Returns the component typed as AnalyzeInjector. viewModule is checked first, so when neither
     * value was set, the IllegalStateException names ViewModule.
     */
    public AnalyzeInjector build() {
      if (viewModule == null) {
        throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
      }
      if (appDependencies == null) {
        throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
      }
      return new AnalyzeComponent(this);
    }

    public AnalyzeComponentBuilder viewModule(ViewModule viewModule) {
      // Null is rejected here with NullPointerException, so the null check in build() only catches
      // a setter that was never called.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    /**
     * Supplies the context, InstaRepository and StalkerApi read by the three nested providers.
     */
    public AnalyzeComponentBuilder appComponent(AppDependencies appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }
  }
}
