package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the AdMob SDK (not the ad service, see README):
 * a full-screen ad. It shows (logs "shown" and tells the listener it opened) only when loaded.
 */
public class InterstitialAd {
    private final Context a;
    private String b;
    private AdListener c;
    private boolean d;

    public InterstitialAd(Context context) {
        this.a = context;
    }

    public void setAdUnitId(String adUnitId) {
        b = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        c = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.a(a, "InterstitialAd " + b, () -> {
            d = true;
            if (c != null) c.onAdLoaded();
        }, () -> {
            if (c != null) c.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        });
    }

    public boolean isLoaded() {
        return d;
    }

    public void show() {
        if (d) {
            d = false;
            Log.i("Ads", "InterstitialAd " + b + " shown");
            if (c != null) c.onAdOpened();
        }
    }
}
