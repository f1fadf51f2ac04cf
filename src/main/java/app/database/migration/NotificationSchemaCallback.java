package app.database.migration;

import android.database.Cursor;

import b.r.s;

import com.solviro.thanossnap.database.NotificationDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room callback for the notification table that creates, drops and validates its schema.
 */
public class NotificationSchemaCallback extends s.a_2 {
    public NotificationSchemaCallback(NotificationDatabase_Impl notificationDatabase_Impl, int i) {
        super(i);
        this.database = notificationDatabase_Impl;
    }

    /**
     * Builds the full current schema for a new database. It must match what e() expects, or
     * opening throws.
     */
    @Override
    public void a(b.s.a.b_2 db) {
        ((b.s.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `title` TEXT, `title_big` TEXT, `big_text` TEXT, `info_text` TEXT, `text` TEXT, `sub_text` TEXT, `post_time` INTEGER NOT NULL, `image` TEXT, `read` INTEGER NOT NULL)");
        b.s.a.a.b_2 frameworkDb = (b.s.a.a.b_2) db;
        // This index must match the one e() expects and the one AddPackageIndexMigration creates.
        frameworkDb.b.execSQL("CREATE  INDEX `idx_package_name` ON `notification` (`package_name`)");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash belongs to this exact schema and must change with any schema change.
        frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62cff8e5e85c5eb313300434b98d30aa')");
    }

    /**
     * Drops only the notification table. room_master_table stays in place.
     */
    @Override
    public void b(b.s.a.b_2 db) {
        ((b.s.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `notification`");
    }

    @Override
    public void c(b.s.a.b_2 db) {
    }

    /**
     * Runs after the identity hash is checked: hands the opened database to NotificationDatabase_Impl
     * and starts its invalidation tracker, so the Flowable queries emit again after each write.
     */
    @Override
    public void onOpen(b.s.a.b_2 db) {
        NotificationDatabase_Impl.setOpenHelperInternal(database, db);
        NotificationDatabase_Impl.initInvalidationTracker(database, db);
    }

    @Override
    public void d(b.s.a.b_2 db) {
        // Names are collected first and dropped after the cursor closes, so no trigger is dropped
        // while the sqlite_master query is open.
        List<String> triggers = new ArrayList<>();
        b.s.a.a.b_2 frameworkDb = (b.s.a.a.b_2) db;
        Cursor cursor = frameworkDb.b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String str : triggers) {
            // Only triggers with this prefix are dropped. All others are kept.
            if (str.startsWith("room_fts_content_sync_")) {
                frameworkDb.b.execSQL("DROP TRIGGER IF EXISTS " + str);
            }
        }
    }

    @Override
    public void e(b.s.a.b_2 db) {
        // The expected columns must mirror the CREATE TABLE in a(). The last argument is the key
        // position: 1 for uid, 0 for non-key columns.
        HashMap<String, b.r.b.b_2.a_2> columns = new HashMap<>(11);
        columns.put("uid", new b.r.b.b_2.a_2("uid", "INTEGER", true, 1));
        columns.put("package_name", new b.r.b.b_2.a_2("package_name", "TEXT", true, 0));
        columns.put("title", new b.r.b.b_2.a_2("title", "TEXT", false, 0));
        columns.put("title_big", new b.r.b.b_2.a_2("title_big", "TEXT", false, 0));
        columns.put("big_text", new b.r.b.b_2.a_2("big_text", "TEXT", false, 0));
        columns.put("info_text", new b.r.b.b_2.a_2("info_text", "TEXT", false, 0));
        columns.put("text", new b.r.b.b_2.a_2("text", "TEXT", false, 0));
        columns.put("sub_text", new b.r.b.b_2.a_2("sub_text", "TEXT", false, 0));
        columns.put("post_time", new b.r.b.b_2.a_2("post_time", "INTEGER", true, 0));
        columns.put("image", new b.r.b.b_2.a_2("image", "TEXT", false, 0));
        columns.put("read", new b.r.b.b_2.a_2("read", "INTEGER", true, 0));
        HashSet<b.r.b.b_2.b_3> foreignKeys = new HashSet<>(0);
        HashSet<b.r.b.b_2.d_2> indices = new HashSet<>(1);
        // A non-unique index on package_name, matching the one created in a().
        indices.add(new b.r.b.b_2.d_2("idx_package_name", false, Arrays.asList("package_name")));
        b.r.b.b_2 expected = new b.r.b.b_2("notification", columns, foreignKeys, indices);

        b.s.a.a.b_2 frameworkDb = (b.s.a.a.b_2) db;

        // Columns as they are in the database
        Cursor columnCursor = frameworkDb.b("PRAGMA table_info(`notification`)");
        Map<String, b.r.b.b_2.a_2> foundColumns = new HashMap<>();
        try {
            // A missing table yields no columns, so the found set stays empty and the comparison
            // fails.
            if (columnCursor.getColumnCount() > 0) {
                int nameIndex = columnCursor.getColumnIndex("name");
                int typeIndex = columnCursor.getColumnIndex("type");
                int notNullIndex = columnCursor.getColumnIndex("notnull");
                int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                while (columnCursor.moveToNext()) {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                    // pk is 0 for non-key columns, otherwise the column's 1-based position in the
                    // primary key.
                    int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                    foundColumns.put(name, new b.r.b.b_2.a_2(name, type, notNull, primaryKeyPosition));
                }
            }
        } finally {
            columnCursor.close();
        }

        // Foreign keys as they are in the database
        Set<b.r.b.b_2.b_3> foundForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = frameworkDb.b("PRAGMA foreign_key_list(`notification`)");
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            // The loop below sets the cursor position with moveToPosition, so it does not depend
            // on where reading the mappings left it.
            List<b.r.b.b_2.c_2> mappings = b.r.b.b_2.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int i = 0; i < count; i++) {
                foreignKeyCursor.moveToPosition(i);
                // A multi-column key spans several rows. Only the seq 0 row starts a key, and its
                // column pairs are gathered by id.
                if (foreignKeyCursor.getInt(seqIndex) == 0) {
                    int id = foreignKeyCursor.getInt(idIndex);
                    List<String> fromColumns = new ArrayList<>();
                    List<String> toColumns = new ArrayList<>();
                    for (b.r.b.b_2.c_2 mapping : mappings) {
                        if (mapping.a == id) {
                            fromColumns.add(mapping.c);
                            toColumns.add(mapping.d);
                        }
                    }
                    foundForeignKeys.add(new b.r.b.b_2.b_3(foreignKeyCursor.getString(tableIndex),
                            foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                            fromColumns, toColumns));
                }
            }
        } finally {
            foreignKeyCursor.close();
        }

        // Indices as they are in the database; left null when they can't be read completely
        Cursor indexCursor = frameworkDb.b("PRAGMA index_list(`notification`)");
        Set<b.r.b.b_2.d_2> foundIndices = null;
        try {
            int nameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            // If index_list lacks any of these columns, foundIndices stays null and indices are
            // not compared.
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                Set<b.r.b.b_2.d_2> readIndices = new HashSet<>();
                boolean complete = true;
                while (indexCursor.moveToNext()) {
                    // Only indices made by CREATE INDEX (origin c) count. Those from UNIQUE or
                    // PRIMARY KEY are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    b.r.b.b_2.d_2 index = b.r.b.b_2.a(frameworkDb, indexCursor.getString(nameIndex),
                            indexCursor.getInt(uniqueIndex) == 1);
                    // One unreadable index discards the whole set, so a partial set is never
                    // compared.
                    if (index == null) {
                        complete = false;
                        break;
                    }
                    readIndices.add(index);
                }
                if (complete) {
                    foundIndices = readIndices;
                }
            }
        } finally {
            indexCursor.close();
        }

        b.r.b.b_2 found = new b.r.b.b_2("notification", foundColumns, foundForeignKeys, foundIndices);

        // Indices are only compared when both sides have them
        boolean matches;
        if (expected == found) {
            matches = true;
        } else if (expected.a != null ? !expected.a.equals(found.a) : found.a != null) {
            matches = false;
        } else if (expected.b != null ? !expected.b.equals(found.b) : found.b != null) {
            matches = false;
        } else if (expected.c_4 != null ? !expected.c_4.equals(found.c_4) : found.c_4 != null) {
            matches = false;
        } else if (expected.d != null && found.d != null) {
            matches = expected.d.equals(found.d);
        } else {
            matches = true;
        }
        if (!matches) {
            // For example, a database that skipped AddReadColumnMigration lacks the read column
            // and fails here.
            throw new IllegalStateException("Migration didn't properly handle notification(com.solviro.thanossnap.domain.NotificationEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
    }

    public final NotificationDatabase_Impl database;
}
