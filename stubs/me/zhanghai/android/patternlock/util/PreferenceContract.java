package me.zhanghai.android.patternlock.util;

/**
 * Part of the pattern-lock helpers beside the library (see README): the defaults of the
 * preferences.
 */
public class PreferenceContract {
    /** Default of "pattern visible". */
    public static final boolean DEFAULT_PATTERN_VISIBLE = true;
}
