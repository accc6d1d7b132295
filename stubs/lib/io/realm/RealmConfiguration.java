/*
 * Stand-in for Realm (io.realm.RealmConfiguration): names the Realm file, its schema version and the
 * migration. The in-memory store is chosen by the file name, as Realm chooses the file: every
 * configuration built here uses Realm's default name, so all of them open the same store.
 */
package io.realm;

public class RealmConfiguration {

    /** Realm's default file name. */
    private static final String DEFAULT_REALM_NAME = "default.realm";

    final String realmFileName;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        realmFileName = DEFAULT_REALM_NAME;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
