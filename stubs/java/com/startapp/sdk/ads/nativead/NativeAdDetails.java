// Stand-in for the StartApp SDK (com.startapp.sdk.ads.nativead.NativeAdDetails): one native ad.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

/** A blank native ad: empty texts, and a blank image when the load asked for bitmaps. */
public class NativeAdDetails {
    private final Bitmap imageBitmap;

    NativeAdDetails(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    /**
     * Always empty here, like the description; the SDK gives the served ad's title.
     */
    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /** A blank ad advertises no app to install. */
    public boolean isApp() {
        return false;
    }

    /** The view that shows this ad; a blank ad has nowhere to send its clicks. */
    public void registerViewForInteraction(View view) {
        // Nothing to register.
    }
}
