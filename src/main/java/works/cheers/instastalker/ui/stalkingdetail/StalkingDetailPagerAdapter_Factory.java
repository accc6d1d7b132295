/*
 * Dagger factory for the pager adapter. It keeps the two providers, and each get() builds a new
 * adapter from the values the providers return at that moment; nothing is cached here. create()
 * only wraps the providers, while newInstance() resolves them and calls the constructor.
 */
package works.cheers.instastalker.ui.stalkingdetail;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StalkingDetailPagerAdapter_Factory implements Factory<StalkingDetailPagerAdapter> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public StalkingDetailPagerAdapter_Factory(Provider<FragmentManager> fragmentManagerProvider, Provider<Resources> resourcesProvider) {  
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StalkingDetailPagerAdapter get() {  
    return newInstance(fragmentManagerProvider, resourcesProvider);
  }

  public static StalkingDetailPagerAdapter newInstance(Provider<FragmentManager> fragmentManagerProvider, Provider<Resources> resourcesProvider) {
    return new StalkingDetailPagerAdapter(fragmentManagerProvider.get(), resourcesProvider.get());
  }

  public static StalkingDetailPagerAdapter_Factory create(Provider<FragmentManager> fragmentManagerProvider, Provider<Resources> resourcesProvider) {  
    return new StalkingDetailPagerAdapter_Factory(fragmentManagerProvider, resourcesProvider);
  }
}
