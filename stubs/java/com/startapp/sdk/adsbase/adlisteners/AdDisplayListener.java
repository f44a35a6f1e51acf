// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase.adlisteners.AdDisplayListener).
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

/** Told what becomes of a shown full-page ad. */
public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
