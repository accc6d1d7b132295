/*
 * Factory that builds a new EventItemPresenter on each get() call. It constructs the presenter
 * with a context and the repository, then sets the navigator, analytics, purchase repository,
 * stalking repository and context through PresenterInjector. newFactory is the static route to the
 * factory itself.
 */
package works.cheers.instastalker.ui.news;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class EventPresenterFactory implements Factory<EventItemPresenter> {

    private final Provider<Context> contextProvider;
    private final Provider<InstaRepository> repositoryProvider;
    /**
     * schedulerProvider yields the Navigator and cacheProvider the StalkerApi; the generic types,
     * not the names, say what each one supplies.
     */
    private final Provider<Navigator> schedulerProvider;
    private final Provider<AnalyticsTracker> appProvider;
    private final Provider<StalkerApi> cacheProvider;
    /**
     * A second context provider, used only for the injected context; the constructor takes
     * contextProvider's value and converts it to the application context itself.
     */
    private final Provider<Context> applicationContextProvider;

    public EventPresenterFactory(Provider<Context> contextProvider, Provider<InstaRepository> repositoryProvider, Provider<Navigator> schedulerProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> cacheProvider, Provider<Context> applicationContextProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.appProvider = appProvider;
        this.cacheProvider = cacheProvider;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public EventItemPresenter get() {
        return injectPresenter(
                contextProvider, repositoryProvider, schedulerProvider, appProvider, cacheProvider, applicationContextProvider);
    }

    public static EventItemPresenter injectPresenter(
            Provider<Context> contextProvider, Provider<InstaRepository> repositoryProvider, Provider<Navigator> schedulerProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> cacheProvider, Provider<Context> applicationContextProvider) {
        // The presenter's constructor needs the context and repository, so it is built first and
        // injected afterwards.
        EventItemPresenter presenter = new EventItemPresenter(contextProvider.get(), repositoryProvider.get());
        // Passed as a Provider, so the presenter resolves a navigator whenever it calls get(), for
        // example on a click.
        PresenterInjector.injectNavigatorProvider(presenter, schedulerProvider);
        PresenterInjector.injectAnalytics(presenter, appProvider.get());
        PresenterInjector.injectPurchaseRepository(presenter, cacheProvider.get());
        // repositoryProvider is asked again here; whether this returns the constructor's instance
        // depends on the provider's binding.
        PresenterInjector.injectStalkingRepository(presenter, repositoryProvider.get());
        PresenterInjector.injectContext(presenter, applicationContextProvider.get());
        return presenter;
    }

    public static EventPresenterFactory newFactory(
            Provider<Context> contextProvider, Provider<InstaRepository> repositoryProvider, Provider<Navigator> schedulerProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> cacheProvider, Provider<Context> applicationContextProvider) {
        return new EventPresenterFactory(
                contextProvider, repositoryProvider, schedulerProvider, appProvider, cacheProvider, applicationContextProvider);
    }
}
