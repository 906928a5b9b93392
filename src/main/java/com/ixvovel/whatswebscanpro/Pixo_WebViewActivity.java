/*
 * Hosts the web chat page in a WebView that uses a desktop browser user agent, behind an optional
 * pattern lock, with banner, interstitial and native ads plus share and rating prompts. onCreate
 * launches the pattern check once per saved state, shows a progress dialog and checks permissions
 * before it configures and loads the WebView. The WebView callbacks close that dialog through
 * hideProgress. A launch counter in the default shared preferences opens the share dialog from the
 * third launch until the share button is used. On back press, a value kept in PreferenceStore
 * decides whether the exit dialog or the rating dialog opens.
 */
package com.ixvovel.whatswebscanpro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvovel.whatswebscanpro.ratting.RatingDialog;
import com.ixvovel.whatswebscanpro.receiver.Pixo_ConnectivityReceiver;
import com.ixvovel.whatswebscanpro.utility.AdUtils;
import com.ixvovel.whatswebscanpro.utility.PermissionHelper;

import me.zhanghai.android.patternlock.util.PatternLockUtils;

public class Pixo_WebViewActivity extends AppCompatActivity implements Pixo_ConnectivityReceiver.ConnectivityListener {
    private WebView webView;
    private ProgressDialog progressDialog;
    PreferenceStore prefs;
    private NativeAd fbNativeAd;
    /**
     * Static reference to the most recently created instance. The rating callbacks use it as the
     * Context for the package name and the toast.
     */
    public static AppCompatActivity instance;
    private boolean adShown = false;
    View exitDialogView;
    AlertDialog exitDialog;
    AlertDialog.Builder exitDialogBuilder;
    SharedPreferences sharedPreferences;

    /**
     * Every callback except onPageStarted and onPageCommitVisible closes the progress dialog, so
     * it disappears on the first finish, error, title or navigation event.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            hideProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            hideProgress();
            return super.shouldOverrideUrlLoading(view, request);

        }

        // This String overload loads each link inside this same WebView and returns true to mark
        // it handled, so links do not leave for an external browser.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            hideProgress();
            Log.e("WhatsAppViewActivity", "shouldOverrideUrlLoading: " + url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("WhatsAppViewActivity", "onPageStarted: " + url);

        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }
    };

    /**
     * Records whether the confirm-pattern screen was already launched. It is saved in
     * onSaveInstanceState, so recreating the activity, for example on rotation, does not ask for
     * the pattern again.
     */
    private boolean confirmStarted = false;

