// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase.StartAppAd): the full-page ad.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * A full-page ad. Loading always succeeds with a blank ad; showing it reports it displayed, then
 * hidden, as if the user closed it.
 */
public class StartAppAd extends Ad {
    private AdMode loadedMode;

    public enum AdMode {
        FULLPAGE
    }

    public StartAppAd(Context context) {
        super(context);
    }

    public static void disableAutoInterstitial() {
        // The stand-in shows no ad of its own accord.
    }

    public static void disableSplash() {
        // The stand-in has no splash ad.
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        // Loading never fails here: onFailedToReceiveAd is never called, which the SDK does when
        // no ad is served.
        postToMain(() -> {
            loadedMode = mode;
            listener.onReceiveAd(this);
        });
    }

    public void showAd(AdDisplayListener listener) {
        postToMain(() -> {
            // Nothing was loaded to show.
            if (loadedMode == null) {
                listener.adNotDisplayed(this);
                return;
            }
            // A loaded ad is shown once.
            loadedMode = null;
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
    }
}
