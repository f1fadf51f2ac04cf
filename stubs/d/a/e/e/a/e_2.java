// Stand-in for RxJava 2's CompletableFromUnsafeSource (Completable.wrap).
package d.a.e.e.a;

import io.reactivex.Completable;

public final class e_2 extends d.a.b_2 {
    public e_2(d.a.d_2 source) {
        super(Completable.wrap(source));
    }
}
