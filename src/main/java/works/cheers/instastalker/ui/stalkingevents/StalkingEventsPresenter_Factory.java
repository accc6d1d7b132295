/*
 * Builds StalkingEventsPresenter instances for Dagger's Factory interface. get passes the stored
 * providers to the static newInstance, which resolves context, adapter and repository for the
 * constructor. It then hands the base presenter members to PresenterInjector: the navigator as a
 * provider, the analytics tracker, the api, and the repository and context again. Each get returns
 * a new presenter.
 */
package works.cheers.instastalker.ui.stalkingevents;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.stalkingevents.item.EventAdapter;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class StalkingEventsPresenter_Factory implements Factory<StalkingEventsPresenter> {
  private Provider<Navigator> navigatorProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<StalkerApi> stalkerApiProvider;

  private Provider<Context> contextProvider;

  private Provider<EventAdapter> adapterProvider;

  private Provider<InstaRepository> repositoryProvider;

  public StalkingEventsPresenter_Factory(Provider<Context> contextProvider,
      Provider<EventAdapter> adapterProvider, Provider<InstaRepository> repositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<StalkerApi> stalkerApiProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.stalkerApiProvider = stalkerApiProvider;
  }

  @Override public StalkingEventsPresenter get() {
    return newInstance(contextProvider, adapterProvider, repositoryProvider, navigatorProvider,
        analyticsProvider, stalkerApiProvider);
  }

  public static StalkingEventsPresenter newInstance(Provider<Context> contextProvider,
      Provider<EventAdapter> adapterProvider,
      Provider<InstaRepository> repositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<StalkerApi> stalkerApiProvider) {
    // The repository and context providers are each asked twice, once for the constructor and once
    // for the injector, so each slot holds whatever its own provider call returned.
    StalkingEventsPresenter instance =
        new StalkingEventsPresenter(contextProvider.get(), adapterProvider.get(), repositoryProvider
            .get());
    // The navigator goes in as its Provider, so it is resolved when the presenter calls get on it,
    // not here.
    PresenterInjector.injectNavigatorProvider(instance, navigatorProvider);
    PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
    PresenterInjector.injectPurchaseRepository(instance, stalkerApiProvider.get());
    PresenterInjector.injectStalkingRepository(instance, repositoryProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Builds the presenter from ready values and makes none of the PresenterInjector calls, so the
   * members those calls set are not set here.
   */
  public static StalkingEventsPresenter newInstance(Context context, EventAdapter adapter,
      InstaRepository repository) {
    return new StalkingEventsPresenter(context, adapter, repository);
  }
}
