/*
 * Exposes FragmentModule's Context as a Dagger Factory. Every path ends in provideContextChecked,
 * which asks the module again on each call and turns a null result into a NullPointerException.
 */
package works.cheers.instastalker.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class FragmentContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override 
  public Context get() {
    return provide();
  }

  public Context provide() {
    return provideContext(module);
  }

  public static Context provideContext(FragmentModule module) {
    return provideContextChecked(module);
  }

  public static FragmentContextFactory create(FragmentModule module) {
    return new FragmentContextFactory(module);
  }

  public static Context provideContextChecked(FragmentModule instance) {
    // The module returns the fragment's host activity, which is null while the fragment is not
    // attached, so providing before attachment or after detachment fails here.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
