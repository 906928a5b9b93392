package com.facebook.ads;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * the listener of an interstitial, which adds displayed and dismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
