package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.AnalyticsTracker;

@SuppressWarnings("all")
public final class InstaStalkerFactory implements Factory<AnalyticsTracker> {
  private final ActivityModule module;

  public InstaStalkerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override 
  public AnalyticsTracker get() {
    return provide();
  }

  public AnalyticsTracker provide() {
    return provideInstaStalker(module);
  }

  public static AnalyticsTracker provideInstaStalker(ActivityModule module) {
    return provideInstaStalkerChecked(module);
  }

  public static InstaStalkerFactory create(ActivityModule module) {
    return new InstaStalkerFactory(module);
  }

  public static AnalyticsTracker provideInstaStalkerChecked(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getInstaStalker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
