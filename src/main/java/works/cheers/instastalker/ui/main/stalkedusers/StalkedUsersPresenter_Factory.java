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
public final class StalkedUsersPresenter_Factory implements a.a.b_2<StalkedUsersPresenterImpl> {
  private javax.a.a_2<Context> contextProvider;
  private javax.a.a_2<StalkedUsersAdapter> adapterProvider;
  private javax.a.a_2<InstaRepository> stalkingRepositoryProvider;
  private javax.a.a_2<Navigator> componentProvider;
  private javax.a.a_2<AnalyticsTracker> applicationProvider;
  private javax.a.a_2<StalkerApi> userSettingsProvider;

  @Override
  public StalkedUsersPresenterImpl a() {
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
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<StalkedUsersAdapter> adapterProvider,
      javax.a.a_2<InstaRepository> stalkingRepositoryProvider,
      javax.a.a_2<Navigator> componentProvider,
      javax.a.a_2<AnalyticsTracker> applicationProvider,
      javax.a.a_2<StalkerApi> userSettingsProvider) {
    // The constructor already gets context and repository. The injector calls below set them again
    // from fresh provider calls, so both agree only if those providers return the same instance.
    StalkedUsersPresenterImpl stalkedUsersPresenter =
        new StalkedUsersPresenterImpl(
            contextProvider.a(), adapterProvider.a(), stalkingRepositoryProvider.a());
    // Unlike the other injections, the navigator is passed as its provider, not as a resolved
    // instance.
    PresenterInjector.injectNavigatorProvider(stalkedUsersPresenter, componentProvider);
    PresenterInjector.injectAnalytics(stalkedUsersPresenter, applicationProvider.a());
    PresenterInjector.injectStalkerApi(stalkedUsersPresenter, userSettingsProvider.a());
    PresenterInjector.injectStalkingRepository(
        stalkedUsersPresenter, stalkingRepositoryProvider.a());
    PresenterInjector.injectContext(stalkedUsersPresenter, contextProvider.a());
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
