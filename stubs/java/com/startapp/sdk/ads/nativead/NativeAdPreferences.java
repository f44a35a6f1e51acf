// Stand-in for the StartApp SDK (com.startapp.sdk.ads.nativead.NativeAdPreferences).
package com.startapp.sdk.ads.nativead;

/** What a native ad load asks for. */
public class NativeAdPreferences {
    int adsNumber = 1;
    boolean autoBitmapDownload;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        // The blank image has one size.
        return this;
    }
}
