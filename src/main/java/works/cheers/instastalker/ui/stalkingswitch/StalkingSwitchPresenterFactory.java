package works.cheers.instastalker.ui.stalkingswitch;

import a.a.b_2;

import android.content.Context;

import javax.a.a_2;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class StalkingSwitchPresenterFactory implements b_2<StalkingSwitchPresenter> {
    private a_2<Context> contextProvider;
    private a_2<StalkingSwitchAdapter> adapterProvider;
    private a_2<InstaRepository> repositoryProvider;
    private a_2<Navigator> baseDependencyProvider;
    private a_2<AnalyticsTracker> appProvider;
    private a_2<StalkerApi> settingsProvider;


    @Override
    public StalkingSwitchPresenter a() {
        return createPresenter();
    }

    public StalkingSwitchPresenter createPresenter() {
        return createWithInjection(contextProvider, adapterProvider, repositoryProvider,
                baseDependencyProvider, appProvider, settingsProvider);
    }

    /**
     * The constructor gets context, adapter and repository. The injectors then set the rest on the
     * built instance, so they must come after it. The navigator is passed as its provider; every
     * other dependency is passed as the value its provider returns.
     */
    public static StalkingSwitchPresenter createWithInjection(a_2<Context> contextProvider,
        a_2<StalkingSwitchAdapter> adapterProvider, a_2<InstaRepository> repositoryProvider,
        a_2<Navigator> baseDependencyProvider, a_2<AnalyticsTracker> appProvider,
        a_2<StalkerApi> settingsProvider) {
        StalkingSwitchPresenter presenter =
                new StalkingSwitchPresenter(contextProvider.a(), adapterProvider.a(), repositoryProvider.a());
        PresenterInjector.injectNavigatorProvider(presenter, baseDependencyProvider);
        PresenterInjector.injectAnalytics(presenter, appProvider.a());
        PresenterInjector.injectStalkerApi(presenter, settingsProvider.a());
        PresenterInjector.injectRepository(presenter, repositoryProvider.a());
        PresenterInjector.injectContext(presenter, contextProvider.a());
        return presenter;
    }

    /**
     * Constructor only: no navigator, analytics or api are set on this presenter.
     */
    public static StalkingSwitchPresenter newInstance(Context context,
        StalkingSwitchAdapter adapter,
        InstaRepository repository) {
        return new StalkingSwitchPresenter(context, adapter, repository);
    }

}
