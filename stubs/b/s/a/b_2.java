// Stand-in for AndroidX SQLite's SupportSQLiteDatabase.
package b.s.a;

import android.database.Cursor;

public interface b_2 {
    /** query */
    Cursor b(String sql);

    Cursor query(String sql, String[] args);

    void execSQL(String sql, Object[] args);

    f compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
