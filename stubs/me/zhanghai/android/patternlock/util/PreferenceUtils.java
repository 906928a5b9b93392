package me.zhanghai.android.patternlock.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Part of the pattern-lock helpers beside the library (see README): preferences.
 */
public class PreferenceUtils {
    /** The boolean preference of the key, or the default. */
    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
