/*
 * Builds UserItemPresenter instances: get() and newInstance call the no-argument constructor and
 * then fill the BasePresenter dependencies through PresenterInjector. create wraps the five
 * providers in a new factory. Each get() returns a new presenter and calls every provider except
 * the navigator provider.
 */
package works.cheers.instastalker.ui.main.users;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class UserItemPresenterFactory implements Factory<UserItemPresenter> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<StalkerApi> stalkerApiProvider;
  private final Provider<InstaRepository> repositoryProvider;
  private final Provider<Context> contextProvider;

  public UserItemPresenterFactory(
      Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<StalkerApi> stalkerApiProvider, Provider<InstaRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.stalkerApiProvider = stalkerApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserItemPresenter get() {
    return newInstance(navigatorProvider, analyticsProvider, stalkerApiProvider, repositoryProvider, contextProvider);
  }

  public static UserItemPresenter newInstance(Provider<Navigator> navigatorProvider,
                                              Provider<AnalyticsTracker> analyticsProvider,
                                              Provider<StalkerApi> stalkerApiProvider,
                                              Provider<InstaRepository> repositoryProvider,
                                              Provider<Context> contextProvider) {
    UserItemPresenter instance = new UserItemPresenter();
    // The navigator is kept as a provider, so it is looked up each time it is used and not at
    // construction time.
    PresenterInjector.injectNavigatorProvider(instance, navigatorProvider);
    PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
    // StalkerApi goes into the purchase repository slot, and InstaRepository into the stalking
    // repository slot on the next line.
    PresenterInjector.injectPurchaseRepository(instance, stalkerApiProvider.get());
    PresenterInjector.injectStalkingRepository(instance, repositoryProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static UserItemPresenterFactory create(Provider<Navigator> navigatorProvider,
                                                Provider<AnalyticsTracker> analyticsProvider,
                                                Provider<StalkerApi> stalkerApiProvider,
                                                Provider<InstaRepository> repositoryProvider,
                                                Provider<Context> contextProvider) {
    // Returns a new factory on each call, unlike UserListAdapterFactory, which shares a single
    // instance.
    return new UserItemPresenterFactory(
        navigatorProvider, analyticsProvider, stalkerApiProvider, repositoryProvider, contextProvider);
  }
}
