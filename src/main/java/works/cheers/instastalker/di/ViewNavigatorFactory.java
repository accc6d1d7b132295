/*
 * Supplies the Navigator held by a ViewModule as a Dagger Factory: get() passes through provide()
 * and provideNavigator() to provideBasePresenterChecked(), which reads module.getNavigator() on
 * every call and rejects a null result.
 */
package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.ui.base.navigator.Navigator;

@SuppressWarnings("all")
public final class ViewNavigatorFactory implements Factory<Navigator> {
  private final ViewModule module;

  public ViewNavigatorFactory(ViewModule module) {
    this.module = module;
  }

  @Override 
  public Navigator get() {
    return provide();
  }

  public Navigator provide() {
    return provideNavigator(module);
  }

  public static Navigator provideNavigator(ViewModule module) {
    return provideBasePresenterChecked(module);
  }

  public static ViewNavigatorFactory create(ViewModule module) {
    return new ViewNavigatorFactory(module);
  }

  public static Navigator provideBasePresenterChecked(ViewModule instance) {
    // A null navigator throws NullPointerException with this message instead of being handed to
    // the class being injected.
    return Preconditions.checkNotNull(instance.getNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
