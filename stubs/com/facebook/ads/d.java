package com.facebook.ads;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * the listener of an ad: loaded, failed, clicked, impression logged.
 */
public interface d {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);
}
