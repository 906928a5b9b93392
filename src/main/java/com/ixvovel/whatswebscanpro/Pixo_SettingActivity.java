/*
 * Settings screen with shortcuts to the group list activity in three modes, a store rating link, a
 * share action, a developer page and pattern-lock controls, framed by banner and interstitial ads.
 * The three list shortcuts share one click counter in AdConfig, so an interstitial appears only
 * when the counter reaches the threshold. Leaving the screen with back triggers AdManager's
 * interstitial. onResume rebuilds the pattern-lock controls from the stored pattern and registers
 * this activity as the connectivity listener, whose callback reloads the banner.
 */
package com.ixvovel.whatswebscanpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvovel.whatswebscanpro.receiver.Pixo_ConnectivityReceiver;
import com.ixvovel.whatswebscanpro.utility.AdConfig;
import com.ixvovel.whatswebscanpro.utility.AdUtils;

import me.zhanghai.android.patternlock.util.PatternLockUtils;

public class Pixo_SettingActivity extends AppCompatActivity implements Pixo_ConnectivityReceiver.ConnectivityListener {
    /**
     * The six row views, looked up in onCreate before any click listener is attached to them.
     */
    LinearLayout moreAppsLayout, recentStoriesLayout, savedStoriesLayout, groupLayout, rateLayout, shareLayout;

    /**
     * Builds a new interstitial on each call and shows it only from onAdLoaded, so it appears once
     * loading finishes. A load failure hands off to FallbackAds with the application context.
     */
    private void showInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                FallbackAds.load(getApplicationContext());
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }

    /**
     * Rebuilds both pattern-lock controls from PatternLockUtils.hasPattern: the switch shows
     * whether a pattern is stored, and the change-password row is visible only when one is. It is
     * called from onResume, so coming back from the set-pattern screen refreshes both.
     */
    private void setupPatternLock() {
        final LinearLayout changePasswordLayout = findViewById(R.id.ll_changepass);
        changePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Pixo_SettingActivity.this, Pixo_SetPatternActivity.class));
            }
        });
        final SwitchCompat patternLockSwitch = findViewById(R.id.cp_switch);
        patternLockSwitch.setChecked(PatternLockUtils.hasPattern(this));
        patternLockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled by the time onClick runs, so isChecked is the new
                // state the user asked for.
                boolean isChecked = patternLockSwitch.isChecked();
                if (isChecked) {
                    // Turning the switch on only opens the set-pattern screen. When the user
                    // returns, onResume sets the switch again from whether a pattern was actually
                    // saved.
                    startActivity(new Intent(Pixo_SettingActivity.this, Pixo_SetPatternActivity.class));
                } else {
                    PatternLockUtils.clearPattern(Pixo_SettingActivity.this);
                    // Running setup again after clearing the pattern unchecks the switch, hides
                    // the change-password row and re-attaches both listeners.
                    setupPatternLock();
                }
            }
        });
        changePasswordLayout.setVisibility(PatternLockUtils.hasPattern(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // isConnected is ignored. Every connectivity change reloads the banner, and that reload
        // checks AdUtils.shouldShowAds again.
        loadBannerAd();
    }

    /**
     * Loads the banner ad and shows it once loaded, or hides it when ads should not be shown.
     */
    protected void loadBannerAd() {
        // The request is sent in every case. When AdUtils.shouldShowAds is true, the view becomes
        // visible only in onAdLoaded, so it keeps its layout visibility until an ad arrives.
        // Otherwise it is hidden at once.
        final AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (AdUtils.shouldShowAds(this)) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first. The interstitial is loaded with the
        // application context, so it does not depend on this activity, and the transition override
        // then sets the exit animation.
        super.onBackPressed();

        AdManager.loadInterstitial(getApplicationContext());
        overridePendingTransition(R.anim.fade_in_activity, R.anim.push_right_activity);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixo_activity_setting_new);

        recentStoriesLayout = findViewById(R.id.ll_recentstories);
        savedStoriesLayout = findViewById(R.id.ll_savedstories);
        groupLayout = findViewById(R.id.ll_grpwa);
        rateLayout = findViewById(R.id.ll_rate);
        shareLayout = findViewById(R.id.ll_share);
        moreAppsLayout = findViewById(R.id.ll_moreapp);

        recentStoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adCounter counts clicks and resets to 1 each time it matches adThreshold, which
                // is also when the interstitial is requested. For example, with a threshold of 3
                // and the counter at 1, the first click makes it 2, the second makes it 3, and the
                // third matches, shows the ad and resets it to 1. Navigation happens on every
                // click either way.
                if (AdConfig.adThreshold == AdConfig.adCounter) {
                    AdConfig.adCounter = 1;
                    showInterstitialAd();
                } else {
                    AdConfig.adCounter++;
                }
                Intent in = new Intent(Pixo_SettingActivity.this, Pixo_GroupListActivity.class);
                // The "vt" extra tells Pixo_GroupListActivity which row was picked. The other two
                // rows send "saved" and "group".
                in.putExtra("vt", "status");
                startActivity(in);
            }
        });

        savedStoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same static counter as the recent-stories row, so clicks on any of
                // the three rows count toward one interstitial.
                if (AdConfig.adThreshold == AdConfig.adCounter) {
                    AdConfig.adCounter = 1;
                    showInterstitialAd();
                } else {
                    AdConfig.adCounter++;
                }


                Intent in = new Intent(Pixo_SettingActivity.this, Pixo_GroupListActivity.class);
                in.putExtra("vt", "saved");
                startActivity(in);
            }
        });

        groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdConfig.adThreshold == AdConfig.adCounter) {
                    AdConfig.adCounter = 1;
                    showInterstitialAd();
                } else {
                    AdConfig.adCounter++;
                }

                Intent in = new Intent(Pixo_SettingActivity.this, Pixo_GroupListActivity.class);
                in.putExtra("vt", "group");
                startActivity(in);
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without an app that handles market: links, the store page opens in the browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own document task
                // instead of inside this app's task.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Cricket Live Line Fast");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing) + "\n" + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                // setPackage limits the send intent to that single package, so the chooser offers
                // only that app.
                sendIntent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The developer page id comes from the acc string resource.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.acc))));
            }
        });

        // Look up the AdView as a resource and load a request.
        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar home button calls super.onBackPressed directly and skips this class's
        // onBackPressed. As a result, no AdManager interstitial is loaded and no custom transition
        // is set on this path.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the switch and row reflect a pattern that was saved or
        // cleared on another screen.
        setupPatternLock();

        // register connection status listener
        Pixo_MyApplication.getInstance().setConnectivityListener(this);
    }
}
