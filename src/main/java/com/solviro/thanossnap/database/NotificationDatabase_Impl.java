/*
 * Supplies Room's wiring for NotificationDatabase: an open helper built on
 * NotificationSchemaCallback at schema version 4, an invalidation tracker that follows the
 * notification table, and one lazily created NotificationDaoImpl per database. Static helpers
 * expose the base class's database handle, its callback list and its invalidation-tracker setup to
 * other code.
 */
package com.solviro.thanossnap.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.NotificationDao;
import app.db.NotificationDaoImpl;
import app.database.migration.NotificationSchemaCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDatabase_Impl extends NotificationDatabase {
  public volatile NotificationDao notificationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The schema callback and the two hash strings go to RoomOpenHelper, which uses them when the
    // database opens; the name and the open-helper factory come from the configuration Room passes
    // in.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new NotificationSchemaCallback(this, 4),
        "62cff8e5e85c5eb313300434b98d30aa", "289365be24cbf8d6eb3afb8ea01ca220");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so there are no shadow tables or views, and only the notification table
    // is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification");
  }

  // Assigns the base class's database field and returns the same handle.
  public static SupportSQLiteDatabase setOpenHelperInternal(NotificationDatabase_Impl database, SupportSQLiteDatabase db) {
    database.mDatabase = db;
    return db;
  }

  // This and the other getCallback helpers below each return the mCallbacks field itself, not a
  // copy.
  public static List getCallbackEntries(NotificationDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List getCallbackSnapshot(NotificationDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static void initInvalidationTracker(NotificationDatabase_Impl database, SupportSQLiteDatabase db) {
    database.internalInitInvalidationTracker(db);
  }

  public static List getCallbackCopies(NotificationDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List getCallbackList(NotificationDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List getCallbackItems(NotificationDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List getCallbacks(NotificationDatabase_Impl database) {
    return database.mCallbacks;
  }

  @Override
  public NotificationDao notificationDao() {
    // Once the DAO exists, it is returned without a lock; the volatile field and the second check
    // inside the lock make calls that arrive at the same time share one NotificationDaoImpl.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }
}
