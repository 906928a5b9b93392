package me.zhanghai.android.patternlock.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

/**
 * Part of the pattern-lock helpers beside the library (see README): the stored pattern, in the
 * app's default shared preferences, and the confirm screen's result.
 */
public class PatternLockUtils {
    private static final String KEY_PATTERN = "pref_key_pattern";

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String patternToString(List<PatternView.Cell> pattern) {
        StringBuilder cells = new StringBuilder();
        for (PatternView.Cell cell : pattern) {
            cells.append(cell.getRow() * 3 + cell.getColumn());
        }
        return cells.toString();
    }

    /** Stores the pattern. */
    public static void setPattern(List<PatternView.Cell> pattern, Context context) {
        getPreferences(context).edit().putString(KEY_PATTERN, patternToString(pattern)).commit();
    }

    /** True when a pattern is stored. */
    public static boolean hasPattern(Context context) {
        return getPreferences(context).contains(KEY_PATTERN);
    }

    /** True when the pattern is the stored one. */
    public static boolean isPatternCorrect(List<PatternView.Cell> pattern, Context context) {
        return patternToString(pattern).equals(getPreferences(context).getString(KEY_PATTERN, null));
    }

    /** Clears the stored pattern. */
    public static void clearPattern(Context context) {
        getPreferences(context).edit().remove(KEY_PATTERN).commit();
    }

    /**
     * Handles the result of the confirm screen started with request code 1214: any result but
     * RESULT_OK finishes the activity. True when the result is of that request.
     */
    public static boolean checkConfirmPatternResult(Activity activity, int requestCode, int resultCode) {
        if (requestCode != 1214) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.finish();
        }
        return true;
    }
}
