// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase.Ad): the base of every ad it serves.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An ad made for a context. There is no network here: the stand-in ads load at once, blank.
 */
public class Ad {
    protected final Context context;

    public Ad(Context context) {
        this.context = context;
    }

    /** Listener calls run on the main thread, as the SDK reports on it. */
    protected void postToMain(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
