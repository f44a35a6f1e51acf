// Stand-in for the StartApp SDK (com.startapp.sdk.ads.nativead.StartAppNativeAd).
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

/** Loads as many blank native ads as the preferences ask for, and reports them received. */
public class StartAppNativeAd extends Ad {
    // Side of the blank image, in pixels.
    private static final int IMAGE_SIDE = 100;

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        // Always succeeds with exactly adsNumber ads; the SDK may give fewer, or call
        // onFailedToReceiveAd.
        postToMain(() -> {
            nativeAds.clear();
            for (int i = 0; i < preferences.adsNumber; i++) {
                Bitmap bitmap = preferences.autoBitmapDownload
                        ? Bitmap.createBitmap(IMAGE_SIDE, IMAGE_SIDE, Bitmap.Config.ARGB_8888) : null;
                nativeAds.add(new NativeAdDetails(bitmap));
            }
            listener.onReceiveAd(this);
        });
    }

    /** The ads of the last load. */
    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
