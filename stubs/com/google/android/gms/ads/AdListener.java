package com.google.android.gms.ads;

/**
 * Plain stand-in for the AdMob SDK (not the ad service, see README):
 * the listener of an ad's events.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
