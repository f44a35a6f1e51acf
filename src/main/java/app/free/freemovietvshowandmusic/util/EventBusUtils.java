/*
 * Keeps a list of registered objects per BusHolder. register skips an object equal to one already
 * held, so each is stored once, and unregister removes that entry, doing nothing if it is absent.
 */
package app.free.freemovietvshowandmusic.util;

import java.util.ArrayList;
import java.util.List;

/** A tiny event holder: it only remembers which objects are registered. */
public class EventBusUtils {

    public static class BusHolder {
        final List<Object> registered = new ArrayList<>();
    }

    public static BusHolder create() {
        return new BusHolder();
    }

    public static void register(BusHolder holder, Object obj) {
        if (!holder.registered.contains(obj)) {
            holder.registered.add(obj);
        }
    }

    public static void unregister(BusHolder holder, Object obj) {
        holder.registered.remove(obj);
    }
}
