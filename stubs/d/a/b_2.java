// Stand-in for RxJava 2's Completable: hands the work on to io.reactivex.Completable.
package d.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public class b_2 implements d_2 {
    public final Completable completable;

    public b_2(Completable completable) {
        this.completable = completable;
    }

    /** fromCallable */
    public static b_2 a(Callable<?> callable) {
        return new b_2(Completable.fromCallable(callable));
    }

    /** complete */
    public static b_2 a() {
        return d.a.e.e.a.b_2.a;
    }

    /** subscribeOn */
    public b_2 b(l scheduler) {
        return new b_2(completable.subscribeOn(scheduler.scheduler));
    }

    /** observeOn */
    public b_2 a(l scheduler) {
        return new b_2(completable.observeOn(scheduler.scheduler));
    }

    /** hide: errors still reach the subscriber */
    public b_2 b() {
        return new b_2(completable.hide());
    }

    public d.a.b.c_2 c() {
        return new d.a.b.c_2(completable.subscribe());
    }

    public d.a.b.c_2 a(d.a.d.a_2 onComplete) {
        return new d.a.b.c_2(completable.subscribe(onComplete::a));
    }

    public d.a.b.c_2 a(d.a.d.a_2 onComplete, Consumer<? super Throwable> onError) {
        return new d.a.b.c_2(completable.subscribe(onComplete::a, onError));
    }

    @Override
    public void subscribe(CompletableObserver observer) {
        completable.subscribe(observer);
    }
}
