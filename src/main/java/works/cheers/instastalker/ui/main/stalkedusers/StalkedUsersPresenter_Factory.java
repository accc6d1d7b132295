/*
 * Builds the stalked-users presenter from six providers. get calls createPresenter, which passes
 * them to the provider-taking newInstance. That overload constructs the presenter with context,
 * adapter and repository, then sets the navigator, analytics, purchase repository, stalking
 * repository and context through PresenterInjector. The second newInstance overload runs the
 * constructor alone, with no injector calls.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

import android.content.Context;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class StalkedUsersPresenter_Factory implements dagger.internal.Factory<StalkedUsersPresenterImpl> {
  /**
   * Providers are kept rather than their values, so each createPresenter call fetches its values
   * at build time.
   */
  private javax.inject.Provider<Context> contextProvider;
  private javax.inject.Provider<StalkedUsersAdapter> adapterProvider;
  private javax.inject.Provider<InstaRepository> stalkingRepositoryProvider;
  private javax.inject.Provider<Navigator> navigatorProvider;
  private javax.inject.Provider<AnalyticsTracker> analyticsProvider;
  private javax.inject.Provider<StalkerApi> stalkerApiProvider;

  public StalkedUsersPresenter_Factory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StalkedUsersAdapter> adapterProvider,
      javax.inject.Provider<InstaRepository> stalkingRepositoryProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<StalkerApi> stalkerApiProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.stalkingRepositoryProvider = stalkingRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.stalkerApiProvider = stalkerApiProvider;
  }

  @Override
  public StalkedUsersPresenterImpl get() {
    return createPresenter();
  }

  public StalkedUsersPresenterImpl createPresenter() {
    return newInstance(
        contextProvider,
        adapterProvider,
        stalkingRepositoryProvider,
        navigatorProvider,
        analyticsProvider,
        stalkerApiProvider);
  }

  public static StalkedUsersPresenterImpl newInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StalkedUsersAdapter> adapterProvider,
      javax.inject.Provider<InstaRepository> stalkingRepositoryProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<StalkerApi> stalkerApiProvider) {
    // The context and repository providers are each asked twice, once for the constructor and once
    // for the injector calls below.
    StalkedUsersPresenterImpl stalkedUsersPresenter =
        new StalkedUsersPresenterImpl(
            contextProvider.get(), adapterProvider.get(), stalkingRepositoryProvider.get());
    // The navigator goes in as its provider, not as a value, and the presenter calls get on it
    // only when it navigates.
    PresenterInjector.injectNavigatorProvider(stalkedUsersPresenter, navigatorProvider);
    PresenterInjector.injectAnalytics(stalkedUsersPresenter, analyticsProvider.get());
    PresenterInjector.injectPurchaseRepository(stalkedUsersPresenter, stalkerApiProvider.get());
    PresenterInjector.injectStalkingRepository(
        stalkedUsersPresenter, stalkingRepositoryProvider.get());
    PresenterInjector.injectContext(stalkedUsersPresenter, contextProvider.get());
    return stalkedUsersPresenter;
  }

  /**
   * Builds with the constructor only, so the navigator, analytics and other injected members stay
   * as the constructor leaves them.
   */
  public static StalkedUsersPresenterImpl newInstance(
      Context context, StalkedUsersAdapter adapter, InstaRepository stalkingRepository) {
    return new StalkedUsersPresenterImpl(context, adapter, stalkingRepository);
  }
}
