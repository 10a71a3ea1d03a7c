// Stand-in for Google Mobile Ads: a rewarded video that never fills on its own (error 3, no fill);
// when a test has set MobileAds.fill, show() plays it through to its reward on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(MobileAds.fill ? () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        } : () -> listener.onRewardedVideoAdFailedToLoad(3));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This plays through even when nothing has loaded, unlike the real ad, which then shows
     * nothing.
     */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
