// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds).
package com.google.android.gms.ads;

import android.content.Context;

/** There is no ad service here, so setting it up does nothing. */
public class MobileAds {
    /**
     * The application id is ignored; the Mobile Ads SDK starts with it.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
