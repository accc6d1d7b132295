/*
 * Builds MainPresenter instances for Dagger from five providers held in fields. get() hands them
 * to provideInstance(), which constructs the presenter and then fills it through
 * PresenterInjector, while create() and the constructor only store them. The context, repository,
 * analytics tracker and stalker-api client are each resolved once per presenter, at build time.
 */
package works.cheers.instastalker.ui.main;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

/**
 * Dagger factory for the main presenter. The presenter has a no-arg constructor, so every
 * dependency is set afterwards through PresenterInjector.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
    /**
     * The Context it supplies is set on the presenter last, after the other four dependencies.
     */
    private final Provider<Context> contextProvider;

    /**
     * Supplies the InstaRepository set as the presenter's stalking repository, which
     * MainPresenter.openPushEvent reads stalkings from.
     */
    private final Provider<InstaRepository> repositoryProvider;

    /**
     * Unlike the other four providers, this one is never called by the factory itself.
     */
    private final Provider<Navigator> navigatorProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Its StalkerApi is what the presenter receives as its purchase repository.
     */
    private final Provider<StalkerApi> stalkerApiProvider;

    public MainPresenterFactory(
            Provider<Context> contextProvider,
            Provider<InstaRepository> repositoryProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<StalkerApi> stalkerApiProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.stalkerApiProvider = stalkerApiProvider;
    }

    @Override
    public MainPresenter get() {
        // Each call builds a new presenter.
        return provideInstance(contextProvider, repositoryProvider, navigatorProvider, analyticsProvider,
                stalkerApiProvider);
    }

    public static MainPresenter provideInstance(
            Provider<Context> contextProvider,
            Provider<InstaRepository> repositoryProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<StalkerApi> stalkerApiProvider) {
        MainPresenter instance = new MainPresenter();
        // The navigator stays a Provider and is resolved only when a stalking is opened.
        PresenterInjector.injectNavigatorProvider(instance, navigatorProvider);
        // Each of these get() calls resolves its dependency now, so a failure in any provider
        // surfaces while the presenter is being built, before it is returned.
        PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
        PresenterInjector.injectPurchaseRepository(instance, stalkerApiProvider.get());
        PresenterInjector.injectStalkingRepository(instance, repositoryProvider.get());
        PresenterInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static MainPresenterFactory create(
            Provider<Context> contextProvider,
            Provider<InstaRepository> repositoryProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<StalkerApi> stalkerApiProvider) {
        // Argument order matches the constructor: context, repository, navigator, analytics,
        // stalker-api.
        return new MainPresenterFactory(contextProvider, repositoryProvider, navigatorProvider,
                analyticsProvider, stalkerApiProvider);
    }
}
