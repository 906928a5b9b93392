package com.facebook.ads;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * an ad.
 */
public interface Ad {
}
