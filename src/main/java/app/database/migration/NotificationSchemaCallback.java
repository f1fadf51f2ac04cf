/*
 * Room open-helper delegate for the notification database. On a fresh install it builds the whole
 * schema and records Room's identity hash. Before migrations it drops Room's FTS sync triggers,
 * and after them it checks that the notification table matches the expected columns, foreign keys
 * and index. The NotificationDatabase_Impl passed in is the shared state: it is stored at
 * construction and, once the database is open, receives the open database and starts its
 * invalidation tracker.
 */
package app.database.migration;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solviro.thanossnap.database.NotificationDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class NotificationSchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * The int is the schema version handed to the base Delegate, and the database reference is
     * kept for onOpen().
     */
    public NotificationSchemaCallback(NotificationDatabase_Impl notificationDatabase_Impl, int i) {
        super(i);
        this.database = notificationDatabase_Impl;
    }

    /**
     * Builds the full current schema for a new database. It must match what validateMigration()
     * expects, or opening throws.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `title` TEXT, `title_big` TEXT, `big_text` TEXT, `info_text` TEXT, `text` TEXT, `sub_text` TEXT, `post_time` INTEGER NOT NULL, `image` TEXT, `read` INTEGER NOT NULL)");
        // This index must match the one validateMigration() expects and the one
        // AddPackageIndexMigration creates.
        db.execSQL("CREATE  INDEX `idx_package_name` ON `notification` (`package_name`)");
        // Room's master table holds a single row, id 42, with the schema identity hash that Room
        // compares when opening. OR REPLACE keeps it a single row if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62cff8e5e85c5eb313300434b98d30aa')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the notification table is dropped here. SQLite removes idx_package_name along with
        // it, and room_master_table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `notification`");
    }

    /**
     * Nothing runs after creation, because all schema work is in createAllTables().
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    /**
     * Runs after the identity hash is checked: hands the opened database to NotificationDatabase_Impl
     * and starts its invalidation tracker, so the Flowable queries emit again after each write.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        NotificationDatabase_Impl.setOpenHelperInternal(database, db);
        NotificationDatabase_Impl.initInvalidationTracker(database, db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Trigger names are collected and the cursor is closed before any DROP runs, so
        // sqlite_master is not changed while it is being read.
        List<String> triggers = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String str : triggers) {
            // Only triggers with Room's FTS content-sync prefix are dropped; any other trigger
            // survives the migration.
            if (str.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + str);
            }
        }
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // The expected columns must mirror the CREATE TABLE in createAllTables(). The last argument is
        // the key position: 1 for uid, 0 for non-key columns.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(11);
        columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        columns.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0));
        columns.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        columns.put("title_big", new TableInfo.Column("title_big", "TEXT", false, 0));
        columns.put("big_text", new TableInfo.Column("big_text", "TEXT", false, 0));
        columns.put("info_text", new TableInfo.Column("info_text", "TEXT", false, 0));
        columns.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        columns.put("sub_text", new TableInfo.Column("sub_text", "TEXT", false, 0));
        columns.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0));
        columns.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        columns.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(1);
        // A non-unique index on package_name, matching the one created in createAllTables().
        indices.add(new TableInfo.Index("idx_package_name", false, Arrays.asList("package_name")));
        TableInfo expected = new TableInfo("notification", columns, foreignKeys, indices);

        // Reads the table as it stands after the migrations, in the same TableInfo form as
        // expected, so the two can be compared part by part.
        TableInfo found = TableInfo.read(db, "notification");

        // Indices are only compared when both sides have them
        boolean matches;
        // Checks run in order: name, columns, foreign keys, then indices. For example, a database
        // that skipped AddReadColumnMigration lacks read, so the columns maps differ and matches
        // is false. If either side's indices is null, the index check is skipped and the three
        // earlier checks decide. If both are present, a missing idx_package_name makes matches
        // false.
        if (expected == found) {
            matches = true;
        } else if (expected.name != null ? !expected.name.equals(found.name) : found.name != null) {
            matches = false;
        } else if (expected.columns != null ? !expected.columns.equals(found.columns) : found.columns != null) {
            matches = false;
        } else if (expected.foreignKeys != null ? !expected.foreignKeys.equals(found.foreignKeys) : found.foreignKeys != null) {
            matches = false;
        } else if (expected.indices != null && found.indices != null) {
            matches = expected.indices.equals(found.indices);
        } else {
            matches = true;
        }
        if (!matches) {
            // The message prints both TableInfo values so the difference can be read directly, and
            // the exception propagates out of the open.
            throw new IllegalStateException("Migration didn't properly handle notification(com.solviro.thanossnap.domain.NotificationEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
    }

    /**
     * Set once in the constructor and passed to the static NotificationDatabase_Impl helpers in
     * onOpen().
     */
    public final NotificationDatabase_Impl database;
}
