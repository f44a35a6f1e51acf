// Stand-in for Realm Java (io.realm.RealmResults), which runs only on a device.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The objects a query found.
 */
public class RealmResults<E> extends ArrayList<E> {
    /**
     * A plain copy of the matches; Realm's results update themselves as the data changes.
     */
    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
