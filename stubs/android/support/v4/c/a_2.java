package android.support.v4.c;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Alias: ContextCompat of the support library (support-compat 28.0.0) under the name the code uses.
 */
public class a_2 {
    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
