package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * a native ad: {@code a(listener)}, {@code b()} load, {@code c()} is loaded.
 */
public class m implements a_2 {
    private final Context a;
    private final String b;
    private d e;
    private boolean f;

    public m(Context context, String placementId) {
        this.a = context;
        this.b = placementId;
    }

    public void a(d listener) {
        e = listener;
    }

    public void b() {
        AdRequest.a(a, "Facebook native ad " + b, () -> {
            f = true;
            if (e != null) e.a(this);
        }, () -> {
            if (e != null) e.a(this, new c());
        });
    }

    public boolean c() {
        return f;
    }
}
