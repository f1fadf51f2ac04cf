// Stand-in for Google's ad banner view: a plain stand-in that never serves an ad, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdSize adSize;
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
    public void destroy() {
        destroyed = true;
    }

    /** Pauses. */
    public void pause() {
        paused = true;
    }

    /** Resumes. */
    public void resume() {
        paused = false;
    }

    /** Loads an ad: none is ever served. */
    public void loadAd(AdRequest request) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
