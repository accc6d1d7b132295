/*
 * Supplies the Navigator of an ActivityModule to Dagger. get() goes through provide() and
 * provideNavigator() to provideBasePresenterChecked(), which asks the module on each call and
 * keeps nothing.
 */
package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.ui.base.navigator.Navigator;

@SuppressWarnings("all")
public final class NavigatorFactory implements Factory<Navigator> {
  private final ActivityModule module;

  public NavigatorFactory(ActivityModule module) {
    this.module = module;
  }

  @Override 
  public Navigator get() {
    return provide();
  }

  public Navigator provide() {
    return provideNavigator(module);
  }

  public static Navigator provideNavigator(ActivityModule module) {
    return provideBasePresenterChecked(module);
  }

  public static NavigatorFactory create(ActivityModule module) {
    return new NavigatorFactory(module);
  }

  /**
   * A null navigator from the module throws a NullPointerException carrying this message.
   */
  public static Navigator provideBasePresenterChecked(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
