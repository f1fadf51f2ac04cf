// Stand-in for RxJava 2's CompletableFromAction.
package d.a.e.e.a;

import io.reactivex.Completable;

public final class c_2 extends d.a.b_2 {
    public c_2(d.a.d.a_2 action) {
        super(Completable.fromAction(action::a));
    }
}
