package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * a native ad.
 */
public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, which fetches ads online, this stub only checks connectivity.
     */
    public void loadAd() {
        AdRequest.answerLoad(context, "Facebook native ad " + placementId, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        }, () -> {
            if (listener != null) listener.onError(this, new AdError());
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
