package me.zhanghai.android.patternlock.a;

/**
 * Part of the pattern-lock replacement under me.zhanghai.android.patternlock (see README):
 * the defaults of the preferences.
 */
public class b {
    /** Default of "pattern visible". */
    public static final boolean b = true;
}
