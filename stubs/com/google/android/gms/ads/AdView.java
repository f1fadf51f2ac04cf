// Stand-in for Google's ad banner view: a plain stand-in that never serves an ad, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.b.b.a.a.d_2;
import c.b.b.a.a.e_2;

public class AdView extends FrameLayout {
    public e_2 adSize;
    public String adUnitId;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Destroys. */
    public void a() {
        destroyed = true;
    }

    /** Pauses. */
    public void b() {
        paused = true;
    }

    /** Resumes. */
    public void c() {
        paused = false;
    }

    /** Loads an ad: none is ever served. */
    public void a(d_2 request) {
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
