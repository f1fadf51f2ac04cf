// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase: hands the work on to SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    private final SQLiteDatabase mDelegate;

    FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        mDelegate = delegate;
    }

    @Override
    public Cursor query(String query) {
        return mDelegate.rawQuery(query, null);
    }

    /** Each argument is bound by its type. */
    @Override
    public Cursor query(String query, Object[] bindArgs) {
        // A null bindArgs throws a NullPointerException in this stub, where AndroidX binds
        // nothing.
        return mDelegate.rawQueryWithFactory((db, driver, editTable, program) -> {
            for (int i = 0; i < bindArgs.length; i++) {
                DatabaseUtils.bindObjectToProgram(program, i + 1, bindArgs[i]);
            }
            return new SQLiteCursor(driver, editTable, program);
        }, query, null, null);
    }

    @Override
    public Cursor query(SupportSQLiteQuery supportQuery) {
        return mDelegate.rawQueryWithFactory((db, driver, editTable, program) -> {
            supportQuery.bindTo(new FrameworkSQLiteProgram(program));
            return new SQLiteCursor(driver, editTable, program);
        }, supportQuery.getSql(), null, null);
    }

    @Override
    public void execSQL(String sql) {
        mDelegate.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        mDelegate.execSQL(sql, bindArgs);
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(mDelegate.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        mDelegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        mDelegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        mDelegate.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return mDelegate.inTransaction();
    }

    @Override
    public boolean isOpen() {
        return mDelegate.isOpen();
    }

    @Override
    public int getVersion() {
        return mDelegate.getVersion();
    }

    boolean isDelegate(SQLiteDatabase sqLiteDatabase) {
        return mDelegate == sqLiteDatabase;
    }
}
