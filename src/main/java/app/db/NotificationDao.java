package app.db;

import app.model.AppInfo;
import app.model.NotificationEntity;

import java.util.List;

/**
 * The notification queries the list and settings screens use; NotificationDaoImpl runs them.
 */
public interface NotificationDao {
    d.a.b_2 delete(NotificationEntity notification);

    d.a.e_2<List<NotificationEntity>> getRecentNotifications(int limit);

    d.a.e_2<List<NotificationEntity>> getNotificationsByPackage(String packageName);

    d.a.e_2<List<AppInfo>> getPackageCounts();

    d.a.b_2 deleteAll();
}
