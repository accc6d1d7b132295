/*
 * Builds FollowingUsersPresenter from providers. The constructor arguments come from four
 * providers, and then PresenterInjector sets the navigator provider, analytics tracker, purchase
 * and stalking repositories and context on the result. Each get call builds a new presenter and
 * calls get on the providers again, so whether instances are shared is decided by the providers.
 * newInstance skips the injector steps and sets only the constructor arguments.
 */
package works.cheers.instastalker.ui.main.following;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;
import works.cheers.instastalker.ui.main.users.UserListAdapter;

public final class FollowingUsersPresenter_Factory implements Factory<FollowingUsersPresenter> {
    private Provider<Context> context;
    private Provider<UserListAdapter> adapterProvider;
    private Provider<StalkerApi> stalkerStoreProvider;
    private Provider<InstaRepository> localStoreProvider;
    private Provider<Navigator> navigatorProvider;
    private Provider<AnalyticsTracker> analyticsProvider;

    public FollowingUsersPresenter_Factory(
            Provider<Context> context,
            Provider<UserListAdapter> adapterProvider,
            Provider<StalkerApi> stalkerStoreProvider,
            Provider<InstaRepository> localStoreProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AnalyticsTracker> analyticsProvider
    ) {
        this.context = context;
        this.adapterProvider = adapterProvider;
        this.stalkerStoreProvider = stalkerStoreProvider;
        this.localStoreProvider = localStoreProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public FollowingUsersPresenter get() {
        return createPresenter();
    }

    public FollowingUsersPresenter createPresenter() {
        return provideInstance(context, adapterProvider, stalkerStoreProvider, localStoreProvider,
                navigatorProvider, analyticsProvider);
    }

    public static FollowingUsersPresenter provideInstance(
            Provider<Context> context,
            Provider<UserListAdapter> adapterProvider,
            Provider<StalkerApi> stalkerStoreProvider,
            Provider<InstaRepository> localStoreProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AnalyticsTracker> analyticsProvider
    ) {
        FollowingUsersPresenter result =
                new FollowingUsersPresenter(context.get(), adapterProvider.get(), stalkerStoreProvider.get(), localStoreProvider.get());
        // The provider itself is passed on, so the Navigator is fetched only when the presenter
        // navigates, as in onUserClicked.
        PresenterInjector.injectNavigatorProvider(result, navigatorProvider);
        PresenterInjector.injectAnalytics(result, analyticsProvider.get());
        // The StalkerApi and InstaRepository providers are each called twice, once for the
        // constructor and once here. The presenter's two references match only if those providers
        // return the same instance.
        PresenterInjector.injectPurchaseRepository(result, stalkerStoreProvider.get());
        PresenterInjector.injectStalkingRepository(result, localStoreProvider.get());
        PresenterInjector.injectContext(result, context.get());
        return result;
    }

    public static FollowingUsersPresenter newInstance(
            Context context,
            UserListAdapter adapter,
            StalkerApi stalkerStore,
            InstaRepository localStore
    ) {
        // No PresenterInjector calls run here, so navigator, analytics and the other injected
        // fields keep whatever the constructor leaves.
        return new FollowingUsersPresenter(context, adapter, stalkerStore, localStore);
    }
}
