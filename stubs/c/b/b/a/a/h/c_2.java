// Stand-in for Google's RewardedVideoAdListener.
package c.b.b.a.a.h;

import c.b.b.a.g.a.gg;

public interface c_2 {
    /** Failed to load. */
    void b(int errorCode);

    /** Closed. */
    void F();

    void G();

    void J();

    void l();

    void m();

    /** Rewarded. */
    void a(gg reward);

    void z();
}
