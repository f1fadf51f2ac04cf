// Stand-in for RxJava 2's Schedulers.
package d.a.h;

public final class b_2 {
    /** io */
    public static final d.a.l b = new d.a.l(io.reactivex.schedulers.Schedulers.io());

    /** io */
    public static d.a.l a() {
        return b;
    }
}
