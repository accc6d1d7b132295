/*
 * Produces Realm instances from a configuration obtained through a provider. provide resolves the
 * provider on every call and passes the result to provideRealmChecked, which opens the Realm
 * through AppModule and rejects a null result with a NullPointerException.
 */
package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RealmFactory implements Factory<Realm> {
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealmFactory(Provider<RealmConfiguration> realmConfigurationProvider) {
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override 
  public Realm get() {
    return provide();
  }

  public Realm provide() {
    return provideRealm(realmConfigurationProvider);
  }

  public static Realm provideRealm(Provider<RealmConfiguration> realmConfigurationProvider) {
    // The configuration is fetched again per call. Each returned Realm is a separate handle for
    // the calling thread and must be closed by its receiver.
    return provideRealmChecked(realmConfigurationProvider.get());
  }

  public static RealmFactory create(Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealmFactory(realmConfigurationProvider);
  }

  public static Realm provideRealmChecked(RealmConfiguration configuration) {
    return Preconditions.checkNotNull(AppModule.provideRealm(configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
