/*
 * Turns the grouped package counts query from NotificationDaoImpl.getPackageCounts into a list of
 * AppInfo, one per group, in the query's descending count order; RxRoom runs call() again after
 * each change to the notification table.
 */
package app.db;

import android.database.Cursor;

import app.model.AppInfo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Produces one AppInfo per package_name group with its row count. statement.release() is called only
 * from finalize.
 */
public class PackageCountsQuery implements Callable {
    public final NotificationDaoImpl database;
    public final RoomSQLiteQuery statement;

    public PackageCountsQuery(NotificationDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false);
        List<AppInfo> result;
        try {
            // Column lookups throw if the SELECT lacks package_name or the total alias, failing
            // before any row is read.
            int packageNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int totalColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            // getCount() only sizes the list; an empty table yields an empty list, not null.
            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                AppInfo appInfo = new AppInfo();
                // A NULL package_name forms its own group and maps to a null packageName.
                appInfo.packageName = cursor.getString(packageNameColumnIndex);
                appInfo.lastPosted = cursor.getLong(totalColumnIndex);
                result.add(appInfo);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
