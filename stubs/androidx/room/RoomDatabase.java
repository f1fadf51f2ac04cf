// Stand-in for Room's RoomDatabase, with its Builder.
package androidx.room;

import android.content.Context;
import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RoomDatabase {
    /** The open database, set by the delegate's on-open step. */
    protected volatile SupportSQLiteDatabase mDatabase;
    /** Callbacks; none are added. */
    protected final List<Object> mCallbacks = new ArrayList<>();
    private SupportSQLiteOpenHelper openHelper;
    private final InvalidationTracker invalidationTracker;
    // Set by setTransactionSuccessful() and read by endTransaction() while this thread still holds
    // the transaction.
    private boolean transactionSuccessful;

    public RoomDatabase() {
        invalidationTracker = createInvalidationTracker();
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public void init(DatabaseConfiguration configuration) {
        openHelper = createOpenHelper(configuration);
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    /** Whether the delegate's on-open step has handed over a database that is still open. */
    public boolean isOpen() {
        final SupportSQLiteDatabase db = mDatabase;
        return db != null && db.isOpen();
    }

    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        invalidationTracker.internalInit(db);
    }

    /**
     * Room asserts off-main-thread use here and in beginTransaction; this stub does not.
     */
    public Cursor query(SupportSQLiteQuery query) {
        return openHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        transactionSuccessful = true;
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Once the outermost transaction commits, the tracker tells its observers. */
    public void endTransaction() {
        boolean successful = transactionSuccessful;
        transactionSuccessful = false;
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.endTransaction();
        // Room refreshes asynchronously after any outermost end and reports only written tables;
        // this notifies at once, only after success, for every tracked table an observer watches.
        if (successful && !db.inTransaction()) {
            invalidationTracker.notifyObservers();
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Migration> migrations = new ArrayList<>();

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            Collections.addAll(this.migrations, migrations);
            return this;
        }

        /** Makes <Class>_Impl, gives it the configuration and opens the database. */
        public T build() {
            T database;
            try {
                // Room names a nested class's implementation Outer_Inner_Impl; here getName gives
                // Outer$Inner_Impl.
                database = klass.cast(Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName()
                        + ". " + klass.getSimpleName() + "_Impl does not exist", e);
            }
            database.init(new DatabaseConfiguration(context, name, new FrameworkSQLiteOpenHelperFactory(), migrations));
            // Room opens the database lazily on first use; this stub opens it during build.
            database.getOpenHelper().getWritableDatabase();
            return database;
        }
    }
}
