package app.db;

import app.model.AppInfo;
import app.model.NotificationEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * The notification queries the list and settings screens use; NotificationDaoImpl runs them.
 */
public interface NotificationDao {
    Completable delete(NotificationEntity notification);

    Flowable<List<NotificationEntity>> getRecentNotifications(int limit);

    Flowable<List<NotificationEntity>> getNotificationsByPackage(String packageName);

    Flowable<List<AppInfo>> getPackageCounts();

    Completable deleteAll();
}
