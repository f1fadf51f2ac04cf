package app.db;

import b.r.r;
import b.r.t;
import b.r.y;
import b.r.z;

import app.model.AppInfo;
import app.model.NotificationEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * Adapters and statements are built once here and shared by every callable this DAO creates.
 */
public final class NotificationDaoImpl implements app.db.NotificationDao {
    public final r database;
    public final b.r.c_2 insertionAdapter;
    public final b.r.b_2<NotificationEntity> deletionAdapter;
    public final z deleteOldestStatement;
    public final z deleteAllStatement;

    public NotificationDaoImpl(r database) {
        this.database = database;
        this.insertionAdapter = new NotificationInsertAdapter(this, database);
        this.deletionAdapter = new NotificationDeleteAdapter(this, database);
        this.deleteOldestStatement = new DeleteOldestNotificationStatement(this, database);
        this.deleteAllStatement = new DeleteAllNotificationsStatement(this, database);
    }

    public Completable insertAll(NotificationEntity... notifications) {
        return Completable.fromCallable(new InsertNotificationsCallable(this, notifications));
    }

    public Completable delete(NotificationEntity notification) {
        // InsertNotificationCallable performs the delete by uid.
        return Completable.fromCallable(new InsertNotificationCallable(this, notification));
    }

    public Completable deleteOldest() {
        return Completable.fromCallable(new DeleteOldestCallable(this));
    }

    public Completable deleteAll() {
        return Completable.fromCallable(new DeleteAllCallable(this));
    }

    public Flowable<List<NotificationEntity>> getRecentNotifications(int limit) {
        // Rows come newest post_time first, capped by the caller's limit.
        t statement = t.a("SELECT * FROM notification ORDER BY post_time DESC LIMIT ?", 1);
        // binding type 2 goes with the long values
        statement.g[1] = 2;
        // Index 1 is the only placeholder.
        statement.c[1] = limit;

        return y.a(this.database, false, new String[]{"notification"}, new RecentNotificationsQuery(this, statement));

    }

    public Flowable<List<NotificationEntity>> getNotificationsByPackage(String packageName) {
        t statement = t.a("SELECT * FROM notification WHERE package_name = ? ORDER BY post_time DESC", 1);
        // binding type 1 binds null, type 4 goes with the string values
        if (packageName == null) {
            statement.g[1] = 1;
        } else {
            statement.g[1] = 4;
            statement.e[1] = packageName;
        }

        return y.a(this.database, false, new String[]{"notification"}, new PackageNotificationsQuery(this, statement));
    }

    public Flowable<Integer> getCount() {
        // COUNT(uid) skips rows whose uid is NULL.
        t statement = t.a("SELECT COUNT(uid) FROM notification", 0);

        return y.a(this.database, false, new String[]{"notification"}, new NotificationCountQuery(this, statement));
    }

    public Flowable<List<AppInfo>> getPackageCounts() {
        // count() with no argument is the same as count(*), so packages with the most rows come
        // first.
        t statement = t.a("SELECT package_name, count(*) as total FROM notification GROUP BY package_name ORDER BY count() DESC", 0);

        return y.a(this.database, false, new String[]{"notification"}, new PackageCountsQuery(this, statement));
    }
}
