/*
 * Dagger factory for StalkingItemPresenter. Each get builds a new presenter, passing a repository
 * to its constructor and then setting the inherited navigator, analytics, StalkerApi, repository
 * and context through PresenterInjector. create is the static way to build the factory.
 */
package works.cheers.instastalker.ui.stalkinglist;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

/**
 * Dagger factory. stalkingRepositoryProvider.get() is called twice, once for the constructor and
 * once for injectStalkingRepository. The two are the same object only if that provider is scoped.
 */
public final class StalkingItemPresenterFactory implements Factory<StalkingItemPresenter> {
  private final Provider<InstaRepository> stalkingRepositoryProvider;

  /**
   * baseProvider supplies the Navigator, appProvider the AnalyticsTracker and dataProvider the
   * StalkerApi.
   */
  private final Provider<Navigator> baseProvider;

  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<StalkerApi> dataProvider;

  private final Provider<Context> contextProvider;

  public StalkingItemPresenterFactory(Provider<InstaRepository> stalkingRepositoryProvider,
      Provider<Navigator> baseProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> dataProvider,
      Provider<Context> contextProvider) {
    this.stalkingRepositoryProvider = stalkingRepositoryProvider;
    this.baseProvider = baseProvider;
    this.appProvider = appProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StalkingItemPresenter get() {
    return newInstance(stalkingRepositoryProvider, baseProvider, appProvider, dataProvider, contextProvider);
  }

  public static StalkingItemPresenter newInstance(Provider<InstaRepository> stalkingRepositoryProvider,
      Provider<Navigator> baseProvider,
      Provider<AnalyticsTracker> appProvider,
      Provider<StalkerApi> dataProvider,
      Provider<Context> contextProvider) {
    // The constructor runs first because PresenterInjector writes into an existing instance. The
    // repository given here is the one the presenter counts stalkings with for purchase analytics.
    StalkingItemPresenter instance = new StalkingItemPresenter(stalkingRepositoryProvider.get());
    // Only the navigator is kept as a Provider, so it is looked up on each navigation; the other
    // dependencies are resolved once while the presenter is built.
    PresenterInjector.injectNavigatorProvider(instance, baseProvider);
    PresenterInjector.injectAnalytics(instance, appProvider.get());
    PresenterInjector.injectPurchaseRepository(instance, dataProvider.get());
    PresenterInjector.injectStalkingRepository(instance, stalkingRepositoryProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Takes the constructor's argument order, with the repository first, unlike
   * MediaItemPresenterFactory where it comes fourth.
   */
  public static StalkingItemPresenterFactory create(Provider<InstaRepository> stalkingRepositoryProvider,
      Provider<Navigator> baseProvider,
      Provider<AnalyticsTracker> appProvider,
      Provider<StalkerApi> dataProvider,
      Provider<Context> contextProvider) {
    return new StalkingItemPresenterFactory(stalkingRepositoryProvider, baseProvider, appProvider, dataProvider, contextProvider);
  }
}
