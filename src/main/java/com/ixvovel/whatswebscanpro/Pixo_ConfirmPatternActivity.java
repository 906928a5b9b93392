/*
 * Confirms a lock pattern using the patternlock library's confirm screen. The entered cells are
 * checked against the stored pattern through PatternLockUtils. The inherited forgot-pattern button
 * is hidden once the base screen has built its views. Stealth mode follows a stored preference, so
 * the user's visibility setting controls how the pattern is drawn.
 */
package com.ixvovel.whatswebscanpro;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.util.PatternLockUtils;
import me.zhanghai.android.patternlock.util.PreferenceContract;
import me.zhanghai.android.patternlock.util.PreferenceUtils;

public class Pixo_ConfirmPatternActivity extends ConfirmPatternActivity {

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        // The library compares the cells with the pattern it stored for this context and returns
        // true only on a match.
        return PatternLockUtils.isPatternCorrect(pattern, this);
    }

    @Override
    protected void onForgotPassword() {
        super.onForgotPassword();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited right button, forgot pattern, is always hidden on this screen.
        mRightButton.setVisibility(View.GONE);
    }

    @Override
    protected boolean isStealthModeEnabled() {
        // Stealth mode is the inverse of the visibility preference, which falls back to
        // PreferenceContract.DEFAULT_PATTERN_VISIBLE when it has never been set.
        return !PreferenceUtils.getBoolean("pref_key_pattern_visible",
                PreferenceContract.DEFAULT_PATTERN_VISIBLE, this);
    }
}
