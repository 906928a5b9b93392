package com.ixvovel.whatswebscanpro;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

public class Pixo_ConfirmPatternActivity extends me.zhanghai.android.patternlock.b {

    @Override
    protected boolean a(List<PatternView.a> pattern) {
        // Checking the entered pattern is delegated, with this activity as context.
        return me.zhanghai.android.patternlock.a.a.b(pattern, this);
    }

    @Override
    protected void k() {
        super.k();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited view r is always hidden on this screen.
        r.setVisibility(View.GONE);
    }

    @Override
    protected boolean j() {
        // Returns the inverse of the stored "pref_key_pattern_visible" setting.
        return !me.zhanghai.android.patternlock.a.c.a("pref_key_pattern_visible",
                me.zhanghai.android.patternlock.a.b.b, this);
    }
}
