package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the AdMob SDK (not the ad service, see README):
 * the banner, an empty view that layouts hold.
 */
public class AdView extends View {
    private AdListener a;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        a = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.a(getContext(), "AdView", () -> {
            if (a != null) a.onAdLoaded();
        }, () -> {
            if (a != null) a.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        });
    }
}
