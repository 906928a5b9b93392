package me.zhanghai.android.patternlock;

import android.os.Bundle;

import java.util.List;

/**
 * Part of the pattern-lock replacement under me.zhanghai.android.patternlock (see README):
 * the screen that asks for the pattern. A correct one finishes with RESULT_OK, a wrong one is
 * shown as wrong and may be drawn again, cancel finishes with RESULT_CANCELED.
 */
public class b extends d {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p.setText("Draw your pattern");
        q.a(j());
        q.a(pattern -> {
            if (a(pattern)) {
                setResult(RESULT_OK);
                finish();
            } else {
                p.setText("Wrong pattern, try again");
                q.b();
            }
        });
        r.setOnClickListener(v -> k());
    }

    /** True when the pattern is correct. */
    protected boolean a(List<PatternView.a> pattern) {
        return false;
    }

    /** True for stealth mode. */
    protected boolean j() {
        return false;
    }

    /** The user forgot the pattern. */
    protected void k() {
        setResult(RESULT_FIRST_USER);
        finish();
    }
}
