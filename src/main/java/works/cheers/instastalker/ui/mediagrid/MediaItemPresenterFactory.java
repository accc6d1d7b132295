/*
 * Dagger factory for MediaItemPresenter. It holds five providers, and each get builds a fresh
 * presenter through the no-argument constructor and then fills its inherited fields through
 * PresenterInjector. create is the static way to build the factory itself.
 */
package works.cheers.instastalker.ui.mediagrid;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class MediaItemPresenterFactory implements Factory<MediaItemPresenter> {
  /**
   * baseProvider supplies the Navigator, appProvider the AnalyticsTracker and dataProvider the
   * StalkerApi.
   */
  private final Provider<Navigator> baseProvider;

  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<StalkerApi> dataProvider;

  private final Provider<InstaRepository> stalkingRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MediaItemPresenterFactory(Provider<Navigator> baseProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> dataProvider,
      Provider<InstaRepository> stalkingRepositoryProvider, Provider<Context> contextProvider) {
    this.baseProvider = baseProvider;
    this.appProvider = appProvider;
    this.dataProvider = dataProvider;
    this.stalkingRepositoryProvider = stalkingRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaItemPresenter get() {
    return newInstance(baseProvider, appProvider, dataProvider, stalkingRepositoryProvider, contextProvider);
  }

  /**
   * The navigator goes in as its Provider, so it is looked up on each navigation. The other four
   * are resolved once here, and whether presenters share those objects depends on how their
   * providers are scoped.
   */
  public static MediaItemPresenter newInstance(Provider<Navigator> baseProvider,
      Provider<AnalyticsTracker> appProvider,
      Provider<StalkerApi> dataProvider,
      Provider<InstaRepository> stalkingRepositoryProvider,
      Provider<Context> contextProvider) {
    MediaItemPresenter instance = new MediaItemPresenter();
    PresenterInjector.injectNavigatorProvider(instance, baseProvider);
    PresenterInjector.injectAnalytics(instance, appProvider.get());
    // The StalkerApi instance is what injectPurchaseRepository receives.
    PresenterInjector.injectPurchaseRepository(instance, dataProvider.get());
    PresenterInjector.injectStalkingRepository(instance, stalkingRepositoryProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Builds the same factory as the constructor, with the same argument order.
   */
  public static MediaItemPresenterFactory create(Provider<Navigator> baseProvider,
      Provider<AnalyticsTracker> appProvider,
      Provider<StalkerApi> dataProvider,
      Provider<InstaRepository> stalkingRepositoryProvider,
      Provider<Context> contextProvider) {
    return new MediaItemPresenterFactory(baseProvider, appProvider, dataProvider, stalkingRepositoryProvider, contextProvider);
  }
}
