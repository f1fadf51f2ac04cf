/*
 * Wraps the notification database singleton for the UI. Queries return streams and writes return
 * completables, so the subscriber chooses the threads. clearCache removes both the app's private
 * files and all stored rows.
 */
package app.notifications.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import app.model.AppInfo;
import app.model.NotificationEntity;
import app.util.AppUtils;

import com.solviro.thanossnap.database.NotificationDatabase;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Action;

import java.util.List;

public class NotificationsViewModel extends AndroidViewModel {
    public NotificationDatabase database;

    public NotificationsViewModel(Application application) {
        super(application);
        // The database is fetched through the application, not through any activity.
        database = NotificationDatabase.getInstance(application);
    }

    public Completable deleteNotification(NotificationEntity entity) {
        return database.notificationDao().delete(entity);
    }

    public Flowable<List<NotificationEntity>> getRecentNotifications(int pageNum) {
        // Passes the fixed value 30 to the DAO query.
        return database.notificationDao().getRecentNotifications(30);
    }

    public Flowable<List<NotificationEntity>> getNotificationsForPackage(String pkg, int pageNum) {
        return database.notificationDao().getNotificationsByPackage(pkg);
    }

    public Flowable<List<AppInfo>> getAppSummaries() {
        return database.notificationDao().getPackageCounts();
    }

    public Completable clearCache() {
        // Runs on the thread the merged completable is subscribed on, which the settings screen
        // sets to IO.
        Action deleteFiles = () -> {
            Context context = getApplication();
            // Errors while deleting are caught and logged, so this half always completes even when
            // a file cannot be removed.
            try {
                for (String name : context.fileList()) {
                    AppUtils.deleteFile(name, context);
                }
            } catch (Exception ex) {
                Log.e("IO", "Error when trying to delete all files", ex);
            }
        };
        // Merge the file deletion and the database wipe into one completable
        return Completable.mergeArray(Completable.fromAction(deleteFiles), database.notificationDao().deleteAll());
    }
}
