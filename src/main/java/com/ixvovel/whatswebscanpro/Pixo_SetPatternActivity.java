package com.ixvovel.whatswebscanpro;

import java.util.List;

import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;
import me.zhanghai.android.patternlock.util.PatternLockUtils;

public class Pixo_SetPatternActivity extends SetPatternActivity {

    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        // The drawn and confirmed pattern is stored, with this activity as context.
        PatternLockUtils.setPattern(pattern, this);
    }
}
