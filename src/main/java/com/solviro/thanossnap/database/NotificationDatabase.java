package com.solviro.thanossnap.database;

import android.content.Context;

import b.r.r;

import app.db.NotificationDao;
import app.database.migration.AddImageColumnMigration;
import app.database.migration.AddPackageIndexMigration;
import app.database.migration.AddReadColumnMigration;

/**
 * Process-wide Room database of stored notifications; get it through getInstance rather than
 * building another one.
 */
public abstract class NotificationDatabase
        extends r {

    public abstract NotificationDao notificationDao();

    public static volatile NotificationDatabase instance;

    public static NotificationDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to other threads.
        if (instance == null) {
            synchronized (NotificationDatabase.class) {
                if (instance == null) {
                    final Context applicationContext = context.getApplicationContext();
                    // The name is a constant, so this check never throws.
                    if ("notification_database".trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    final r.a_2<NotificationDatabase> builder = new r.a_2<>(
                            applicationContext,
                            NotificationDatabase.class,
                            "notification_database");
                    // Each migration moves one version. Opening a version 1 file runs 1→2, 2→3 and
                    // 3→4 in order.
                    builder.a(MIGRATION_1_2);
                    builder.a(MIGRATION_2_3);
                    builder.a(MIGRATION_3_4);
                    instance = builder.a();
                }
            }
        }
        return instance;
    }


    // MIGRATIONS

    public static final b.r.a.a_2 MIGRATION_1_2 = new AddImageColumnMigration(1, 2);

    public static final b.r.a.a_2 MIGRATION_2_3 = new AddReadColumnMigration(2, 3);

    public static final b.r.a.a_2 MIGRATION_3_4 = new AddPackageIndexMigration(3, 4);
}
