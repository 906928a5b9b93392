package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * a full-screen ad, which shows (logs "shown" and tells the listener) only when loaded.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdRequest.answerLoad(context, "Facebook interstitial " + placementId, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        }, () -> {
            if (listener != null) listener.onError(this, new AdError());
        });
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i("Ads", "Facebook interstitial " + placementId + " shown");
        if (listener != null) listener.onInterstitialDisplayed(this);
        return true;
    }
}
