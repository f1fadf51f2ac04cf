// Stand-in for Room's RoomDatabase, with its Builder.
package b.r;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class r {
    /** The open database, set by the delegate's on-open step. */
    public volatile b.s.a.b_2 a;
    /** Callbacks; none are added. */
    public final List<Object> h = new ArrayList<>();
    private b.s.a.c_2 openHelper;
    private final g invalidationTracker;
    // Set by m() and read by e() while this thread still holds the transaction.
    private boolean transactionSuccessful;

    public r() {
        invalidationTracker = d();
    }

    /** createOpenHelper */
    public abstract b.s.a.c_2 a(b.r.a_2 configuration);

    /** createInvalidationTracker */
    public abstract g d();

    public void init(b.r.a_2 configuration) {
        openHelper = a(configuration);
    }

    public b.s.a.c_2 getOpenHelper() {
        return openHelper;
    }

    public g getInvalidationTracker() {
        return invalidationTracker;
    }

    /** internalInitInvalidationTracker */
    public void a(b.s.a.b_2 db) {
        invalidationTracker.internalInit(db);
    }

    public b.s.a.f compileStatement(String sql) {
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    /** beginTransaction */
    public void c() {
        openHelper.getWritableDatabase().beginTransaction();
    }

    /** setTransactionSuccessful */
    public void m() {
        transactionSuccessful = true;
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** endTransaction: once the outermost transaction commits, the tracker tells its observers. */
    public void e() {
        boolean successful = transactionSuccessful;
        transactionSuccessful = false;
        b.s.a.b_2 db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (successful && !db.inTransaction()) {
            invalidationTracker.notifyObservers();
        }
    }

    /** Builder */
    public static class a_2<T extends r> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<b.r.a.a_2> migrations = new ArrayList<>();

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** addMigrations */
        public a_2<T> a(b.r.a.a_2... migrations) {
            Collections.addAll(this.migrations, migrations);
            return this;
        }

        /** build: makes <Class>_Impl, gives it the configuration and opens the database. */
        public T a() {
            T database;
            try {
                database = klass.cast(Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName()
                        + ". " + klass.getSimpleName() + "_Impl does not exist", e);
            }
            database.init(new b.r.a_2(context, name, new b.s.a.a.e_2(), migrations));
            database.getOpenHelper().getWritableDatabase();
            return database;
        }
    }
}
