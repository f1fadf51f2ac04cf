/*
 * Supplies the statement that deletes one notification by uid; InsertNotificationCallable binds
 * the uid to its only placeholder and releases the statement afterwards.
 */
package app.db;

import app.model.NotificationEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public class NotificationDeleteAdapter extends EntityDeletionOrUpdateAdapter<NotificationEntity> {
    @Override
    public String createQuery() {
        return "DELETE FROM `notification` WHERE `uid` = ?";
    }

    public NotificationDeleteAdapter(NotificationDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}
