// Stand-in for Google Mobile Ads: a banner that never fills on its own (error 3, no fill) and
// draws nothing; see MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This throws when no listener was set, unlike the real AdView.
        new Handler(Looper.getMainLooper()).post(MobileAds.fill ? () -> listener.onAdLoaded() : () -> listener.onAdFailedToLoad(3));
    }
}
