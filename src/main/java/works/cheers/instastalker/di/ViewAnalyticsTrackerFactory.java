package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.AnalyticsTracker;

/**
 * Hands out whatever ViewModule.getAnalyticsTracker() returns on every get(). Nothing is cached here,
 * so a null from the module throws instead of being injected.
 */
public final class ViewAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    private final ViewModule component;

    @Override
    public AnalyticsTracker get() {
        return provide();
    }

    public ViewAnalyticsTrackerFactory(final ViewModule component) {
        this.component = component;
    }

    public AnalyticsTracker provide() {
        return provideRepository(this.component);
    }

    public static AnalyticsTracker provideRepository(final ViewModule component) {
        return provideNonNull(component);
    }

    public static ViewAnalyticsTrackerFactory create(final ViewModule component) {
        return new ViewAnalyticsTrackerFactory(component);
    }

    public static AnalyticsTracker provideNonNull(final ViewModule component) {
        return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