    /**
     * The dialog's text view shares the store link restricted to one package. It then stores
     * "rateit" as true, and because onCreate checks for that key, the dialog never opens on later
     * launches.
     */
    private void showShareDialog() {
        final Dialog shareDialog = new Dialog(this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.pixo_share_dialog);
        final TextView textView = shareDialog.findViewById(R.id.txtRateNow);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatscan Multiple WhatsApp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing) + "\n" + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                sendIntent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(sendIntent, "Share link!"));

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("rateit", true);
                // commit writes synchronously, so the key exists before the activity can be
                // recreated.
                editor.commit();
            }
        });
        shareDialog.show();
    }

    /**
     * Turns on pinch zoom without on-screen buttons, JavaScript, DOM storage, a wide viewport and
     * file access. It also sends a desktop Firefox user agent string, so the server sees a desktop
     * browser, and then loads the page.
     */
    private void setupWebView() {
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        final String userAgentString = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:41.0) Gecko/20100101 Firefox/41.0";
        webView.getSettings().setUserAgentString(userAgentString);
        webView.loadUrl("https://web.whatsapp.com");

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("WhatsAppViewActivity", "onReceivedTitle: " + view.getUrl());
                hideProgress();
            }
        });
    }

    /**
     * Checks for null and isShowing so the many callbacks that call it, including calls made
     * before onCreate builds the dialog, dismiss it at most once.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks for the internet permission first and the network-state permission second, one at a
     * time. Each request returns early, and onRequestPermissionsResult calls back here on a grant,
     * so setupWebView runs only after both checks pass.
     */
    private void checkPermissionsAndLoad() {
        final PermissionHelper permissionHelper = new PermissionHelper(Pixo_WebViewActivity.this);

        if (!permissionHelper.hasInternetPermission()) {
            permissionHelper.requestInternetPermission();
            return;
        }

        if (!permissionHelper.hasNetworkStatePermission()) {
            permissionHelper.requestNetworkStatePermission();
            return;
        }
        setupWebView();
    }

    /**
     * Uses the same load-then-show pattern as the settings screen. It is called once from
     * onCreate, so the interstitial appears soon after the screen opens. onAdLeftApplication
     * forwards to onAdClosed, which does nothing beyond super.
     */
    private void showExitAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                onAdClosed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }


    @Override
    public void onConnectivityChanged(boolean isConnected) {
        loadBannerAd();
        // While adShown is false, each reconnect runs the permission check again and, once
        // permissions are granted, reconfigures the WebView and reloads the page.
        if (isConnected) {
            if (!adShown) {
                checkPermissionsAndLoad();
            }
        }
    }

    /**
     * Holds the last value reported by onRatingChanged and starts at 5. onSubmit decides from this
     * field, not from its own argument.
     */
    float rating = 5.0f;

    public void showRatingDialog() {

        final RatingDialog ratingDialog = new RatingDialog(Pixo_WebViewActivity.this);

        ratingDialog.setRatingListener(new RatingDialog.RatingListener() {
            @Override
            public void onSubmit(float rating) {
                Log.v("RATELISTERNER", "onSubmit " + rating);
                // Stores "false" under PreferenceStore's key. That value is not "true", empty or a
                // space, so the next back press opens the exit dialog instead of this one.
                prefs.setPreference("false");

                // A rating of 4 or more opens the store page. For example, if the user drags the
                // stars to 3 and submits, only the toast appears, while an untouched dialog stays
                // at 5 and opens the store.
                if (Pixo_WebViewActivity.this.rating >= 4) {
                    // Without an app that handles market: links, the store page opens in the browser.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + instance.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + instance.getPackageName())));
                    }
                } else {
                    Toast.makeText(instance, "Your Rating Submitted Successfully...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDismiss() {
                Log.v("RATELISTERNER", "onDismiss ");
            }

            @Override
            public void onRatingChanged(float rating) {
                Log.v("RATELISTERNER", "onRatingChanged " + rating);

                Pixo_WebViewActivity.this.rating = rating;
            }
        });
        // Starts at 5, the same as the field default, so submitting without changing the stars
        // counts as 5.
        ratingDialog.setRating(5);
        ratingDialog.show();
    }

    /**
     * Loads the banner ad and shows it once loaded, or hides it when ads should not be shown.
     */
    protected void loadBannerAd() {
        // Same banner logic as the settings screen: the request is always sent, and the view is
        // either revealed on load or hidden at once, depending on AdUtils.shouldShowAds.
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
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // When PatternLockUtils.checkConfirmPatternResult returns true for this result,
        // confirmStarted is cleared and, while the page is still loading, the progress dialog
        // reopens. The next WebView callback hides it again.
        if (PatternLockUtils.checkConfirmPatternResult(this, requestCode, resultCode)) {
            confirmStarted = false;
            // getProgress runs from 0 to 100, so any value below 100 means the page is still
            // loading.
            if (webView.getProgress() < 100) {
                progressDialog.show();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        try {
            // When nothing has been stored yet, getPreference returns its fallback, the
            // empty-string test fails, and the rating dialog opens. After a rating submit stores
            // "false", back opens the exit dialog instead and loads the native ad first if it is
            // not loaded yet.
            if (!prefs.getPreference().equalsIgnoreCase("true") && !prefs.getPreference().equalsIgnoreCase("") && !prefs.getPreference().equalsIgnoreCase(" ") && prefs.getPreference() != null) {

                if (!fbNativeAd.isAdLoaded()) {
                    fbNativeAd.loadAd();
                }
                // The dialog opens right away. The native ad view is added to its layout later, in
                // onAdLoaded.
                exitDialog.show();
            } else {
                showRatingDialog();
            }
        } catch (Exception e) {
            // Any exception raised while choosing or showing a dialog finishes the activity
            // instead.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixo_activity_whats_app_view);
        // Set first so the rating callbacks have a Context even before the rest of setup finishes.
        instance = Pixo_WebViewActivity.this;

        prefs = new PreferenceStore(Pixo_WebViewActivity.this);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait....");
        // Cancelable, so the back key can close the dialog before the page finishes loading.
        progressDialog.setCancelable(true);

        if (savedInstanceState != null) {
            confirmStarted = savedInstanceState.getBoolean("confirm_started");
        }

        // confirmStarted becomes true even when no pattern is stored, so the check runs at most
        // once per saved state. The result for request code 1214 comes back through
        // onActivityResult.
        if (!confirmStarted) {
            if (PatternLockUtils.hasPattern(this)) {
                startActivityForResult(new Intent(this, Pixo_ConfirmPatternActivity.class), 1214);
            }
            confirmStarted = true;
        }
        // Shown before the WebView is configured. The first qualifying WebView callback dismisses
        // it.
        progressDialog.show();

        // Must be looked up before checkPermissionsAndLoad, because setupWebView uses this field
        // directly.
        webView = findViewById(R.id.webView1);

        checkPermissionsAndLoad();
        loadBannerAd();
        showExitAd();
        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Counts launches by adding 1 to the stored value: the first launch stores 1 and the third
        // stores 3. From the third launch on, the share dialog opens until "rateit" exists.
        int i = sharedPreferences.getInt("firstTime", 0) + 1;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("firstTime", i);
        editor.commit();

        if (i >= 3) {
            if (!sharedPreferences.contains("rateit")) {
                showShareDialog();
            }
        }

        // Created here but loaded only in onBackPressed, when the exit dialog is about to show.
        fbNativeAd = new NativeAd(Pixo_WebViewActivity.this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        exitDialogBuilder = new AlertDialog.Builder(Pixo_WebViewActivity.this);

        // Kept in a field so the native ad listener can find the native_ad_fb container inside the
        // dialog after the dialog is built.
        exitDialogView = getLayoutInflater()

                .inflate(R.layout.pixo_exit_dialog, null);

        exitDialogBuilder.setView(exitDialogView);
        exitDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // NO closes the dialog and loads AdManager's interstitial with the application
                // context. YES on the positive button finishes the activity.
                AdManager.loadInterstitial(Pixo_WebViewActivity.this.getApplicationContext());
                dialog.cancel();
            }

        });

        exitDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }

        });

        exitDialog = exitDialogBuilder.create();
        fbNativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Renders the loaded native ad with the fixed 120-height template and appends it
                // to the container inside the exit dialog.
                View adView = NativeAdView.render(Pixo_WebViewActivity.this, fbNativeAd, NativeAdView.Type.HEIGHT_120);
                LinearLayout nativeAdContainer = exitDialogView.findViewById(R.id.native_ad_fb);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed so it gets the same dialog choice. Other keys
        // return false, which reports them as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();

            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e("WhatsAppViewActivity", "onOptionsItemSelected: ");
        int id = item.getItemId();


        // Loads AdManager's interstitial and opens the settings screen in the same step.
        if (id == R.id.menu_settings) {
            AdManager.loadInterstitial(getApplicationContext());
            startActivity(new Intent(this, Pixo_SettingActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[],
                                           final int[] grantResults) {
        // Codes 11 and 12 both call checkPermissionsAndLoad again on a grant, which moves on to
        // the next permission or to the WebView. A denial or empty result arrays fall through to
        // the toast, and any other request code returns silently.
        switch (requestCode) {
            case 11:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsAndLoad();
                    return;
                }
                break;
            case 12:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsAndLoad();
                    return;
                }
                break;
            default:
                return;
        }

        Toast.makeText(this, "Please allow permission to open the web chat", Toast.LENGTH_LONG).show();
        return;
    }


    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        Pixo_MyApplication.getInstance().setConnectivityListener(this);
        if (webView != null) {
            // resumeTimers affects JavaScript timers for every WebView in the process, not only
            // this one.
            webView.resumeTimers();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("confirm_started", confirmStarted);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("WhatsAppViewActivity", "onStop: ");
    }
}
