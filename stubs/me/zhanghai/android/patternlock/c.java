package me.zhanghai.android.patternlock;

import android.os.Bundle;
import android.view.View;

import java.util.List;

/**
 * Part of the pattern-lock replacement under me.zhanghai.android.patternlock (see README):
 * the screen that sets a pattern. The user draws it, then draws it again; when both match it is
 * handed to {@link #a(List)} and the screen finishes with RESULT_OK.
 */
public class c extends d {
    private List<PatternView.a> t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p.setText("Draw an unlock pattern");
        r.setVisibility(View.GONE);
        q.a(pattern -> {
            if (t == null) {
                t = pattern;
                q.a();
                p.setText("Draw the pattern again to confirm");
            } else if (t.equals(pattern)) {
                a(pattern);
                setResult(RESULT_OK);
                finish();
            } else {
                t = null;
                q.b();
                p.setText("The patterns did not match, draw a new one");
            }
        });
    }

    /** The pattern was set. */
    protected void a(List<PatternView.a> pattern) {
    }
}
