package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Plain stand-in for the Facebook Audience Network SDK (not the ad service, see README):
 * a full-screen ad: {@code a(listener)}, {@code a()} load, {@code b()} show, which shows (logs
 * "shown" and tells the listener) only when loaded.
 */
public class g implements a_2 {
    private final Context a;
    private final String b;
    private i e;
    private boolean f;

    public g(Context context, String placementId) {
        this.a = context;
        this.b = placementId;
    }

    public void a(i listener) {
        e = listener;
    }

    public void a() {
        AdRequest.a(a, "Facebook interstitial " + b, () -> {
            f = true;
            if (e != null) e.a(this);
        }, () -> {
            if (e != null) e.a(this, new c());
        });
    }

    public boolean b() {
        if (!f) {
            return false;
        }
        f = false;
        Log.i("Ads", "Facebook interstitial " + b + " shown");
        if (e != null) e.d(this);
        return true;
    }
}
