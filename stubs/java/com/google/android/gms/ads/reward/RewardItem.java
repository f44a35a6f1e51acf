// Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward.RewardItem).
package com.google.android.gms.ads.reward;

/** The reward a watched video earns; never given here. */
public interface RewardItem {
}
