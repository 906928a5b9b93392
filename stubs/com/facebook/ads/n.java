package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * the view of a native ad, a plain grey box of the template's height.
 */
public class n {
    public enum a {
        HEIGHT_120(120);

        final int b;

        a(int heightDp) {
            this.b = heightDp;
        }
    }

    public static View a(Context context, m ad, a type) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (type.b * context.getResources().getDisplayMetrics().density)));
        return view;
    }
}
