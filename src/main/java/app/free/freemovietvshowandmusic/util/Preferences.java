/*
 * Opens the named SharedPreferences file in private mode once, at construction, and hands out that
 * same instance for every read and write.
 */
package app.free.freemovietvshowandmusic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file.
 */
public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
