/*
 * Exposes ActivityModule's Context, which is the activity itself, as a Dagger Factory. Each
 * request goes through get, provide and provideContext to provideContextChecked, which rejects a
 * null result with a NullPointerException.
 */
package works.cheers.instastalker.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override 
  public Context get() {
    return provide();
  }

  public Context provide() {
    return provideContext(module);
  }

  public static Context provideContext(ActivityModule module) {
    return provideContextChecked(module);
  }

  public static ContextFactory create(ActivityModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContextChecked(ActivityModule instance) {
    // The module holds the activity from its constructor, so this check only fails if that
    // activity was null.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
