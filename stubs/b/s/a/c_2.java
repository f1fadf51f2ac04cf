// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper, its Configuration and Callback.
package b.s.a;

import android.content.Context;

public interface c_2 {
    b.s.a.b_2 getWritableDatabase();

    /** Configuration */
    final class b_2 {
        public final Context context;
        public final String name;
        public final Callback callback;

        public b_2(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(b.s.a.b_2 db);

        public abstract void onUpgrade(b.s.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(b.s.a.b_2 db);

        public void onDowngrade(b.s.a.b_2 db, int oldVersion, int newVersion) {
            throw new android.database.sqlite.SQLiteException("Can't downgrade database from version "
                    + oldVersion + " to " + newVersion);
        }
    }
}
