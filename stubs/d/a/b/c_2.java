// Stand-in for RxJava 2's Disposable: holds an io.reactivex Disposable.
package d.a.b;

import io.reactivex.disposables.Disposable;

public final class c_2 {
    public final Disposable disposable;

    public c_2(Disposable disposable) {
        this.disposable = disposable;
    }
}
