/*
 * Runs the LIMIT-bound recent query from NotificationDaoImpl.getRecentNotifications and builds a
 * list of NotificationEntity from the newest rows; RxRoom calls call() again whenever the
 * notification table changes, so the same bound statement is reused. The statement goes back to
 * Room's pool only in finalize, once the callable itself is no longer referenced.
 */
package app.db;

import android.database.Cursor;

import app.model.NotificationEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RecentNotificationsQuery implements Callable {
    public final NotificationDaoImpl database;
    public final RoomSQLiteQuery statement;

    public RecentNotificationsQuery(NotificationDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    /**
     * Releasing here rather than in call() keeps the bound limit available for every re-query.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false);
        List<NotificationEntity> result;
        try {
            // Indexes are looked up by column name once per call, before the row loop, so each row
            // read is a plain index access.
            int uidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int packageNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int titleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int titleBigColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title_big");
            int bigTextColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "big_text");
            int infoTextColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info_text");
            int textColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int subTextColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_text");
            int postTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post_time");
            int imageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int readColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            // With a limit of 0 or an empty table the loop never runs and an empty list is
            // returned; in SQLite a negative limit returns every row.
            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                NotificationEntity notification = new NotificationEntity();

                // Each getter uses the index found above, so the column order of the SELECT *
                // result does not matter.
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
                // read is stored as an integer, so any non-zero value becomes true.
                notification.setRead(cursor.getInt(readColumnIndex) != 0);
                result.add(notification);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
