/*
 * Builds TaggedUserPresenter instances for dependency injection. The five providers are stored
 * when the factory is constructed. Each get() goes through createPresenter to newInstance, which
 * constructs a new presenter and then hands it its dependencies through PresenterInjector. Nothing
 * is cached, so every get() returns a separate presenter.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class TaggedUserPresenterFactory implements Factory<TaggedUserPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this field holds the Navigator provider, and it is passed on unresolved.
   */
  private final Provider<Navigator> injectorProvider;

  private final Provider<AnalyticsTracker> appProvider;

  /**
   * Supplies the StalkerApi that injectPurchaseRepository receives.
   */
  private final Provider<StalkerApi> repositoryProvider;

  /**
   * Supplies the InstaRepository that injectStalkingRepository receives.
   */
  private final Provider<InstaRepository> dataProvider;

  public TaggedUserPresenterFactory(
        Provider<Context> contextProvider,
        Provider<Navigator> injectorProvider,
        Provider<AnalyticsTracker> appProvider,
        Provider<StalkerApi> repositoryProvider,
        Provider<InstaRepository> dataProvider) {
    this.contextProvider = contextProvider;
    this.injectorProvider = injectorProvider;
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public TaggedUserPresenter get() {
    return createPresenter();
  }
  
  public TaggedUserPresenter createPresenter() {
    return newInstance(contextProvider, injectorProvider, appProvider, repositoryProvider, dataProvider);
  }

  public static TaggedUserPresenter newInstance(Provider<Context> contextProvider, Provider<Navigator> injectorProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> repositoryProvider, Provider<InstaRepository> dataProvider) {
    // The presenter is constructed with a Context first; all injection happens afterwards, on the
    // finished object.
    TaggedUserPresenter instance = new TaggedUserPresenter(contextProvider.get());
    // Only the Navigator dependency is handed over as the Provider itself; the other dependencies
    // are resolved with get() here, at creation time.
    PresenterInjector.injectNavigatorProvider(instance, injectorProvider);
    PresenterInjector.injectAnalytics(instance, appProvider.get());
    PresenterInjector.injectPurchaseRepository(instance, repositoryProvider.get());
    PresenterInjector.injectStalkingRepository(instance, dataProvider.get());
    // contextProvider is asked a second time, so the constructor's field and the injected context
    // each come from their own get() call.
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
  
  /**
   * Static entry point that does the same as calling the constructor with these providers.
   */
  public static TaggedUserPresenterFactory create(
        Provider<Context> contextProvider,
        Provider<Navigator> injectorProvider,
        Provider<AnalyticsTracker> appProvider,
        Provider<StalkerApi> repositoryProvider,
        Provider<InstaRepository> dataProvider) {
    return new TaggedUserPresenterFactory(contextProvider, injectorProvider, appProvider, repositoryProvider, dataProvider);
  }
}
