package android.support.v4.b;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Alias: ActivityCompat of the support library (support-compat 28.0.0) under the name the code
 * uses.
 */
public class a {
    /** shouldShowRequestPermissionRationale. */
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
