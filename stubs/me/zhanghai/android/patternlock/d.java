package me.zhanghai.android.patternlock;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the pattern-lock replacement under me.zhanghai.android.patternlock (see README):
 * the screen both pattern screens share: a message, the pattern view, and a left (cancel) and a
 * right button.
 */
public abstract class d extends AppCompatActivity {
    protected TextView p;
    protected PatternView q;
    protected Button r;
    protected Button s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        p = new TextView(this);
        p.setGravity(Gravity.CENTER);
        p.setTextSize(18);
        p.setPadding(0, 48, 0, 48);
        q = new PatternView(this);
        LinearLayout buttons = new LinearLayout(this);
        s = new Button(this);
        s.setText("Cancel");
        r = new Button(this);
        r.setText("Forgot pattern");
        buttons.addView(s, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(r, new LinearLayout.LayoutParams(0, -2, 1));
        screen.addView(p);
        screen.addView(q, new LinearLayout.LayoutParams(-1, 0, 1));
        screen.addView(buttons);
        setContentView(screen);
        s.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
