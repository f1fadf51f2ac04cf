/*
 * Deletes the stored notification whose uid matches the given entity, running the DAO's
 * deletionAdapter statement inside a transaction; NotificationDaoImpl.delete returns it wrapped in
 * a Completable. The adapter statement is released in an inner finally before the transaction
 * ends, so a failed bind or execute still returns the statement and leaves the transaction
 * uncommitted.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.NotificationEntity;

import java.util.concurrent.Callable;

public class InsertNotificationCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final NotificationEntity notification;

    public InsertNotificationCallable(NotificationDaoImpl dao, NotificationEntity notification) {
        this.dao = dao;
        this.notification = notification;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();

        try {
            EntityDeletionOrUpdateAdapter<NotificationEntity> adapter = this.dao.deletionAdapter;
            NotificationEntity entity = this.notification;
            SupportSQLiteStatement statement = adapter.acquire();

            try {
                // Only the uid is bound; a uid with no matching row deletes nothing and still
                // commits.
                statement.bindLong(1, entity.getUid());
                statement.executeUpdateDelete();
            } finally {
                adapter.release(statement);
            }
            // Reached only if the delete did not throw. endTransaction() always runs in finally.
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
        }

    }
}
