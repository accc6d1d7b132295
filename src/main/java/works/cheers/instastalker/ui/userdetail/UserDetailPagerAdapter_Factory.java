/*
 * Builds pager adapters for Dagger from a FragmentManager provider and a Resources provider. get()
 * and the static provideInstance both construct a new adapter on every call, reading each provider
 * at that moment, while create only wraps the two providers in a factory without building
 * anything.
 */
package works.cheers.instastalker.ui.userdetail;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserDetailPagerAdapter_Factory implements Factory<UserDetailPagerAdapter> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public UserDetailPagerAdapter_Factory(
      Provider<FragmentManager> fragmentManagerProvider, Provider<Resources> resourcesProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public UserDetailPagerAdapter get() {
    return provideInstance(fragmentManagerProvider, resourcesProvider);
  }

  public static UserDetailPagerAdapter provideInstance(
      Provider<FragmentManager> fragmentManagerProvider, Provider<Resources> resourcesProvider) {
    // The user is not set here; the activity calls setUser after injection.
    return new UserDetailPagerAdapter(fragmentManagerProvider.get(), resourcesProvider.get());
  }

  public static UserDetailPagerAdapter_Factory create(
      Provider<FragmentManager> fragmentManagerProvider, Provider<Resources> resourcesProvider) {
    return new UserDetailPagerAdapter_Factory(fragmentManagerProvider, resourcesProvider);
  }
}
