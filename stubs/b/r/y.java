// Stand-in for Room's RxRoom: a Flowable query that runs again after each committed change.
package b.r;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.disposables.Disposables;

import java.util.Set;
import java.util.concurrent.Callable;

public final class y {
    private static final Object NOTHING = new Object();

    /** createFlowable: the query runs on the scheduler chosen with subscribeOn (b), each change included. */
    public static <T> d.a.e_2<T> a(r database, boolean inTransaction, String[] tableNames, Callable<T> callable) {
        Flowable<Object> changes = Flowable.create(emitter -> {
            g.Observer observer = new g.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(NOTHING);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(NOTHING);
        }, BackpressureStrategy.LATEST);
        return new d.a.e_2<T>(changes.flatMapMaybe(o -> Maybe.fromCallable(callable))) {
            @Override
            public d.a.e_2<T> b(d.a.l scheduler) {
                return new d.a.e_2<>(changes.subscribeOn(scheduler.scheduler).unsubscribeOn(scheduler.scheduler)
                        .observeOn(scheduler.scheduler).flatMapMaybe(o -> Maybe.fromCallable(callable)));
            }
        };
    }
}
