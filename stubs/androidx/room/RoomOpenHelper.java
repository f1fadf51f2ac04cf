// Stand-in for Room's RoomOpenHelper, with its Delegate.
package androidx.room;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private DatabaseConfiguration configuration;
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash,
                          String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // The delegate's createAllTables also writes the identity hash.
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> path = findMigrationPath(oldVersion, newVersion);
        // When no path exists, Room drops and recreates all tables if the builder allows
        // destructive fallback; this stub always throws.
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found. Please provide the necessary Migration path via"
                    + " RoomDatabase.Builder.addMigration(Migration ...).");
        }
        delegate.onPreMigrate(db);
        for (Migration migration : path) {
            migration.migrate(db);
        }
        delegate.validateMigration(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                new Object[0]);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)",
                new Object[]{42, identityHash});
    }

    /** A downgrade takes the migration path as an upgrade does (none here, so it throws). */
    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        checkIdentity(db);
        delegate.onOpen(db);
        configuration = null;
    }

    /** Each step starts where the last ended and goes as far as it can; null when one is missing. */
    private List<Migration> findMigrationPath(int from, int to) {
        // Room's migration container can chain downgrade migrations, whose start version exceeds
        // their end; here from > to finds nothing.
        if (configuration == null || from > to) {
            return null;
        }
        List<Migration> path = new ArrayList<>();
        while (from < to) {
            Migration step = null;
            for (Migration migration : configuration.migrations) {
                if (migration.startVersion == from && migration.endVersion <= to
                        && (step == null || migration.endVersion > step.endVersion)) {
                    step = migration;
                }
            }
            if (step == null) {
                return null;
            }
            path.add(step);
            from = step.endVersion;
        }
        return path;
    }

    private void checkIdentity(SupportSQLiteDatabase db) {
        String hash = null;
        Cursor table = db.query("SELECT 1 FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", "room_master_table"});
        boolean hasMasterTable;
        try {
            hasMasterTable = table.moveToFirst();
        } finally {
            table.close();
        }
        if (hasMasterTable) {
            Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1",
                    new String[]{"42"});
            try {
                if (cursor.moveToFirst()) {
                    hash = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like"
                    + " you've changed schema but forgot to update the version number. You can"
                    + " simply fix this by increasing the version number.");
        }
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        protected abstract void createAllTables(SupportSQLiteDatabase db);

        protected abstract void dropAllTables(SupportSQLiteDatabase db);

        protected abstract void onCreate(SupportSQLiteDatabase db);

        protected abstract void onPreMigrate(SupportSQLiteDatabase db);

        /** Throws on a mismatch. */
        protected abstract void validateMigration(SupportSQLiteDatabase db);

        protected abstract void onOpen(SupportSQLiteDatabase db);
    }
}
