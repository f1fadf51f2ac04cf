/*
 * Reads the single COUNT(uid) value for the query built in NotificationDaoImpl.getCount; RxRoom
 * calls call() again each time the notification table changes, and the bound RoomSQLiteQuery goes
 * back to its pool only when this object is finalized.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class NotificationCountQuery implements Callable {
    public final NotificationDaoImpl database;
    public final RoomSQLiteQuery statement;

    public NotificationCountQuery(NotificationDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public Object call() {
        Integer result = null;
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false);
        try {
            // A missing first row or a NULL value leaves the result null rather than zero.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = Integer.valueOf(cursor.getInt(0));
            }

            Integer count = result;
            return count;
        } finally {
            cursor.close();
        }
    }
}
