/*
 * Builds an EventListPresenter from providers and then fills the BasePresenter dependencies
 * through PresenterInjector. get() defers to newInstance, which calls the providers at
 * construction time. newEventListPresenter skips PresenterInjector entirely, so the navigator,
 * analytics and the other injected fields stay unset there.
 */
package works.cheers.instastalker.ui.main.events;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;
import works.cheers.instastalker.ui.news.DefaultEventAdapter;

public final class EventListPresenterFactory implements Factory<EventListPresenter> {
  private Provider<Context> contextProvider;
  private Provider<DefaultEventAdapter> adapterProvider;
  private Provider<InstaRepository> repositoryProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<AnalyticsTracker> analyticsProvider;
  private Provider<StalkerApi> stalkerApiProvider;

  public EventListPresenterFactory(Provider<Context> contextProvider,
                                   Provider<DefaultEventAdapter> adapterProvider,
                                   Provider<InstaRepository> repositoryProvider,
                                   Provider<Navigator> navigatorProvider,
                                   Provider<AnalyticsTracker> analyticsProvider,
                                   Provider<StalkerApi> stalkerApiProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.stalkerApiProvider = stalkerApiProvider;
  }

  @Override
  public EventListPresenter get() {
    return newInstance(contextProvider, adapterProvider, repositoryProvider, navigatorProvider, analyticsProvider, stalkerApiProvider);
  }

  public static EventListPresenter newInstance(Provider<Context> contextProvider,
                                               Provider<DefaultEventAdapter> adapterProvider,
                                               Provider<InstaRepository> repositoryProvider,
                                               Provider<Navigator> navigatorProvider,
                                               Provider<AnalyticsTracker> analyticsProvider,
                                               Provider<StalkerApi> stalkerApiProvider) {
    // contextProvider and repositoryProvider are each called twice: once for the constructor
    // arguments and once for PresenterInjector below.
    EventListPresenter instance = new EventListPresenter(contextProvider.get(), adapterProvider.get(), repositoryProvider.get());
    // The navigator is passed as a provider, not an instance; the presenter calls get() on it each
    // time it shows a dialog or starts an activity.
    PresenterInjector.injectNavigatorProvider(instance, navigatorProvider);
    PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
    // StalkerApi is passed to the purchase repository slot, and InstaRepository to the stalking
    // repository slot on the next line.
    PresenterInjector.injectPurchaseRepository(instance, stalkerApiProvider.get());
    PresenterInjector.injectStalkingRepository(instance, repositoryProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static EventListPresenter newEventListPresenter(Context context,
                                                         DefaultEventAdapter adapter,
                                                         InstaRepository repository) {
    // Only the constructor runs here, so a caller must inject the navigator and analytics before
    // calling any presenter method that uses them.
    return new EventListPresenter(context, adapter, repository);
  }
}
