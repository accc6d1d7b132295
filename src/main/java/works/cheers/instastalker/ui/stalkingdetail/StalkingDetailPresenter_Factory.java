/*
 * Dagger factory for the detail presenter. Each get() builds a new presenter. The context, user
 * API and repository providers supply the constructor arguments. PresenterInjector then fills the
 * base presenter's navigator provider, analytics, purchase API, stalking repository and context.
 * contextProvider and stalkerRepositoryProvider are each called twice, once for the constructor
 * and once for the injector.
 */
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

public final class StalkingDetailPresenter_Factory implements Factory<StalkingDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<InstagramApi> userRepositoryProvider;

  private final Provider<InstaRepository> stalkerRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<StalkerApi> stalkerApiProvider;

  public StalkingDetailPresenter_Factory(
      Provider<Context> contextProvider, 
      Provider<InstagramApi> userRepositoryProvider, 
      Provider<InstaRepository> stalkerRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<AnalyticsTracker> analyticsProvider, 
      Provider<StalkerApi> stalkerApiProvider) {  
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.stalkerRepositoryProvider = stalkerRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.stalkerApiProvider = stalkerApiProvider;
  }

  @Override
  public StalkingDetailPresenter get() {  
    // Nothing is cached here, so every call returns a new presenter.
    return newInstance(contextProvider, userRepositoryProvider, stalkerRepositoryProvider, navigatorProvider, analyticsProvider, stalkerApiProvider);
  }

  public static StalkingDetailPresenter newInstance(
      Provider<Context> contextProvider, 
      Provider<InstagramApi> userRepositoryProvider, 
      Provider<InstaRepository> stalkerRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<AnalyticsTracker> analyticsProvider, 
      Provider<StalkerApi> stalkerApiProvider) {

    StalkingDetailPresenter instance = new StalkingDetailPresenter(
      contextProvider.get(), 
      userRepositoryProvider.get(),       
      stalkerRepositoryProvider.get()
    );
    
    // The navigator is injected as a provider rather than an instance, and the presenter calls
    // get() on it only when it navigates.
    PresenterInjector.injectNavigatorProvider(instance, navigatorProvider);
    PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
    // The StalkerApi value is handed to the injector's purchase-repository slot.
    PresenterInjector.injectPurchaseRepository(instance, stalkerApiProvider.get());
    // A second get() on the repository provider, separate from the one used for the constructor
    // argument.
    PresenterInjector.injectStalkingRepository(instance, stalkerRepositoryProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static StalkingDetailPresenter_Factory create(
      Provider<Context> contextProvider, 
      Provider<InstagramApi> userRepositoryProvider, 
      Provider<InstaRepository> stalkerRepositoryProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<AnalyticsTracker> analyticsProvider, 
      Provider<StalkerApi> stalkerApiProvider) {  
    // Only stores the providers; none of them is called until get() or newInstance runs.
    return new StalkingDetailPresenter_Factory(contextProvider, userRepositoryProvider, stalkerRepositoryProvider, navigatorProvider, analyticsProvider, stalkerApiProvider);
  }
}
