// Stand-in for Room's RxRoom: a Flowable query that runs again after each committed change.
package b.r;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class y {
    private static final Object NOTHING = new Object();

    /** createFlowable: the query runs on the io scheduler, each change included. */
    public static <T> Flowable<T> a(r database, boolean inTransaction, String[] tableNames, Callable<T> callable) {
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
        Scheduler scheduler = Schedulers.io();
        return changes.subscribeOn(scheduler).unsubscribeOn(scheduler)
                .observeOn(scheduler).flatMapMaybe(o -> Maybe.fromCallable(callable));
    }
}
