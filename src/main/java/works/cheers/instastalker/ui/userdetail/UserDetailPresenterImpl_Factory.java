/*
 * Builds user detail presenters for Dagger: the constructor receives the context, the remote user
 * source, the stalking api and the local store, and the remaining members are then set through
 * PresenterInjector. get() delegates to the static provideInstance, which creates a new presenter
 * on every call, while create only stores the six providers.
 */
package works.cheers.instastalker.ui.userdetail;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class UserDetailPresenterImpl_Factory implements Factory<UserDetailPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<InstagramApi> userRepositoryProvider;

  private final Provider<StalkerApi> stalkingApiProvider;

  private final Provider<InstaRepository> localStoreProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public UserDetailPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<InstagramApi> userRepositoryProvider,
      Provider<StalkerApi> stalkingApiProvider,
      Provider<InstaRepository> localStoreProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.stalkingApiProvider = stalkingApiProvider;
    this.localStoreProvider = localStoreProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserDetailPresenterImpl get() {
    return provideInstance(
        contextProvider,
        userRepositoryProvider,
        stalkingApiProvider,
        localStoreProvider,
        navigatorProvider,
        analyticsProvider);
  }

  public static UserDetailPresenterImpl provideInstance(
      Provider<Context> contextProvider,
      Provider<InstagramApi> userRepositoryProvider,
      Provider<StalkerApi> stalkingApiProvider,
      Provider<InstaRepository> localStoreProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // The four constructor values are read from their providers here; several providers are read
    // again below for the injected members, so those get the same object only if the binding
    // returns the same one each time.
    UserDetailPresenterImpl instance =
        new UserDetailPresenterImpl(
            contextProvider.get(),
            userRepositoryProvider.get(),
            stalkingApiProvider.get(),
            localStoreProvider.get());
    // The provider itself is stored, not its value, so the navigator is looked up when
    // onFriendshipClick runs rather than at construction.
    PresenterInjector.injectNavigatorProvider(instance, navigatorProvider);
    // These injections set members the presenter uses but does not take in its constructor, such
    // as analytics; the stalking api doubles as the purchase repository and the local store as the
    // stalking repository.
    PresenterInjector.injectAnalytics(instance, analyticsProvider.get());
    PresenterInjector.injectPurchaseRepository(instance, stalkingApiProvider.get());
    PresenterInjector.injectStalkingRepository(instance, localStoreProvider.get());
    PresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get() is called.
   */
  public static UserDetailPresenterImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<InstagramApi> userRepositoryProvider,
      Provider<StalkerApi> stalkingApiProvider,
      Provider<InstaRepository> localStoreProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new UserDetailPresenterImpl_Factory(
        contextProvider,
        userRepositoryProvider,
        stalkingApiProvider,
        localStoreProvider,
        navigatorProvider,
        analyticsProvider);
  }
}
