// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase.StartAppSDK): its global switches.
package com.startapp.sdk.adsbase;

/** The stand-in serves the same blank ads whatever the switches say. */
public class StartAppSDK {
    public static void setTestAdsEnabled(boolean enabled) {
        // Blank ads either way.
    }

    public static void enableReturnAds(boolean enabled) {
        // No return ads are served.
    }
}
