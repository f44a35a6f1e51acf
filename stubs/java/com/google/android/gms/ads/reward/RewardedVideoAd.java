// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward.RewardedVideoAd).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video ad. There is no ad service here, so none ever loads. */
public interface RewardedVideoAd {
    void loadAd(String adUnitId, AdRequest request);
}
