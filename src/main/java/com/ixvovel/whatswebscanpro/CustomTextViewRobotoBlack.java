/*
 * A TextView that always renders in the Roboto Black font from the app's assets. Each of the three
 * constructors, whether called from code or during layout inflation, runs the TextView constructor
 * first and then sets the typeface, so it replaces any typeface set from XML.
 */
package com.ixvovel.whatswebscanpro;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewRobotoBlack extends TextView {
    public CustomTextViewRobotoBlack(Context context) {
        super(context);
        applyTypeface();
    }

    public CustomTextViewRobotoBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public CustomTextViewRobotoBlack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Builds a new Typeface from "fonts/Roboto-Black.ttf" for every view instance and applies it.
     */
    private void applyTypeface() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Black.ttf");
        setTypeface(typeface);
    }

}
