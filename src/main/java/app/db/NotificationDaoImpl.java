/*
 * Implements the notification DAO on a Room database: writes are returned as Completables built
 * from callables that open their own transactions, and reads are returned as Flowables that RxRoom
 * re-queries whenever the notification table changes. The constructor creates one insertion
 * adapter, one deletion adapter and two shared delete statements, which the callables reach
 * through this object's public fields. Each read acquires a pooled RoomSQLiteQuery, binds its
 * arguments here, and hands it to a query callable that maps cursor rows and releases the
 * statement in finalize.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.model.AppInfo;
import app.model.NotificationEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public final class NotificationDaoImpl implements app.db.NotificationDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<NotificationEntity> deletionAdapter;
    public final SharedSQLiteStatement deleteOldestStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new NotificationInsertAdapter(this, database);
        this.deletionAdapter = new NotificationDeleteAdapter(this, database);
        this.deleteOldestStatement = new DeleteOldestNotificationStatement(this, database);
        this.deleteAllStatement = new DeleteAllNotificationsStatement(this, database);
    }

    public Completable insertAll(NotificationEntity... notifications) {
        return Completable.fromCallable(new InsertNotificationsCallable(this, notifications));
    }

    /**
     * Delete goes through InsertNotificationCallable, which removes the row matching the entity's
     * uid.
     */
    public Completable delete(NotificationEntity notification) {
        return Completable.fromCallable(new InsertNotificationCallable(this, notification));
    }

    public Completable deleteOldest() {
        return Completable.fromCallable(new DeleteOldestCallable(this));
    }

    public Completable deleteAll() {
        return Completable.fromCallable(new DeleteAllCallable(this));
    }

    public Flowable<List<NotificationEntity>> getRecentNotifications(int limit) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY post_time DESC LIMIT ?", 1);
        // The limit is bound as a long to the single placeholder; rows come back newest first.
        statement.bindLong(1, limit);

        return RxRoom.createFlowable(this.database, false, new String[]{"notification"}, new RecentNotificationsQuery(this, statement));

    }

    public Flowable<List<NotificationEntity>> getNotificationsByPackage(String packageName) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM notification WHERE package_name = ? ORDER BY post_time DESC", 1);
        // A null package binds NULL, and since package_name = NULL is never true in SQL, the
        // Flowable then emits empty lists.
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }

        return RxRoom.createFlowable(this.database, false, new String[]{"notification"}, new PackageNotificationsQuery(this, statement));
    }

    public Flowable<Integer> getCount() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(uid) FROM notification", 0);

        return RxRoom.createFlowable(this.database, false, new String[]{"notification"}, new NotificationCountQuery(this, statement));
    }

    public Flowable<List<AppInfo>> getPackageCounts() {
        // Each row pairs a package_name with its row count under the alias total, which
        // PackageCountsQuery reads by name.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT package_name, count(*) as total FROM notification GROUP BY package_name ORDER BY count() DESC", 0);

        return RxRoom.createFlowable(this.database, false, new String[]{"notification"}, new PackageCountsQuery(this, statement));
    }
}
