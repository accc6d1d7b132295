/*
 * Dagger Factory that creates a new TaggedUserPresenter on each get. The constructor stores the
 * five providers. newPresenter constructs the presenter with a Context and then calls
 * PresenterInjector in a fixed order for the navigator provider, analytics, the StalkerApi and
 * InstaRepository instances and the context. The static create builds the factory from the same
 * five providers.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class TaggedUserPresenterFactory implements Factory<TaggedUserPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Handed to the presenter as a Provider, so no Navigator is fetched while the presenter is
   * built.
   */
  private final Provider<Navigator> baseComponentProvider;

  private final Provider<AnalyticsTracker> appComponentProvider;

  private final Provider<StalkerApi> repositoryProvider;

  private final Provider<InstaRepository> databaseProvider;

  public TaggedUserPresenterFactory(
      Provider<Context> contextProvider,
      Provider<Navigator> baseComponentProvider,
      Provider<AnalyticsTracker> appComponentProvider,
      Provider<StalkerApi> repositoryProvider,
      Provider<InstaRepository> databaseProvider) {
    this.contextProvider = contextProvider;
    this.baseComponentProvider = baseComponentProvider;
    this.appComponentProvider = appComponentProvider;
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TaggedUserPresenter get() {
    return createPresenter();
  }

  /**
   * Each call returns a new presenter, so row holders never share one.
   */
  public TaggedUserPresenter createPresenter() {
    return newPresenter(
        contextProvider, baseComponentProvider, appComponentProvider, repositoryProvider, databaseProvider);
  }

  public static TaggedUserPresenter newPresenter(
      Provider<Context> contextProvider,
      Provider<Navigator> baseComponentProvider,
      Provider<AnalyticsTracker> appComponentProvider,
      Provider<StalkerApi> repositoryProvider,
      Provider<InstaRepository> databaseProvider) {
    // A Context must be fetched before construction, because the constructor requires one.
    TaggedUserPresenter instance = new TaggedUserPresenter(contextProvider.get());
    PresenterInjector.injectNavigatorProvider(instance, baseComponentProvider);
    // Analytics and both repositories are taken from their providers once for each presenter
    // built.
    PresenterInjector.injectAnalytics(instance, appComponentProvider.get());
    PresenterInjector.injectPurchaseRepository(instance, repositoryProvider.get());
    PresenterInjector.injectStalkingRepository(instance, databaseProvider.get());
    // Calls contextProvider.get() again, separately from the call passed to the constructor.
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static TaggedUserPresenterFactory create(
      Provider<Context> contextProvider,
      Provider<Navigator> baseComponentProvider,
      Provider<AnalyticsTracker> appComponentProvider,
      Provider<StalkerApi> repositoryProvider,
      Provider<InstaRepository> databaseProvider) {
    return new TaggedUserPresenterFactory(
        contextProvider, baseComponentProvider, appComponentProvider, repositoryProvider, databaseProvider);
  }
}
