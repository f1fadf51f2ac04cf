package app.db;

import android.database.Cursor;

import app.model.NotificationEntity;

import b.a.a.C;
import b.r.t;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row for one package to a NotificationEntity. statement.b() is called only from
 * finalize, so repeated call() runs reuse the same bound statement.
 */
public class PackageNotificationsQuery implements Callable {
    public final NotificationDaoImpl database;
    public final t statement;

    public PackageNotificationsQuery(NotificationDaoImpl database, t statement) {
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
        List<NotificationEntity> result;
        try {
            // Indexes are looked up by name once, before the loop, so the mapping does not depend
            // on the column order of SELECT *.
            int uidColumnIndex = C.a(cursor, "uid");
            int packageNameColumnIndex = C.a(cursor, "package_name");
            int titleColumnIndex = C.a(cursor, "title");
            int titleBigColumnIndex = C.a(cursor, "title_big");
            int bigTextColumnIndex = C.a(cursor, "big_text");
            int infoTextColumnIndex = C.a(cursor, "info_text");
            int textColumnIndex = C.a(cursor, "text");
            int subTextColumnIndex = C.a(cursor, "sub_text");
            int postTimeColumnIndex = C.a(cursor, "post_time");
            int imageColumnIndex = C.a(cursor, "image");
            int readColumnIndex = C.a(cursor, "read");
            // getCount sizes the list up front. An empty result gives an empty list, never null.
            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                NotificationEntity notification = new NotificationEntity();
                notification.setUid(cursor.getInt(uidColumnIndex));
                notification.packageName = cursor.getString(packageNameColumnIndex);
                notification.title = cursor.getString(titleColumnIndex);
                notification.titleBig = cursor.getString(titleBigColumnIndex);
                notification.bigText = cursor.getString(bigTextColumnIndex);
                notification.infoText = cursor.getString(infoTextColumnIndex);
                notification.text = cursor.getString(textColumnIndex);
                notification.subText = cursor.getString(subTextColumnIndex);
                notification.postTime = cursor.getLong(postTimeColumnIndex);
                notification.image = cursor.getString(imageColumnIndex);
                // read is stored as an integer, and any non-zero value means read.
                notification.setRead(cursor.getInt(readColumnIndex) != 0);
                result.add(notification);
            }
        } finally {
            // Closed in finally, so the cursor is released even if a getter throws.
            cursor.close();
        }
        return result;
    }
}
