/*
 * Exposes the activity's support FragmentManager as a Dagger Factory. get, provide and
 * provideFragmentManager all delegate to provideFragmentManagerChecked, which queries the
 * ActivityModule on every call and throws a NullPointerException with a fixed message if the
 * module returns null.
 */
package works.cheers.instastalker.di;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  public FragmentManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override 
  public FragmentManager get() {
    return provide();
  }

  public FragmentManager provide() {
    return provideFragmentManager(module);
  }

  public static FragmentManager provideFragmentManager(ActivityModule module) {
    return provideFragmentManagerChecked(module);
  }

  public static FragmentManagerFactory create(ActivityModule module) {
    return new FragmentManagerFactory(module);
  }

  public static FragmentManager provideFragmentManagerChecked(ActivityModule instance) {
    // Nothing is cached in this factory, so each call goes back to the activity through the
    // module.
    return Preconditions.checkNotNull(instance.getFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
