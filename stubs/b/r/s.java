// Stand-in for Room's RoomOpenHelper, with its Delegate.
package b.r;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class s extends b.s.a.c_2.Callback {
    private b.r.a_2 configuration;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public s(b.r.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(b.s.a.b_2 db) {
        // The delegate's createAllTables also writes the identity hash.
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(b.s.a.b_2 db, int oldVersion, int newVersion) {
        List<b.r.a.a_2> path = findMigrationPath(oldVersion, newVersion);
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found. Please provide the necessary Migration path via"
                    + " RoomDatabase.Builder.addMigration(Migration ...).");
        }
        delegate.d(db);
        for (b.r.a.a_2 migration : path) {
            migration.a(db);
        }
        delegate.e(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                new Object[0]);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)",
                new Object[]{42, identityHash});
    }

    /** A downgrade takes the migration path as an upgrade does (none here, so it throws). */
    @Override
    public void onDowngrade(b.s.a.b_2 db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(b.s.a.b_2 db) {
        checkIdentity(db);
        delegate.onOpen(db);
        configuration = null;
    }

    /** Each step starts where the last ended and goes as far as it can; null when one is missing. */
    private List<b.r.a.a_2> findMigrationPath(int from, int to) {
        if (configuration == null || from > to) {
            return null;
        }
        List<b.r.a.a_2> path = new ArrayList<>();
        while (from < to) {
            b.r.a.a_2 step = null;
            for (b.r.a.a_2 migration : configuration.migrations) {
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

    private void checkIdentity(b.s.a.b_2 db) {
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

    /** Delegate */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** createAllTables */
        public abstract void a(b.s.a.b_2 db);

        /** dropAllTables */
        public abstract void b(b.s.a.b_2 db);

        /** onCreate */
        public abstract void c(b.s.a.b_2 db);

        /** onPreMigrate */
        public abstract void d(b.s.a.b_2 db);

        /** validateMigration: throws on a mismatch */
        public abstract void e(b.s.a.b_2 db);

        public abstract void onOpen(b.s.a.b_2 db);
    }
}
