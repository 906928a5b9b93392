package com.facebook.ads;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * the listener of an ad: loaded, failed, clicked, impression logged.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
