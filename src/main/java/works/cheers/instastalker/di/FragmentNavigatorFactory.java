/*
 * Supplies the Navigator of a FragmentModule to Dagger. get() passes through provide() and
 * provideNavigator() to provideBasePresenterChecked(), which reads getNavigator() from the module
 * on every call.
 */
package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.ui.base.navigator.Navigator;

@SuppressWarnings("all")
public final class FragmentNavigatorFactory implements Factory<Navigator> {
  private final FragmentModule module;

  public FragmentNavigatorFactory(FragmentModule module) {
    this.module = module;
  }

  @Override 
  public Navigator get() {
    return provide();
  }

  public Navigator provide() {
    return provideNavigator(module);
  }

  public static Navigator provideNavigator(FragmentModule module) {
    return provideBasePresenterChecked(module);
  }

  public static FragmentNavigatorFactory create(FragmentModule module) {
    return new FragmentNavigatorFactory(module);
  }

  /**
   * A null from getNavigator() throws a NullPointerException with this message, so Dagger never
   * injects a null navigator.
   */
  public static Navigator provideBasePresenterChecked(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
