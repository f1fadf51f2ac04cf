// Stand-in for AndroidX SQLite's FrameworkSQLiteStatement: hands the work on to SQLiteStatement.
package b.s.a.a;

import android.database.sqlite.SQLiteStatement;

public final class g implements b.s.a.f {
    public final SQLiteStatement b;

    public g(SQLiteStatement statement) {
        this.b = statement;
    }

    /** executeUpdateDelete */
    public int a() {
        return b.executeUpdateDelete();
    }

    @Override
    public void a(int index) {
        b.bindNull(index);
    }

    @Override
    public void a(int index, long value) {
        b.bindLong(index, value);
    }

    @Override
    public void a(int index, String value) {
        b.bindString(index, value);
    }
}
