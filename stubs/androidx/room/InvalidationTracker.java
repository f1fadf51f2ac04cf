// Stand-in for Room's InvalidationTracker: tells observers when a committed transaction may have
// changed their tables.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class InvalidationTracker {
    private final Set<String> tables = new HashSet<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private volatile boolean initialized;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
        tables.addAll(Arrays.asList(tableNames));
    }

    /** Starts tracking once the database is open. */
    void internalInit(SupportSQLiteDatabase db) {
        initialized = true;
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Called after a commit: every observer of a tracked table hears of it. */
    void notifyObservers() {
        if (!initialized) {
            return;
        }
        for (Observer observer : observers) {
            Set<String> invalidated = new HashSet<>(observer.tables);
            invalidated.retainAll(tables);
            if (!invalidated.isEmpty()) {
                observer.onInvalidated(invalidated);
            }
        }
    }

    public abstract static class Observer {
        final Set<String> tables;

        protected Observer(String... tables) {
            this.tables = new HashSet<>(Arrays.asList(tables));
        }

        public abstract void onInvalidated(Set<String> tables);
    }
}
