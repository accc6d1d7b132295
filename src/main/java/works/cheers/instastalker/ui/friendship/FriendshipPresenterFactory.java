package works.cheers.instastalker.ui.friendship;

import a.a.b_2;

import android.content.Context;

import javax.a.a_2;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

/**
 * Keeps the providers; each createPresenter call builds a new presenter from them.
 */
public final class FriendshipPresenterFactory implements b_2<FriendshipPresenterImpl> {
    @Override
    public FriendshipPresenterImpl a() {
        return createPresenter();
    }

    /**
     * Set once in the constructor and reused for every presenter built.
     */
    private final a_2<Context> contextProvider;
    private final a_2<FriendshipEventHolder> adapterProvider;
    private final a_2<InstaRepository> repositoryProvider;
    private final a_2<Navigator> baseDependencyProvider;
    private final a_2<AnalyticsTracker> appProvider;
    private final a_2<StalkerApi> settingsProvider;

    public FriendshipPresenterFactory(a_2<Context> contextProvider,
        a_2<FriendshipEventHolder> adapterProvider, a_2<InstaRepository> repositoryProvider,
        a_2<Navigator> baseDependencyProvider, a_2<AnalyticsTracker> appProvider,
        a_2<StalkerApi> settingsProvider) {

        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.repositoryProvider = repositoryProvider;
        this.baseDependencyProvider = baseDependencyProvider;
        this.appProvider = appProvider;
        this.settingsProvider = settingsProvider;
    }

    public FriendshipPresenterImpl createPresenter() {
        return createWithInjection(contextProvider, adapterProvider, repositoryProvider,
                baseDependencyProvider, appProvider, settingsProvider);
    }

    /**
     * Constructor first, then the injectors, which need the built instance. The navigator is
     * passed as its provider. Repository and context are set again from a second call on their
     * providers.
     */
    public static FriendshipPresenterImpl createWithInjection(a_2<Context> contextProvider,
        a_2<FriendshipEventHolder> adapterProvider, a_2<InstaRepository> repositoryProvider,
        a_2<Navigator> baseDependencyProvider, a_2<AnalyticsTracker> appProvider,
        a_2<StalkerApi> settingsProvider) {

        FriendshipPresenterImpl presenter =
                new FriendshipPresenterImpl(contextProvider.a(), adapterProvider.a(), repositoryProvider.a());
        PresenterInjector.injectNavigatorProvider(presenter, baseDependencyProvider);
        PresenterInjector.injectAnalytics(presenter, appProvider.a());
        PresenterInjector.injectStalkerApi(presenter, settingsProvider.a());
        PresenterInjector.injectRepository(presenter, repositoryProvider.a());
        PresenterInjector.injectContext(presenter, contextProvider.a());
        return presenter;
    }

    /**
     * Only stores the providers; no presenter is built until createPresenter or a() runs.
     */
    public static FriendshipPresenterFactory newInstance(a_2<Context> contextProvider,
        a_2<FriendshipEventHolder> adapterProvider, a_2<InstaRepository> repositoryProvider,
        a_2<Navigator> baseDependencyProvider, a_2<AnalyticsTracker> appProvider,
        a_2<StalkerApi> settingsProvider) {

        return new FriendshipPresenterFactory(contextProvider, adapterProvider, repositoryProvider,
                baseDependencyProvider, appProvider, settingsProvider);
    }
}
