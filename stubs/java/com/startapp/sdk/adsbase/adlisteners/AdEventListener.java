// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase.adlisteners.AdEventListener).
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

/** Told when an ad load ends. */
public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
