/*
 * Builds MediaDetailPresenter from six providers. Three resolved values go to the constructor, and
 * the rest are set through PresenterInjector before the instance is returned. get builds a fresh
 * presenter on each call, drawing new values from the providers, and create is the static way to
 * build the factory itself.
 */
package works.cheers.instastalker.ui.mediadetail;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class MediaDetailPresenter_Factory implements Factory<MediaDetailPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<InstagramApi> repositoryProvider;

    private final Provider<InstaRepository> storeProvider;

    /**
     * Kept as a provider and injected as one, so the presenter resolves the Navigator only when it
     * navigates.
     */
    private final Provider<Navigator> dependenciesProvider;

    private final Provider<AnalyticsTracker> appProvider;

    private final Provider<StalkerApi> databaseProvider;

    @Override
    public MediaDetailPresenter get() {
        // Each call builds a new, separate presenter.
        return newInstance(contextProvider, repositoryProvider, storeProvider,
                dependenciesProvider, appProvider, databaseProvider);
    }

    public MediaDetailPresenter_Factory(
            Provider<Context> contextProvider,
            Provider<InstagramApi> repositoryProvider,
            Provider<InstaRepository> storeProvider,
            Provider<Navigator> dependenciesProvider,
            Provider<AnalyticsTracker> appProvider,
            Provider<StalkerApi> databaseProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.appProvider = appProvider;
        this.databaseProvider = databaseProvider;
    }

    public static MediaDetailPresenter newInstance(
            Provider<Context> contextProvider,
            Provider<InstagramApi> repositoryProvider,
            Provider<InstaRepository> storeProvider,
            Provider<Navigator> dependenciesProvider,
            Provider<AnalyticsTracker> appProvider,
            Provider<StalkerApi> databaseProvider) {
        // The context and store providers are each read twice: once here for the constructor and
        // again below for injection.
        MediaDetailPresenter instance =
                new MediaDetailPresenter(contextProvider.get(), repositoryProvider.get(), storeProvider.get());
        // Only the navigator is passed as a provider; the other injections receive resolved
        // values.
        PresenterInjector.injectNavigatorProvider(instance, dependenciesProvider);
        PresenterInjector.injectAnalytics(instance, appProvider.get());
        PresenterInjector.injectPurchaseRepository(instance, databaseProvider.get());
        PresenterInjector.injectStalkingRepository(instance, storeProvider.get());
        PresenterInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static MediaDetailPresenter_Factory create(
            Provider<Context> contextProvider,
            Provider<InstagramApi> repositoryProvider,
            Provider<InstaRepository> storeProvider,
            Provider<Navigator> dependenciesProvider,
            Provider<AnalyticsTracker> appProvider,
            Provider<StalkerApi> databaseProvider) {
        return new MediaDetailPresenter_Factory(contextProvider, repositoryProvider, storeProvider,
                dependenciesProvider, appProvider, databaseProvider);
    }
}
