// Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelperFactory: helpers on SQLiteOpenHelper.
package b.s.a.a;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import b.s.a.c_2;

public final class e_2 {
    /** create */
    public c_2 a(c_2.b_2 configuration) {
        Helper helper = new Helper(configuration);
        return () -> helper.wrap(helper.getWritableDatabase());
    }

    /** Hands SQLiteOpenHelper's steps to the callback, with one wrapper per opened database. */
    private static final class Helper extends SQLiteOpenHelper {
        private final c_2.Callback callback;
        private b_2 wrapper;

        Helper(c_2.b_2 configuration) {
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        synchronized b_2 wrap(SQLiteDatabase database) {
            if (wrapper == null || wrapper.b != database) {
                wrapper = new b_2(database);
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
