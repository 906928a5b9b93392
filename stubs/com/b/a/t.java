package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Alias: the Picasso 2.5.2 image loader under the name the code uses. {@code t.a(ctx)} is
 * Picasso.with, {@code a(url)} load, {@code a(res)} placeholder, {@code a(view)} into.
 */
public class t {
    private final Picasso a;
    private RequestCreator b;

    private t(Picasso picasso) {
        this.a = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public t a(String url) {
        b = a.load(url);
        return this;
    }

    public t a(int placeholderResId) {
        b.placeholder(placeholderResId);
        return this;
    }

    public void a(ImageView target) {
        b.into(target);
    }
}
