package works.cheers.instastalker.ui.main.stalkedusers;

import android.content.Context;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

/**
 * Every request builds a new presenter. Nothing is cached here.
 */
public final class StalkedUsersPresenter_Factory implements dagger.internal.Factory<StalkedUsersPresenterImpl> {
  private javax.inject.Provider<Context> contextProvider;
  private javax.inject.Provider<StalkedUsersAdapter> adapterProvider;
  private javax.inject.Provider<InstaRepository> stalkingRepositoryProvider;
  private javax.inject.Provider<Navigator> componentProvider;
  private javax.inject.Provider<AnalyticsTracker> applicationProvider;
  private javax.inject.Provider<StalkerApi> userSettingsProvider;

  public StalkedUsersPresenter_Factory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StalkedUsersAdapter> adapterProvider,
      javax.inject.Provider<InstaRepository> stalkingRepositoryProvider,
      javax.inject.Provider<Navigator> componentProvider,
      javax.inject.Provider<AnalyticsTracker> applicationProvider,
      javax.inject.Provider<StalkerApi> userSettingsProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.stalkingRepositoryProvider = stalkingRepositoryProvider;
    this.componentProvider = componentProvider;
    this.applicationProvider = applicationProvider;
    this.userSettingsProvider = userSettingsProvider;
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
        componentProvider,
        applicationProvider,
        userSettingsProvider);
  }

  public static StalkedUsersPresenterImpl newInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StalkedUsersAdapter> adapterProvider,
      javax.inject.Provider<InstaRepository> stalkingRepositoryProvider,
      javax.inject.Provider<Navigator> componentProvider,
      javax.inject.Provider<AnalyticsTracker> applicationProvider,
      javax.inject.Provider<StalkerApi> userSettingsProvider) {
    // The constructor already gets context and repository. The injector calls below set them again
    // from fresh provider calls, so both agree only if those providers return the same instance.
    StalkedUsersPresenterImpl stalkedUsersPresenter =
        new StalkedUsersPresenterImpl(
            contextProvider.get(), adapterProvider.get(), stalkingRepositoryProvider.get());
    // Unlike the other injections, the navigator is passed as its provider, not as a resolved
    // instance.
    PresenterInjector.injectNavigatorProvider(stalkedUsersPresenter, componentProvider);
    PresenterInjector.injectAnalytics(stalkedUsersPresenter, applicationProvider.get());
    PresenterInjector.injectPurchaseRepository(stalkedUsersPresenter, userSettingsProvider.get());
    PresenterInjector.injectStalkingRepository(
        stalkedUsersPresenter, stalkingRepositoryProvider.get());
    PresenterInjector.injectContext(stalkedUsersPresenter, contextProvider.get());
    return stalkedUsersPresenter;
  }

  /**
   * This overload runs none of the injector calls, so navigator, analytics, API, repository and
   * context injection are all skipped.
   */
  public static StalkedUsersPresenterImpl newInstance(
      Context context, StalkedUsersAdapter adapter, InstaRepository stalkingRepository) {
    return new StalkedUsersPresenterImpl(context, adapter, stalkingRepository);
  }
}
