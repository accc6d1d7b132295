/*
 * Factory that builds a fresh InstaRepositoryImpl from the Realm provider each time get is called.
 * Every instance owns its own stalking subject, so saves made through one instance are not emitted
 * to observers of another.
 */
package works.cheers.instastalker.data.repository;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class InstaRepositoryFactory implements Factory<InstaRepositoryImpl> {
    private final Provider<Realm> realmProvider;

    @Override
    public InstaRepositoryImpl get() {
        return getRepository();
    }

    public InstaRepositoryFactory(final Provider<Realm> realmProvider) {
        this.realmProvider = realmProvider;
    }

    public InstaRepositoryImpl getRepository() {
        return newRepository(this.realmProvider);
    }

    /**
     * The provider itself is passed on, not resolved here; the repository obtains a Realm from it
     * inside each call.
     */
    public static InstaRepositoryImpl newRepository(final Provider<Realm> realmProvider) {
        return new InstaRepositoryImpl(realmProvider);
    }

    public static InstaRepositoryFactory create(final Provider<Realm> realmProvider) {
        return new InstaRepositoryFactory(realmProvider);
    }
}
