// Stand-in for Google Mobile Ads: no ad ever fills on its own; every request fails through its
// listener, posted on the main looper as a real answer comes later. Only a test may set fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** For tests only: while true, ad requests fill (AdView, InterstitialAd, RewardedVideoAd). */
    public static boolean fill;

    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
