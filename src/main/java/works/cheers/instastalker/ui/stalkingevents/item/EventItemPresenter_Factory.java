/*
 * Builds EventItemPresenter instances for Dagger's Factory interface. create and the constructor
 * only store the five providers. Each get calls newInstance, which builds a new presenter from the
 * repository and then passes the navigator provider, analytics tracker, api, repository and
 * context to PresenterInjector, so the base presenter members are set before the presenter is
 * returned.
 */
package works.cheers.instastalker.ui.stalkingevents.item;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class EventItemPresenter_Factory implements Factory<EventItemPresenter> {
  private final Provider<Navigator> dependencyProvider;

  private final Provider<AnalyticsTracker> applicationProvider;

  private final Provider<StalkerApi> dataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InstaRepository> repositoryProvider;

  public EventItemPresenter_Factory(Provider<InstaRepository> repositoryProvider,
      Provider<Navigator> dependencyProvider,
      Provider<AnalyticsTracker> applicationProvider, Provider<StalkerApi> dataProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dependencyProvider = dependencyProvider;
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
  }

  public static EventItemPresenter_Factory create(
      Provider<InstaRepository> repositoryProvider,
      Provider<Navigator> dependencyProvider,
      Provider<AnalyticsTracker> applicationProvider, Provider<StalkerApi> dataProvider,
      Provider<Context> contextProvider) {
    return new EventItemPresenter_Factory(repositoryProvider, dependencyProvider,
        applicationProvider, dataProvider, contextProvider);
  }

  @Override public EventItemPresenter get() {
    return newInstance(repositoryProvider, dependencyProvider, applicationProvider, dataProvider,
        contextProvider);
  }

  public static EventItemPresenter newInstance(Provider<InstaRepository> repositoryProvider,
      Provider<Navigator> dependencyProvider,
      Provider<AnalyticsTracker> applicationProvider, Provider<StalkerApi> dataProvider,
      Provider<Context> contextProvider) {
    // The repository provider is asked twice, here and again for injectStalkingRepository, so the
    // constructor and the base member each get whatever their own call returns.
    EventItemPresenter instance = new EventItemPresenter(repositoryProvider.get());
    // dependencyProvider supplies the navigator and is stored unresolved, since the presenter
    // calls get on it only when a click navigates.
    PresenterInjector.injectNavigatorProvider(instance, dependencyProvider);
    // The remaining providers are resolved at once, so each new presenter holds the analytics, api
    // and context returned at build time.
    PresenterInjector.injectAnalytics(instance, applicationProvider.get());
    PresenterInjector.injectPurchaseRepository(instance, dataProvider.get());
    PresenterInjector.injectStalkingRepository(instance, repositoryProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
}
