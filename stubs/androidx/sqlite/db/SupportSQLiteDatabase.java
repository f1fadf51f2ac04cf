// Stand-in for AndroidX SQLite's SupportSQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;

/**
 * Declares only part of the AndroidX interface, which also has insert, update and delete.
 */
public interface SupportSQLiteDatabase {
    Cursor query(String query);

    Cursor query(String query, Object[] bindArgs);

    Cursor query(SupportSQLiteQuery query);

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    boolean isOpen();

    int getVersion();
}
