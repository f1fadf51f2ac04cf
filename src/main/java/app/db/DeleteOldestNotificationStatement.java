/*
 * Supplies the shared statement that deletes the oldest row: the subquery sorts by post_time
 * ascending and keeps one rowid, so an empty table deletes nothing.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class DeleteOldestNotificationStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "Delete from notification where rowid IN (Select rowid from notification ORDER BY post_time limit 1);";
    }

    public DeleteOldestNotificationStatement(NotificationDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}
