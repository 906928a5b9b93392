/*
 * Robolectric tests for the main web screen. Permissions gate the first page load, a stored launch
 * count brings up the share prompt, back opens a rating dialog and then an exit dialog, the menu
 * opens settings, and a connectivity broadcast reloads the banner and the page. launch grants both
 * permissions before it builds the activity; network replaces the active network that the shadow
 * ConnectivityManager reports.
 */
package com.ixvovel.whatswebscanpro;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String PAGE = "https://web.whatsapp.com";
    private final Application app = RuntimeEnvironment.getApplication();

    private Pixo_WebViewActivity launch() {
        // Because the permissions are granted before setup, a test that uses launch never has to
        // answer a permission request.
        shadowOf(app).grantPermissions(INTERNET, ACCESS_NETWORK_STATE);
        Pixo_WebViewActivity main = Robolectric.buildActivity(Pixo_WebViewActivity.class).setup().get();
        Screens.idle();
        return main;
    }

    private void network(boolean connected) {
        // Offline is modelled as no active network at all, which AdUtils.isConnected treats as
        // offline; online is a Wi-Fi network in the CONNECTED state.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(!connected ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void launchLoadsTheWebClientAsADesktopBrowser() {
        WebView webView = launch().findViewById(R.id.webView1);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // The desktop user agent is checked only by its Windows version token.
        assertTrue(webView.getSettings().getUserAgentString().contains("Windows NT 6.1"));
    }

    @Test
    public void nothingLoadsUntilBothPermissionsAreGranted() {
        Pixo_WebViewActivity main = Robolectric.buildActivity(Pixo_WebViewActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.webView1);
        // Permissions are requested one at a time: code 11 comes first, and code 12 follows only
        // after it is answered.
        assertEquals(11, shadowOf(main).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(INTERNET);
        Screens.answer(main, PERMISSION_GRANTED);
        assertEquals(12, shadowOf(main).getLastRequestedPermission().requestCode);
        // With only the first permission granted, no page has loaded yet.
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(app).grantPermissions(ACCESS_NETWORK_STATE);
        Screens.answer(main, PERMISSION_GRANTED);
        // The page loads only once the second request is answered with both permissions held.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void thirdStartAsksToShareTheAppUntilTapped() {
        // Seeding firstTime with 2 before launch is what makes the share dialog appear on this
        // start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("firstTime", 2).commit();
        Pixo_WebViewActivity main = launch();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.txtRateNow).performClick();

        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser intent
        // does, so the package is read from the inner intent.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // The rateit key records the tap, which is why the prompt stops appearing after it.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("rateit"));
        assertFalse(share.isShowing());
    }

    @Test
    public void backAsksForARatingThenOffersToExit() {
        Pixo_WebViewActivity main = launch();
        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        rating.findViewById(R.id.btn_submit).performClick();
        assertEquals("Your Rating Submitted Successfully...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.idle();
        // The exit dialog's ad container is expected to hold exactly one child once pending work
        // has run.
        assertEquals(1, ((LinearLayout) exit.findViewById(R.id.native_ad_fb)).getChildCount());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The positive button finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRatingOfFourOrMoreOpensTheStore() {
        Pixo_WebViewActivity main = launch();
        main.onBackPressed();
        // The bar is left untouched here, so the dialog's starting rating is submitted, and that
        // is expected to open the store link.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        // Not rated yet, and without a store app: the store page opens.
        new PreferenceStore(app).setPreference("");
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // the market link cannot open and the store web page is used instead.
        shadowOf(app).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        Screens.browser(page);
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuOpensSettings() {
        Pixo_WebViewActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        assertEquals(Pixo_SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void comingOnlineReloadsBannerAndPage() {
        network(false);
        Pixo_WebViewActivity main = launch();
        View banner = main.findViewById(R.id.ad_view);
        WebView webView = main.findViewById(R.id.webView1);
        // Loading about:blank replaces the last URL, so the final check proves that the page was
        // loaded again.
        webView.loadUrl("about:blank");
        // While offline the banner stays hidden.
        assertEquals(View.GONE, banner.getVisibility());

        network(true);
        // The connectivity action is sent by hand so that the activity's receiver runs with the
        // new network state.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }
}
