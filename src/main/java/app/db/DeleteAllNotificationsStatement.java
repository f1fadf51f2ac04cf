/*
 * Supplies the shared statement that removes every notification row; DeleteAllCallable acquires,
 * runs and releases it in a transaction.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteAllNotificationsStatement extends SharedSQLiteStatement {

    public DeleteAllNotificationsStatement(NotificationDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM notification";
    }
}
