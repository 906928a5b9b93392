package android.support.b;

import android.content.Context;
import android.support.multidex.MultiDex;

/**
 * Alias: MultiDex of the support library (multidex 1.0.3) under the name the code uses.
 */
public class a {
    /** install. */
    public static void a(Context context) {
        MultiDex.install(context);
    }
}
