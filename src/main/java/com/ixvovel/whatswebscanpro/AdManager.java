package com.ixvovel.whatswebscanpro;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Static holder; each loadInterstitial call replaces interstitialAd and appContext.
 */
public class AdManager {

    public static Context appContext;
    public static InterstitialAd interstitialAd;

    // Loads a Facebook interstitial, shows it once loaded and falls back on error.
    public static void loadInterstitial(final Context context){

        // Callers pass the application context, and it is kept in static fields that outlive
        // activities.
        interstitialAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Shows the ad that loaded, even when a later loadInterstitial call has replaced
                // the static field.
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // On a load error the caller's context is passed to FallbackAds.
                FallbackAds.load(context);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            }
        });

        // The listener is attached before this call, so its callbacks are in place when the load
        // begins.
        interstitialAd.loadAd();
        appContext = context;
    }
}
