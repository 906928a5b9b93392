package me.zhanghai.android.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the pattern-lock replacement under me.zhanghai.android.patternlock (see README):
 * a 3x3 grid of dots that the user draws a pattern on by touch. The drawn cells go to the
 * listener when the finger lifts.
 */
public class PatternView extends View {
    private final List<a> c = new ArrayList<a>();
    private final Paint d = new Paint(Paint.ANTI_ALIAS_FLAG);
    private b e;
    private boolean f;
    private boolean g;

    public PatternView(Context context) {
        super(context);
        d.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    /** Sets the listener of drawn patterns. */
    public void a(b listener) {
        e = listener;
    }

    /** Stealth mode: the drawn cells and path are not shown. */
    public void a(boolean stealth) {
        f = stealth;
    }

    /** Clears the drawn pattern. */
    public void a() {
        c.clear();
        g = false;
        invalidate();
    }

    /** Shows the drawn pattern as wrong. */
    public void b() {
        g = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            a();
        }
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        int column = (int) (event.getX() / cellWidth), row = (int) (event.getY() / cellHeight);
        float dx = event.getX() - (column + 0.5f) * cellWidth, dy = event.getY() - (row + 0.5f) * cellHeight;
        // A cell counts only near its dot, so a stroke passing a corner of a cell does not take it.
        float radius = Math.min(cellWidth, cellHeight) / 3;
        if (row >= 0 && row < 3 && column >= 0 && column < 3 && dx * dx + dy * dy <= radius * radius
                && !c.contains(a.a(row, column))) {
            c.add(a.a(row, column));
            invalidate();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !c.isEmpty() && e != null) {
            e.a(new ArrayList<a>(c));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        float dot = Math.min(cellWidth, cellHeight) / 10;
        int drawn = g ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.rgb(0x00, 0x89, 0x7B);
        for (int i = 0; i < 9; i++) {
            boolean shown = !f && c.contains(a.c[i]);
            d.setColor(shown ? drawn : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cellWidth, (i / 3 + 0.5f) * cellHeight, shown ? dot * 2 : dot, d);
        }
        d.setColor(drawn);
        for (int i = 1; !f && i < c.size(); i++) {
            a from = c.get(i - 1), to = c.get(i);
            canvas.drawLine((from.b + 0.5f) * cellWidth, (from.a + 0.5f) * cellHeight,
                    (to.b + 0.5f) * cellWidth, (to.a + 0.5f) * cellHeight, d);
        }
    }

    /** A cell of the grid; there is one instance per cell. */
    public static final class a {
        static final a[] c = new a[9];

        static {
            for (int i = 0; i < 9; i++) {
                c[i] = new a(i / 3, i % 3);
            }
        }

        /** Row and column, 0 to 2. */
        public final int a, b;

        private a(int row, int column) {
            this.a = row;
            this.b = column;
        }

        /** The cell at the row and column. */
        public static a a(int row, int column) {
            return c[row * 3 + column];
        }
    }

    /** Listener of drawn patterns. */
    public interface b {
        void a(List<a> pattern);
    }
}
