package works.cheers.instastalker.ui.stalkingdetail;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

/**
 * Builds the presenter from constructor arguments, then sets base-class fields through
 * PresenterInjector. Each get() returns a new instance.
 */
public final class StalkingDetailPresenter_Factory implements Factory<StalkingDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<InstagramApi> userRepositoryProvider;

  private final Provider<InstaRepository> stalkerRepositoryProvider;

  private final Provider<Navigator> baseProvider;

  private final Provider<AnalyticsTracker> appProvider;

  private final Provider<StalkerApi> preferencesProvider;

  public StalkingDetailPresenter_Factory(
      Provider<Context> contextProvider, 
      Provider<InstagramApi> userRepositoryProvider, 
      Provider<InstaRepository> stalkerRepositoryProvider, 
      Provider<Navigator> baseProvider, 
      Provider<AnalyticsTracker> appProvider, 
      Provider<StalkerApi> preferencesProvider) {  
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.stalkerRepositoryProvider = stalkerRepositoryProvider;
    this.baseProvider = baseProvider;
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StalkingDetailPresenter get() {  
    return newInstance(contextProvider, userRepositoryProvider, stalkerRepositoryProvider, baseProvider, appProvider, preferencesProvider);
  }

  public static StalkingDetailPresenter newInstance(
      Provider<Context> contextProvider, 
      Provider<InstagramApi> userRepositoryProvider, 
      Provider<InstaRepository> stalkerRepositoryProvider, 
      Provider<Navigator> baseProvider, 
      Provider<AnalyticsTracker> appProvider, 
      Provider<StalkerApi> preferencesProvider) {

    // The constructor receives only the context and the two repositories. Navigator, analytics and
    // StalkerApi are set afterwards, so the constructor must not use them.
    StalkingDetailPresenter instance = new StalkingDetailPresenter(
      contextProvider.get(), 
      userRepositoryProvider.get(),       
      stalkerRepositoryProvider.get()
    );
    
    // The Provider itself is stored, not an instance; the presenter calls navigatorProvider.get()
    // at each use.
    PresenterInjector.injectNavigatorProvider(instance, baseProvider);
    PresenterInjector.injectAnalytics(instance, appProvider.get());
    PresenterInjector.injectPurchaseRepository(instance, preferencesProvider.get());
    // Both providers are queried again here, so these base-class fields get whatever the bindings
    // return on this second call.
    PresenterInjector.injectStalkingRepository(instance, stalkerRepositoryProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static StalkingDetailPresenter_Factory create(
      Provider<Context> contextProvider, 
      Provider<InstagramApi> userRepositoryProvider, 
      Provider<InstaRepository> stalkerRepositoryProvider, 
      Provider<Navigator> baseProvider, 
      Provider<AnalyticsTracker> appProvider, 
      Provider<StalkerApi> preferencesProvider) {  
    return new StalkingDetailPresenter_Factory(contextProvider, userRepositoryProvider, stalkerRepositoryProvider, baseProvider, appProvider, preferencesProvider);
  }
}
