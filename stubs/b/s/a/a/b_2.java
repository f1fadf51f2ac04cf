// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase: hands the work on to SQLiteDatabase.
package b.s.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class b_2 implements b.s.a.b_2 {
    public final SQLiteDatabase b;

    public b_2(SQLiteDatabase database) {
        this.b = database;
    }

    @Override
    public Cursor b(String sql) {
        return b.rawQuery(sql, null);
    }

    @Override
    public Cursor query(String sql, String[] args) {
        return b.rawQuery(sql, args);
    }

    @Override
    public void execSQL(String sql, Object[] args) {
        b.execSQL(sql, args);
    }

    @Override
    public b.s.a.f compileStatement(String sql) {
        return new g(b.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        b.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        b.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        b.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return b.inTransaction();
    }
}
