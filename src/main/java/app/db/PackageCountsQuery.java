package app.db;

import android.database.Cursor;

import app.model.AppInfo;

import b.a.a.C;
import b.r.t;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Produces one AppInfo per package_name group with its row count. statement.b() is called only
 * from finalize.
 */
public class PackageCountsQuery implements Callable {
    public final NotificationDaoImpl database;
    public final t statement;

    public PackageCountsQuery(NotificationDaoImpl database, t statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        this.statement.b();
    }

    @Override
    public Object call() {
        Cursor cursor = b.r.b.a_2.a(this.database.database, this.statement, false);
        List<AppInfo> result;
        try {
            int packageNameColumnIndex = C.a(cursor, "package_name");
            int totalColumnIndex = C.a(cursor, "total");
            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                AppInfo appInfo = new AppInfo();
                // Rows with a NULL package_name form a single group, so packageName can be null
                // here.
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
