package me.zhanghai.android.patternlock.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

/**
 * Part of the pattern-lock replacement under me.zhanghai.android.patternlock (see README):
 * the stored pattern, in the app's default shared preferences, and the confirm screen's result.
 */
public class a {
    private static final String c = "pref_key_pattern";

    private static SharedPreferences d(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String e(List<PatternView.a> pattern) {
        StringBuilder cells = new StringBuilder();
        for (PatternView.a cell : pattern) {
            cells.append(cell.a * 3 + cell.b);
        }
        return cells.toString();
    }

    /** Stores the pattern. */
    public static void a(List<PatternView.a> pattern, Context context) {
        d(context).edit().putString(c, e(pattern)).commit();
    }

    /** True when a pattern is stored. */
    public static boolean a(Context context) {
        return d(context).contains(c);
    }

    /** True when the pattern is the stored one. */
    public static boolean b(List<PatternView.a> pattern, Context context) {
        return e(pattern).equals(d(context).getString(c, null));
    }

    /** Clears the stored pattern. */
    public static void b(Context context) {
        d(context).edit().remove(c).commit();
    }

    /**
     * Handles the result of the confirm screen started with request code 1214: any result but
     * RESULT_OK finishes the activity. True when the result is of that request.
     */
    public static boolean a(Activity activity, int requestCode, int resultCode) {
        if (requestCode != 1214) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.finish();
        }
        return true;
    }
}
