package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Alias: the Glide 3.7.0 image loader under the name the code uses. {@code e_2.b(ctx)} is
 * Glide.with, {@code a(file)} load, {@code a(view)} into.
 */
public class e_2 {
    private final RequestManager a;
    private DrawableTypeRequest<File> b;

    private e_2(RequestManager manager) {
        this.a = manager;
    }

    public static e_2 b(Context context) {
        return new e_2(Glide.with(context));
    }

    public e_2 a(File file) {
        b = a.load(file);
        return this;
    }

    public void a(ImageView target) {
        b.into(target);
    }
}
