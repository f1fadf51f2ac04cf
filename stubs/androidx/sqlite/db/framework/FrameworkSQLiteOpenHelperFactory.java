// Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelperFactory: helpers on SQLiteOpenHelper.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Helper helper = new Helper(configuration);
        return () -> helper.wrap(helper.getWritableDatabase());
    }

    /** Hands SQLiteOpenHelper's steps to the callback, with one wrapper per opened database. */
    private static final class Helper extends SQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback callback;
        private FrameworkSQLiteDatabase wrapper;

        Helper(SupportSQLiteOpenHelper.Configuration configuration) {
            // Passes a null error handler, where AndroidX installs one that reports corruption to
            // the callback.
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase database) {
            if (wrapper == null || !wrapper.isDelegate(database)) {
                wrapper = new FrameworkSQLiteDatabase(database);
            }
            return wrapper;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}
