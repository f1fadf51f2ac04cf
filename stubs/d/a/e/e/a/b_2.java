// Stand-in for RxJava 2's CompletableEmpty.
package d.a.e.e.a;

import io.reactivex.Completable;

public final class b_2 extends d.a.b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
        super(Completable.complete());
    }
}
