// Stand-in for Google's AdSize.
package com.google.android.gms.ads;

public class AdSize {
    /** The banner size. */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
