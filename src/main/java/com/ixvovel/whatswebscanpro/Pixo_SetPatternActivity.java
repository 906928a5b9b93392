package com.ixvovel.whatswebscanpro;

import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

public class Pixo_SetPatternActivity extends me.zhanghai.android.patternlock.c {

    @Override
    protected void a(List<PatternView.a> pattern) {
        // The drawn and confirmed pattern is stored, with this activity as context.
        me.zhanghai.android.patternlock.a.a.a(pattern, this);
    }
}
