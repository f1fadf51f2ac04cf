package app.db;

import b.r.r;
import b.r.z;

public class DeleteAllNotificationsStatement extends z {

    public DeleteAllNotificationsStatement(NotificationDaoImpl dao, r database) {
        super(database);
    }

    @Override
    public String c() {
        // There is no WHERE clause, so every notification row is removed.
        return "DELETE FROM notification";
    }
}
