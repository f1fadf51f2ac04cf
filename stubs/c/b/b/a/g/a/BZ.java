// Stand-in for Google's mobile ads entry point: a plain stand-in that never serves an ad.
package c.b.b.a.g.a;

import android.content.Context;

import c.b.b.a.a.h.b_2;

public class BZ {
    public static BZ instance;

    public static synchronized BZ a() {
        if (instance == null) {
            instance = new BZ();
        }
        return instance;
    }

    /** Initializes: nothing to set up. */
    public void a(Context context, String applicationId, Object settings, Object listener) {
    }

    /** The rewarded ad. */
    public b_2 a(Context context) {
        return new jg();
    }
}
