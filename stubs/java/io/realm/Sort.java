// Stand-in for Realm Java (io.realm.Sort), which runs only on a device.
package io.realm;

public enum Sort {
    /**
     * Realm also has ASCENDING, which is missing here.
     */
    DESCENDING
}
