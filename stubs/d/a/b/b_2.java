// Stand-in for RxJava 2's CompositeDisposable.
package d.a.b;

import io.reactivex.disposables.CompositeDisposable;

public final class b_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public boolean b(c_2 disposable) {
        return disposables.add(disposable.disposable);
    }

    /** clear */
    public void c() {
        disposables.clear();
    }
}
