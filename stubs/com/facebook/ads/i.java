package com.facebook.ads;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * the listener of an interstitial, which adds displayed and dismissed.
 */
public interface i extends d {
    void d(a_2 ad);

    void e(a_2 ad);
}
