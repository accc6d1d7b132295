/*
 * Exposes ViewModule's Context, which is the activity a view was created in, as a Dagger Factory.
 * All paths reach provideContextChecked, which asks the module on each call and throws a
 * NullPointerException with a fixed message when it gets null.
 */
package works.cheers.instastalker.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ViewContextFactory implements Factory<Context> {
  private final ViewModule module;

  public ViewContextFactory(ViewModule module) {
    this.module = module;
  }

  @Override 
  public Context get() {
    return provide();
  }

  public Context provide() {
    return provideContext(module);
  }

  public static Context provideContext(ViewModule module) {
    return provideContextChecked(module);
  }

  public static ViewContextFactory create(ViewModule module) {
    return new ViewContextFactory(module);
  }

  public static Context provideContextChecked(ViewModule instance) {
    // The context is captured once when the module is constructed, so every call returns that same
    // activity.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
