package app.notifications.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import b.n.a_2;
import b.t.N;

import app.model.AppInfo;
import app.model.NotificationEntity;

import com.solviro.thanossnap.database.NotificationDatabase;

import d.a.b_2;
import d.a.d_2;
import d.a.e.e.a.c_2;
import d.a.e.e.a.e_2;
import d.a.e.e.a.f;

import java.util.List;

/**
 * Gives the list and settings screens access to the notification database.
 */
public class NotificationsViewModel extends a_2 {
    public NotificationDatabase database;

    public NotificationsViewModel(Application application) {
        super(application);
        database = NotificationDatabase.getInstance(application);
    }

    public b_2 deleteNotification(NotificationEntity entity) {
        return database.notificationDao().delete(entity);
    }

    /**
     * pageNum is not used; every call passes 30 to the DAO.
     */
    public d.a.e_2<List<NotificationEntity>> getRecentNotifications(int pageNum) {
        return database.notificationDao().getRecentNotifications(30);
    }

    /**
     * pageNum is not used; the full result for the package is returned.
     */
    public d.a.e_2<List<NotificationEntity>> getNotificationsForPackage(String pkg, int pageNum) {
        return database.notificationDao().getNotificationsByPackage(pkg);
    }

    public d.a.e_2<List<AppInfo>> getAppSummaries() {
        return database.notificationDao().getPackageCounts();
    }

    public b_2 clearCache() {
        d.a.d.a_2 deleteFiles = () -> {
            Context context = b();
            // A failure stops the loop over the remaining files. It is logged and not rethrown, so
            // this step still completes normally.
            try {
                for (String name : context.fileList()) {
                    N.a(name, context);
                }
            } catch (Exception ex) {
                Log.e("IO", "Error when trying to delete all files", ex);
            }
        };
        d.a.e.b.b_2.a(deleteFiles, "run is null");
        // The array always has two sources, so only the last branch below is taken.
        d_2[] sources = {d.a.g.a_2.a(new c_2(deleteFiles)), database.notificationDao().deleteAll()};
        d.a.e.b.b_2.a(sources, "sources is null");
        // Merge the file deletion and the database wipe into one completable
        b_2 result;
        if (sources.length == 0) {
            result = b_2.a();
        } else if (sources.length == 1) {
            d_2 source = sources[0];
            d.a.e.b.b_2.a(source, "source is null");
            result = source instanceof b_2 ? d.a.g.a_2.a((b_2) source) : d.a.g.a_2.a(new e_2(source));
        } else {
            result = d.a.g.a_2.a(new f(sources));
        }
        return result;
    }
}
