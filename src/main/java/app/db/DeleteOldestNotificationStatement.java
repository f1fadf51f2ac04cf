package app.db;

import b.r.r;
import b.r.z;

public class DeleteOldestNotificationStatement extends z {
    @Override
    public String c() {
        // Removes the one row with the smallest post_time. An empty table deletes nothing.
        return "Delete from notification where rowid IN (Select rowid from notification ORDER BY post_time limit 1);";
    }

    public DeleteOldestNotificationStatement(NotificationDaoImpl dao, r database) {
        super(database);
    }
}
