// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase.StartAppSDK): its global switches.
package com.startapp.sdk.adsbase;

/** The switches are only recorded: the stand-in serves the same blank ads either way. */
public class StartAppSDK {
    static boolean testAdsEnabled;
    static boolean returnAdsEnabled = true;

    public static void setTestAdsEnabled(boolean enabled) {
        testAdsEnabled = enabled;
    }

    public static void enableReturnAds(boolean enabled) {
        returnAdsEnabled = enabled;
    }
}
