package me.zhanghai.android.patternlock.a;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Part of the pattern-lock replacement under me.zhanghai.android.patternlock (see README):
 * preferences.
 */
public class c {
    /** The boolean preference of the key, or the default. */
    public static boolean a(String key, boolean defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
