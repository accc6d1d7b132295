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
    private final Provider<InstaRepository> dataManagerProvider;
    private final Provider<Navigator> baseDependencyProvider;
    private final Provider<AnalyticsTracker> appProvider;
    private final Provider<StalkerApi> dataPreferencesProvider;

    public StalkingSettingsPresenterFactory(
            Provider<Context> contextProvider,
            Provider<InstaRepository> dataManagerProvider,
            Provider<Navigator> baseDependencyProvider,
            Provider<AnalyticsTracker> appProvider,
            Provider<StalkerApi> dataPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.baseDependencyProvider = baseDependencyProvider;
        this.appProvider = appProvider;
        this.dataPreferencesProvider = dataPreferencesProvider;
    }

    @Override
    public StalkingSettingsPresenterImpl get() {
        return provideInstance(
                contextProvider,
                dataManagerProvider,
                baseDependencyProvider,
                appProvider,
                dataPreferencesProvider
        );
    }

    public static StalkingSettingsPresenterImpl provideInstance(
            Provider<Context> contextProvider,
            Provider<InstaRepository> dataManagerProvider,
            Provider<Navigator> baseDependencyProvider,
            Provider<AnalyticsTracker> appProvider,
            Provider<StalkerApi> dataPreferencesProvider) {

        StalkingSettingsPresenterImpl instance = new StalkingSettingsPresenterImpl(
                contextProvider.get(),
                dataManagerProvider.get()
        );
        PresenterInjector.injectNavigatorProvider(instance, baseDependencyProvider);
        PresenterInjector.injectAnalytics(instance, appProvider.get());
        PresenterInjector.injectPurchaseRepository(instance, dataPreferencesProvider.get());
        PresenterInjector.injectStalkingRepository(instance, dataManagerProvider.get());
        PresenterInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    public static StalkingSettingsPresenterFactory create(
            Provider<Context> contextProvider,
            Provider<InstaRepository> dataManagerProvider,
            Provider<Navigator> baseDependencyProvider,
            Provider<AnalyticsTracker> appProvider,
            Provider<StalkerApi> dataPreferencesProvider) {

        return new StalkingSettingsPresenterFactory(
                contextProvider,
                dataManagerProvider,
                baseDependencyProvider,
                appProvider,
                dataPreferencesProvider
        );
    }
}
