/*
 * Exposes the Application's Resources as a Dagger Factory. Each request goes through
 * provideResourcesChecked, which asks AppModule again on every call and throws a
 * NullPointerException with a fixed message if it returns null.
 */
package works.cheers.instastalker.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public ResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override 
  public Resources get() {
    return provide();
  }

  public Resources provide() {
    return provideResources(module);
  }

  public static Resources provideResources(AppModule module) {
    return provideResourcesChecked(module);
  }

  public static ResourcesFactory create(AppModule module) {
    return new ResourcesFactory(module);
  }

  public static Resources provideResourcesChecked(AppModule instance) {
    // The resources come from the Application rather than an activity, so they follow the
    // application-level configuration.
    return Preconditions.checkNotNull(instance.getResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
