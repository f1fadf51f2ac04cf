/*
 * Provides one shared Room database named notification_database, built on first use with
 * migrations chained from schema version 1 through 4.
 */
package com.solviro.thanossnap.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import app.db.NotificationDao;
import app.database.migration.AddImageColumnMigration;
import app.database.migration.AddPackageIndexMigration;
import app.database.migration.AddReadColumnMigration;

public abstract class NotificationDatabase
        extends RoomDatabase {

    public abstract NotificationDao notificationDao();

    public static volatile NotificationDatabase instance;

    /**
     * Double-checked locking: the volatile instance is read without a lock, and only early callers
     * lock and check again, so one database is built even when first calls run at the same time;
     * the application context is used so no caller's context is held.
     */
    public static NotificationDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationDatabase.class) {
                if (instance == null) {
                    final Context applicationContext = context.getApplicationContext();
                    final RoomDatabase.Builder<NotificationDatabase> builder = Room.databaseBuilder(
                            applicationContext,
                            NotificationDatabase.class,
                            "notification_database");
                    // Each migration covers one step; a database at version 2, for example, runs
                    // MIGRATION_2_3 and then MIGRATION_3_4.
                    builder.addMigrations(MIGRATION_1_2);
                    builder.addMigrations(MIGRATION_2_3);
                    builder.addMigrations(MIGRATION_3_4);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }


    // MIGRATIONS

    public static final Migration MIGRATION_1_2 = new AddImageColumnMigration(1, 2);

    public static final Migration MIGRATION_2_3 = new AddReadColumnMigration(2, 3);

    public static final Migration MIGRATION_3_4 = new AddPackageIndexMigration(3, 4);
}
