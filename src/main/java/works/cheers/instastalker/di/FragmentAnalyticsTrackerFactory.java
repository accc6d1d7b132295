/*
 * Supplies an AnalyticsTracker built by a FragmentModule to Dagger. Each get() takes a Context
 * from the provider. It then passes that Context to the module's provideAnalyticsTracker through
 * the static provideInstaStalker(FragmentModule, Context). Nothing is cached, so the module and
 * the provider are asked again on every call.
 */
package works.cheers.instastalker.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;

@SuppressWarnings("all")
public final class FragmentAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final FragmentModule module;

  private final Provider<Context> contextProvider;

  public FragmentAnalyticsTrackerFactory(FragmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public AnalyticsTracker get() {
    return provide();
  }

  public AnalyticsTracker provide() {
    return provideInstaStalker(module, contextProvider);
  }

  /**
   * The Context is read here, when a tracker is requested, not when the factory is created.
   */
  public static AnalyticsTracker provideInstaStalker(FragmentModule module, Provider<Context> contextProvider) {
    return provideInstaStalker(module, contextProvider.get());
  }

  public static FragmentAnalyticsTrackerFactory create(FragmentModule module, Provider<Context> contextProvider) {
    return new FragmentAnalyticsTrackerFactory(module, contextProvider);
  }

  /**
   * When the module returns null for this context, a NullPointerException with this message is
   * thrown instead of injecting null.
   */
  public static AnalyticsTracker provideInstaStalker(FragmentModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
