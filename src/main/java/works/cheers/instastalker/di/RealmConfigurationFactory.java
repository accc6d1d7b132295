/*
 * Stateless factory for the Realm configuration. create always returns INSTANCE, and each get
 * rebuilds the configuration through AppModule.provideRealmConfiguration, with schema version 3
 * and InstaMigration, throwing a NullPointerException if the result is null.
 */
package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

@SuppressWarnings("all")
public final class RealmConfigurationFactory implements Factory<RealmConfiguration> {
  @Override 
  public RealmConfiguration get() {
    return provide();
  }

  public RealmConfiguration provide() {
    return provideRealmConfiguration();
  }

  public static RealmConfiguration provideRealmConfiguration() {
    return provideRealmConfigurationChecked();
  }

  private static final RealmConfigurationFactory INSTANCE = new RealmConfigurationFactory();

  public static RealmConfigurationFactory create() {
    return INSTANCE;
  }

  public static RealmConfiguration provideRealmConfigurationChecked() {
    // Configurations built by separate calls describe the same schema version and migration, but
    // they are separate objects.
    return Preconditions.checkNotNull(AppModule.provideRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
