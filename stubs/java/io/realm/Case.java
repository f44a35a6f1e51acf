// Stand-in for Realm Java (io.realm.Case), which runs only on a device.
package io.realm;

public enum Case {
    /**
     * Realm also has SENSITIVE, which is missing here.
     */
    INSENSITIVE
}
