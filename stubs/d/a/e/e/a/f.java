// Stand-in for RxJava 2's CompletableMergeArray.
package d.a.e.e.a;

import io.reactivex.Completable;

public final class f extends d.a.b_2 {
    public f(d.a.d_2[] sources) {
        super(Completable.mergeArray(sources));
    }
}
