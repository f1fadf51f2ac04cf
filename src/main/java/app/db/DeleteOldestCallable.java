/*
 * Removes the single notification row with the smallest post_time when called, using the DAO's
 * shared deleteOldestStatement inside one database transaction. NotificationDaoImpl.deleteOldest
 * wraps it in a Completable, so nothing runs until that Completable is subscribed.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteOldestCallable implements Callable {
    public final NotificationDaoImpl dao;

    public DeleteOldestCallable(NotificationDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        // Acquired before beginTransaction() and returned after endTransaction(), so it spans the
        // whole transaction, also on failure.
        SupportSQLiteStatement statement = this.dao.deleteOldestStatement.acquire();
        this.dao.database.beginTransaction();

        try {
            // On an empty table this deletes zero rows and still commits.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteOldestStatement.release(statement);
        }

        return null;
    }
}
