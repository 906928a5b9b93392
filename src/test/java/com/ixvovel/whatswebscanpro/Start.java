/*
 * Launches the app the way its launcher icon would, under Robolectric with native graphics on a
 * 360 by 640 dp xhdpi screen, and reports what appears. It finds the launcher activity through the
 * package's launch intent instead of naming a class, sets it up and idles the main looper. It then
 * prints the application and activity classes, the title, the web view's last loaded URL and the
 * text of any dialog that is showing. Finally it draws the whole window into a bitmap and writes
 * it out as a PNG.
 */
package com.ixvovel.whatswebscanpro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start, not a test: opens the app in its host, Robolectric, as a tap on its launcher icon
 * would, prints what the screen shows and writes target/start.png. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android grants the normal permissions at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the activity class only as a string, so the class is loaded and
        // checked to be an Activity before Robolectric can build it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity:    " + activity.getClass().getName());
        System.out.println("Title:       " + activity.getTitle());
        WebView webView = activity.findViewById(R.id.webView1);
        // Prints "none" when the launched screen has no web view with this id.
        System.out.println("WebView:     " + (webView == null ? "none" : shadowOf(webView).getLastLoadedUrl()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // texts() puts a space after every text, so the trim drops the last one.
            System.out.println("Dialog:      " + texts(dialog.getWindow().getDecorView()).trim());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the window's laid-out size; at 360 by 640 dp and xhdpi's density of 2,
        // the screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the write throws if the target folder
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot:  target/start.png");
    }

    /**
     * Collects the text of every TextView in the tree depth first, each non-empty one followed by
     * a space; a view that is neither a TextView nor a group gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + " " : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
