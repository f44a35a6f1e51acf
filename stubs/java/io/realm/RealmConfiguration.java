// Stand-in for Realm Java (io.realm.RealmConfiguration), which runs only on a device.
package io.realm;

/**
 * The in-memory store has no file, schema or migration, so the settings are not kept.
 */
public class RealmConfiguration {
    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder name(String name) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
