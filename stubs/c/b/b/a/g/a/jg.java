// Stand-in for Google's rewarded video ad: never loaded, so every load reports a failure; only a
// test's own call may set loaded, and showing a loaded ad then rewards and closes.
package c.b.b.a.g.a;

import c.b.b.a.a.d_2;
import c.b.b.a.a.h.b_2;
import c.b.b.a.a.h.c_2;

public class jg implements b_2 {
    /** No fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public c_2 listener;
    public boolean loaded;

    /** Sets the listener. */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Loads: no ad is ever served. */
    public void a(String adUnitId, d_2 request) {
        if (listener != null) {
            listener.b(ERROR_CODE_NO_FILL);
        }
    }

    /** Loaded? */
    public boolean a() {
        return loaded;
    }

    /** Shows. */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.a(new gg());
            listener.F();
        }
    }
}
