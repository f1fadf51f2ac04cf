// Stand-in for Room's RxRoom: a Flowable query that runs again after each committed change.
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {
    private static final Object NOTHING = new Object();

    /** The query runs on the io scheduler, each change included. */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction, String[] tableNames, Callable<T> callable) {
        Flowable<Object> changes = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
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
        // inTransaction is ignored: Room schedules on the database's query executor, or its
        // transaction executor when inTransaction is set.
        Scheduler scheduler = Schedulers.io();
        return changes.subscribeOn(scheduler).unsubscribeOn(scheduler)
                .observeOn(scheduler).flatMapMaybe(o -> Maybe.fromCallable(callable));
    }
}
