/*
 * Builds the settings presenter in the style of a Dagger factory. The context and the repository
 * go to the constructor, and then the navigator, analytics, API, repository and context are set
 * through PresenterInjector. get hands its stored providers to the static provideInstance, and
 * create is a static way to build the factory itself.
 */
package works.cheers.instastalker.ui.stalkingsettings;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class StalkingSettingsPresenterFactory implements Factory<StalkingSettingsPresenterImpl> {
    private final Provider<Context> contextProvider;
    /**
     * This one repository provider feeds both the constructor and the stalking repository
     * injection.
     */
    private final Provider<InstaRepository> dataManagerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<StalkerApi> stalkerApiProvider;

    public StalkingSettingsPresenterFactory(
            Provider<Context> contextProvider,
            Provider<InstaRepository> dataManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<StalkerApi> stalkerApiProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.stalkerApiProvider = stalkerApiProvider;
    }

    @Override
    public StalkingSettingsPresenterImpl get() {
        return provideInstance(
                contextProvider,
                dataManagerProvider,
                navigatorProvider,
                analyticsProvider,
                stalkerApiProvider
        );
    }

    /**
     * Constructs first and then injects, so the instance is complete before it is returned. Each
     * provider's get is called at every use, so the context and the repository are each requested
     * twice. Whether both calls yield the same object depends on how the providers are scoped.
     */
    public static StalkingSettingsPresenterImpl provideInstance(
            Provider<Context> contextProvider,
            Provider<InstaRepository> dataManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<StalkerApi> stalkerApiProvider) {

        StalkingSettingsPresenterImpl instance = new StalkingSettingsPresenterImpl(
                contextProvider.get(),
                dataManagerProvider.get()
        );
        // The navigator is passed as a Provider rather than resolved here, which leaves the lookup
        // to the presenter.
        PresenterInjector.injectNavigatorProvider(instance, navigatorProvider);
        PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
        // The StalkerApi instance goes through injectPurchaseRepository.
        PresenterInjector.injectPurchaseRepository(instance, stalkerApiProvider.get());
        PresenterInjector.injectStalkingRepository(instance, dataManagerProvider.get());
        PresenterInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; no presenter is built until get is called.
     */
    public static StalkingSettingsPresenterFactory create(
            Provider<Context> contextProvider,
            Provider<InstaRepository> dataManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<StalkerApi> stalkerApiProvider) {

        return new StalkingSettingsPresenterFactory(
                contextProvider,
                dataManagerProvider,
                navigatorProvider,
                analyticsProvider,
                stalkerApiProvider
        );
    }
}
