/*
 * Supplies the AnalyticsTracker of an ActivityModule to Dagger. get() goes through provide() and
 * provideAnalyticsTracker() to provideInstaStalkerChecked(), which asks the module for the tracker
 * on every call and caches nothing.
 */
package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.AnalyticsTracker;

@SuppressWarnings("all")
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final ActivityModule module;

  public AnalyticsTrackerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override 
  public AnalyticsTracker get() {
    return provide();
  }

  public AnalyticsTracker provide() {
    return provideAnalyticsTracker(module);
  }

  public static AnalyticsTracker provideAnalyticsTracker(ActivityModule module) {
    return provideInstaStalkerChecked(module);
  }

  public static AnalyticsTrackerFactory create(ActivityModule module) {
    return new AnalyticsTrackerFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message when the module
   * returns null, so a null tracker is never injected.
   */
  public static AnalyticsTracker provideInstaStalkerChecked(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
