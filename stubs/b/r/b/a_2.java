// Stand-in for Room's DBUtil (its query).
package b.r.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;

import b.r.r;
import b.r.t;

public final class a_2 {
    /** query: runs the SQL with its bindings, each bound by its type (a LIMIT ? as a long). */
    public static Cursor a(r database, t query, boolean maybeCopy) {
        b.s.a.a.b_2 db = (b.s.a.a.b_2) database.getOpenHelper().getWritableDatabase();
        return db.b.rawQueryWithFactory((sqLiteDatabase, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), null, null);
    }
}
