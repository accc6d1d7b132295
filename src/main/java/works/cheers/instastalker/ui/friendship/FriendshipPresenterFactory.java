/*
 * A Dagger factory that builds a new FriendshipPresenterImpl on each get(), from six providers
 * kept in its fields. createWithInjection resolves the context, the event adapter and the
 * repository to call the constructor, then hands the presenter to PresenterInjector. The navigator
 * goes in as its provider, along with the analytics tracker, the StalkerApi as purchase
 * repository, and the repository and context a second time.
 */
package works.cheers.instastalker.ui.friendship;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class FriendshipPresenterFactory implements Factory<FriendshipPresenterImpl> {
    @Override
    public FriendshipPresenterImpl get() {
        return createPresenter();
    }

    /**
     * The fields are final and set once by the constructor. Each get() reads the providers again,
     * so every presenter gets whatever the providers return at that moment.
     */
    private final Provider<Context> contextProvider;
    private final Provider<FriendshipEventAdapter> adapterProvider;
    private final Provider<InstaRepository> repositoryProvider;
    private final Provider<Navigator> baseDependencyProvider;
    private final Provider<AnalyticsTracker> appProvider;
    private final Provider<StalkerApi> settingsProvider;

    public FriendshipPresenterFactory(Provider<Context> contextProvider,
        Provider<FriendshipEventAdapter> adapterProvider, Provider<InstaRepository> repositoryProvider,
        Provider<Navigator> baseDependencyProvider, Provider<AnalyticsTracker> appProvider,
        Provider<StalkerApi> settingsProvider) {

        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.repositoryProvider = repositoryProvider;
        this.baseDependencyProvider = baseDependencyProvider;
        this.appProvider = appProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Delegates to the static builder with the stored providers; get() takes the same path.
     */
    public FriendshipPresenterImpl createPresenter() {
        return createWithInjection(contextProvider, adapterProvider, repositoryProvider,
                baseDependencyProvider, appProvider, settingsProvider);
    }

    /**
     * Static, so a caller that holds providers can build a presenter without a factory instance.
     * The presenter is returned only after all five injector calls have run, so callers never
     * receive it half set.
     */
    public static FriendshipPresenterImpl createWithInjection(Provider<Context> contextProvider,
        Provider<FriendshipEventAdapter> adapterProvider, Provider<InstaRepository> repositoryProvider,
        Provider<Navigator> baseDependencyProvider, Provider<AnalyticsTracker> appProvider,
        Provider<StalkerApi> settingsProvider) {

        // The adapter comes from adapterProvider. When that provider is
        // FriendshipEventAdapterFactory, each presenter gets its own new adapter.
        FriendshipPresenterImpl presenter =
                new FriendshipPresenterImpl(contextProvider.get(), adapterProvider.get(), repositoryProvider.get());
        // The navigator is passed as the provider itself rather than a resolved value, so
        // resolving it is left to the presenter.
        PresenterInjector.injectNavigatorProvider(presenter, baseDependencyProvider);
        PresenterInjector.injectAnalytics(presenter, appProvider.get());
        PresenterInjector.injectPurchaseRepository(presenter, settingsProvider.get());
        // repositoryProvider and contextProvider are each called twice. The injected object is the
        // constructor's object only if the provider returns the same instance every time.
        PresenterInjector.injectStalkingRepository(presenter, repositoryProvider.get());
        PresenterInjector.injectContext(presenter, contextProvider.get());
        return presenter;
    }

    /**
     * Only stores the providers; no presenter is built until createPresenter or get() runs.
     */
    public static FriendshipPresenterFactory newInstance(Provider<Context> contextProvider,
        Provider<FriendshipEventAdapter> adapterProvider, Provider<InstaRepository> repositoryProvider,
        Provider<Navigator> baseDependencyProvider, Provider<AnalyticsTracker> appProvider,
        Provider<StalkerApi> settingsProvider) {

        return new FriendshipPresenterFactory(contextProvider, adapterProvider, repositoryProvider,
                baseDependencyProvider, appProvider, settingsProvider);
    }
}
