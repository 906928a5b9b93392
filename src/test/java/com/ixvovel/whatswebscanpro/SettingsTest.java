package com.ixvovel.whatswebscanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixvovel.whatswebscanpro.utility.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Pixo_SettingActivity settings;

    @Before
    public void open() {
        // The counter is static and outlives a test, so each test starts it at 1.
        AdConfig.adCounter = 1;
        settings = Robolectric.buildActivity(Pixo_SettingActivity.class).setup().get();
    }

    private Intent tap(int row) {
        settings.findViewById(row).performClick();
        Screens.idle();
        // Null when the click started nothing.
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Ad log lines that contain the text. */
    private static long ads(String text) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void eachRowOpensItsScreen() {
        // The three list rows all open Pixo_GroupListActivity and differ only in their "vt" extra.
        int[] rows = {R.id.ll_recentstories, R.id.ll_savedstories, R.id.ll_grpwa};
        String[] views = {"status", "saved", "group"};
        for (int i = 0; i < rows.length; i++) {
            Intent list = tap(rows[i]);
            assertEquals(Pixo_GroupListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(views[i], list.getStringExtra("vt"));
        }
        assertEquals("market://details?id=" + settings.getPackageName(), tap(R.id.ll_rate).getDataString());
        // Share starts a chooser whose wrapped send intent is aimed at the com.whatsapp package.
        Intent send = tap(R.id.ll_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("https://play.google.com/store/apps/developer?id=" + settings.getString(R.string.acc),
                tap(R.id.ll_moreapp).getDataString());

        // Without a store app the rate row opens the store page.
        shadowOf(settings.getApplication()).checkActivities(true);
        // checkActivities makes a start with no matching activity throw, so the market link fails.
        // Screens.browser then registers a handler for the web page that the rate row falls back
        // to.
        String page = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        Screens.browser(page);
        assertEquals(page, tap(R.id.ll_rate).getDataString());

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theThresholdTapShowsAnInterstitialAndRestartsTheCount() {
        // Starting from a count of 1, threshold minus one taps must show no ad; the next tap is
        // the one expected to show the interstitial and put the count back at 1.
        for (int i = 1; i < AdConfig.adThreshold; i++) {
            tap(R.id.ll_grpwa);
        }
        assertEquals(0, ads("shown"));
        tap(R.id.ll_savedstories);
        assertEquals(1, ads("InterstitialAd " + settings.getString(R.string.interstitial_full_screen) + " shown"));
        assertEquals(1, AdConfig.adCounter);
    }

    @Test
    public void offlineEveryInterstitialFailsOverOnceWithoutACrash() {
        shadowOf(settings.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Set at the threshold so the very first tap tries an interstitial.
        AdConfig.adCounter = AdConfig.adThreshold;
        tap(R.id.ll_recentstories);
        // The interstitial and then FallbackAds' own one.
        assertEquals(2, ads("InterstitialAd " + settings.getString(R.string.interstitial_full_screen) + " failed"));

        // Going back tries the ads once more: the Facebook fallback fails once, and a third
        // interstitial failure is logged.
        settings.onBackPressed();
        Screens.idle();
        assertEquals(1, ads("Facebook interstitial YOUR_FB_INTERSTITIAL_PLACEMENT_ID failed"));
        assertEquals(3, ads("InterstitialAd " + settings.getString(R.string.interstitial_full_screen) + " failed"));
    }
}
