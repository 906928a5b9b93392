package com.ixvovel.whatswebscanpro;

import android.content.Context;

import com.facebook.ads.g;
import com.facebook.ads.i;

/**
 * Static holder; each loadInterstitial call replaces interstitialAd and appContext.
 */
public class AdManager {

    public static Context appContext;
    public static g interstitialAd;

    // Loads a Facebook interstitial, shows it once loaded and falls back on error.
    public static void loadInterstitial(final Context context){

        // Callers pass the application context, and it is kept in static fields that outlive
        // activities.
        interstitialAd = new g(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.a(new i() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {
                // Shows the ad that loaded, even when a later loadInterstitial call has replaced
                // the static field.
                ((g) ad).b();
            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c adError) {
                // On a load error the caller's context is passed to FallbackAds.
                FallbackAds.load(context);
            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {
            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {
            }
        });

        // The listener is attached before this call, so its callbacks are in place when the load
        // begins.
        interstitialAd.a();
        appContext = context;
    }
}
