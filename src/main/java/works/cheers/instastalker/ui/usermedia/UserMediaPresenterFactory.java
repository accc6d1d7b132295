/*
 * Builds UserMediaPresenter instances for Dagger. get and createPresenter both go through the
 * Provider-based newInstance. That method constructs the presenter with its adapter, feed API and
 * repository, then fills the BasePresenter fields through PresenterInjector. The three-argument
 * newInstance only calls the constructor and leaves those base fields unset.
 */
package works.cheers.instastalker.ui.usermedia;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;
import works.cheers.instastalker.ui.mediagrid.MediaGridAdapter;

public final class UserMediaPresenterFactory implements Factory<UserMediaPresenter> {
  /**
   * The providers are resolved on each get() call, not when the factory is built. Each presenter
   * receives whatever the providers return at that moment.
   */
  private Provider<MediaGridAdapter> adapterProvider;

  private Provider<InstagramApi> feedRepositoryProvider;

  private Provider<InstaRepository> stalkingRepositoryProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<StalkerApi> purchaseRepositoryProvider;

  private Provider<Context> contextProvider;

  public UserMediaPresenterFactory(Provider<MediaGridAdapter> adapterProvider,
      Provider<InstagramApi> feedRepositoryProvider,
      Provider<InstaRepository> stalkingRepositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<StalkerApi> purchaseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.adapterProvider = adapterProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.stalkingRepositoryProvider = stalkingRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserMediaPresenter get() {
    return createPresenter();
  }

  public UserMediaPresenter createPresenter() {
    return newInstance(adapterProvider, feedRepositoryProvider, stalkingRepositoryProvider, navigatorProvider, analyticsProvider, purchaseRepositoryProvider, contextProvider);
  }

  public static UserMediaPresenter newInstance(Provider<MediaGridAdapter> adapterProvider,
      Provider<InstagramApi> feedRepositoryProvider,
      Provider<InstaRepository> stalkingRepositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<StalkerApi> purchaseRepositoryProvider,
      Provider<Context> contextProvider) {
    // stalkingRepositoryProvider.get() is called twice here and again for the base field. The
    // presenter's own field and the inherited one are the same object only if the provider returns
    // one instance.
    UserMediaPresenter userMediaPresenter = new UserMediaPresenter(adapterProvider.get(), feedRepositoryProvider.get(), stalkingRepositoryProvider.get());
    // The Navigator provider itself is stored, not a resolved Navigator.
    PresenterInjector.injectNavigatorProvider(userMediaPresenter, navigatorProvider);
    // Each of these calls sets one independent field, so their order does not matter.
    PresenterInjector.injectAnalytics(userMediaPresenter, analyticsProvider.get());
    PresenterInjector.injectPurchaseRepository(userMediaPresenter, purchaseRepositoryProvider.get());
    PresenterInjector.injectStalkingRepository(userMediaPresenter, stalkingRepositoryProvider.get());
    PresenterInjector.injectContext(userMediaPresenter, contextProvider.get());
    return userMediaPresenter;
  }

  public static UserMediaPresenter newInstance(MediaGridAdapter adapter, InstagramApi feedRepository,
      InstaRepository stalkingRepository) {
    // Presenters built here have null analytics, repositories, context and navigator provider in
    // BasePresenter. Any BasePresenter method that relies on those fields needs them set first.
    return new UserMediaPresenter(adapter, feedRepository, stalkingRepository);
  }
}
