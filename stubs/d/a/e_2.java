// Stand-in for RxJava 2's Flowable: hands the work on to io.reactivex.Flowable.
package d.a;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public class e_2<T> {
    public final Flowable<T> flowable;

    public e_2(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** subscribeOn */
    public e_2<T> b(l scheduler) {
        return new e_2<>(flowable.subscribeOn(scheduler.scheduler));
    }

    /** observeOn */
    public e_2<T> a(l scheduler) {
        return new e_2<>(flowable.observeOn(scheduler.scheduler));
    }

    /** subscribe */
    public d.a.b.c_2 a(Consumer<? super T> onNext) {
        return new d.a.b.c_2(flowable.subscribe(onNext));
    }

    /** flatMapCompletable */
    public b_2 a(d.a.d.c_2<? super T, ? extends d_2> mapper) {
        return new b_2(flowable.flatMapCompletable(mapper::a));
    }
}
