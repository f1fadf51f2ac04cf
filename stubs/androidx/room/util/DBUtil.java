// Stand-in for Room's DBUtil (its query).
package androidx.room.util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DBUtil {
    /** Runs the SQL with its bindings, each bound by its type (a LIMIT ? as a long); no copy is made. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy) {
        return db.query(sqLiteQuery);
    }
}
