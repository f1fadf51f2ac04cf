/*
 * Inserts an array of notifications in one transaction through the DAO's insertionAdapter, which
 * fills each row via NotificationInsertAdapter.bind. If any insert throws,
 * setTransactionSuccessful is skipped, so endTransaction rolls back the whole batch, rows already
 * inserted included.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;

import app.model.NotificationEntity;

import java.util.concurrent.Callable;

public class InsertNotificationsCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final NotificationEntity[] notifications;

    public InsertNotificationsCallable(NotificationDaoImpl dao, NotificationEntity[] notifications) {
        this.dao = dao;
        this.notifications = notifications;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();

        try {
            EntityInsertionAdapter adapter = this.dao.insertionAdapter;
            adapter.insert(this.notifications);
            // Reached only when every insert succeeded, which includes an empty array.
            // endTransaction() runs regardless.
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
        }

    }
}
