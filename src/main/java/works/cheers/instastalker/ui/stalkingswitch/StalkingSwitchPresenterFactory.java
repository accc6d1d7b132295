/*
 * Builds StalkingSwitchPresenter instances in two ways. createWithInjection resolves the context,
 * the adapter and the repository for the constructor, then passes the presenter to
 * PresenterInjector. The navigator goes in as an unresolved provider, while the analytics tracker,
 * StalkerApi, repository and context go in resolved. get() and createPresenter run that path with
 * the stored providers, while newInstance calls the constructor alone.
 */
package works.cheers.instastalker.ui.stalkingswitch;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class StalkingSwitchPresenterFactory implements Factory<StalkingSwitchPresenter> {
    private Provider<Context> contextProvider;
    private Provider<StalkingSwitchAdapter> adapterProvider;
    private Provider<InstaRepository> repositoryProvider;
    private Provider<Navigator> navigatorProvider;
    private Provider<AnalyticsTracker> analyticsProvider;
    private Provider<StalkerApi> stalkerApiProvider;


    @Override
    public StalkingSwitchPresenter get() {
        return createPresenter();
    }

    public StalkingSwitchPresenter createPresenter() {
        return createWithInjection(contextProvider, adapterProvider, repositoryProvider,
                navigatorProvider, analyticsProvider, stalkerApiProvider);
    }

    /**
     * Static, so it needs no factory instance. The presenter is returned only after all five
     * injector calls have run.
     */
    public static StalkingSwitchPresenter createWithInjection(Provider<Context> contextProvider,
        Provider<StalkingSwitchAdapter> adapterProvider, Provider<InstaRepository> repositoryProvider,
        Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider,
        Provider<StalkerApi> stalkerApiProvider) {
        StalkingSwitchPresenter presenter =
                new StalkingSwitchPresenter(contextProvider.get(), adapterProvider.get(), repositoryProvider.get());
        // The navigator goes in as its provider, which leaves resolving it to the presenter.
        PresenterInjector.injectNavigatorProvider(presenter, navigatorProvider);
        PresenterInjector.injectAnalytics(presenter, analyticsProvider.get());
        PresenterInjector.injectPurchaseRepository(presenter, stalkerApiProvider.get());
        // repositoryProvider and contextProvider are each called a second time here. The injected
        // object is the constructor's object only if the provider returns one shared instance.
        PresenterInjector.injectStalkingRepository(presenter, repositoryProvider.get());
        PresenterInjector.injectContext(presenter, contextProvider.get());
        return presenter;
    }

    /**
     * Only the constructor's three values are set; none of the PresenterInjector calls run.
     */
    public static StalkingSwitchPresenter newInstance(Context context,
        StalkingSwitchAdapter adapter,
        InstaRepository repository) {
        return new StalkingSwitchPresenter(context, adapter, repository);
    }

}
