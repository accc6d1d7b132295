/*
 * Exposes AppModule's application Context through Dagger's Factory interface. get, provide and
 * provideContext all lead to provideContextChecked, which asks the module and throws a
 * NullPointerException with a fixed message if it gets null. create only wraps the constructor,
 * and the module reference never changes after construction.
 */
package works.cheers.instastalker.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class AppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override 
  public Context get() {
    return provide();
  }

  public Context provide() {
    return provideContext(module);
  }

  public static Context provideContext(AppModule module) {
    return provideContextChecked(module);
  }

  public static AppContextFactory create(AppModule module) {
    return new AppContextFactory(module);
  }

  public static Context provideContextChecked(AppModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
