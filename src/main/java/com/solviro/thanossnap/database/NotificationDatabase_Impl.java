package com.solviro.thanossnap.database;

import android.content.Context;

import b.r.g;
import b.r.s;
import b.s.a.a.e_2;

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
  public b.s.a.c_2 a(final b.r.a_2 configuration) {
    // The 4 passed to the delegate equals the target version of MIGRATION_3_4.
    final s _openCallback = new s(configuration, new NotificationSchemaCallback(this, 4),
        "62cff8e5e85c5eb313300434b98d30aa", "289365be24cbf8d6eb3afb8ea01ca220");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context fails here, before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.s.a.c_2.b_2 _sqliteConfig = new b.s.a.c_2.b_2(_context, _name, _openCallback);
    final b.s.a.c_2 _helper = ((e_2) configuration.a).a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; "notification" is the only table tracked.
    return new g(this, _shadowTablesMap, _viewTables, "notification");
  }

  public static b.s.a.b_2 setOpenHelperInternal(NotificationDatabase_Impl database, b.s.a.b_2 db) {
    database.a = db;
    return db;
  }

  // This accessor and the ones below all return the same list field, not a copy.
  public static List getCallbackEntries(NotificationDatabase_Impl database) {
    return database.h;
  }

  public static List getCallbackSnapshot(NotificationDatabase_Impl database) {
    return database.h;
  }

  public static void initInvalidationTracker(NotificationDatabase_Impl database, b.s.a.b_2 db) {
    database.a(db);
  }

  public static List getCallbackCopies(NotificationDatabase_Impl database) {
    return database.h;
  }

  public static List getCallbackList(NotificationDatabase_Impl database) {
    return database.h;
  }

  public static List getCallbackItems(NotificationDatabase_Impl database) {
    return database.h;
  }

  public static List getCallbacks(NotificationDatabase_Impl database) {
    return database.h;
  }

  @Override
  public NotificationDao notificationDao() {
    // Lazy, double-checked creation: after the first call the volatile read skips the lock, and
    // only one NotificationDaoImpl is ever made per database.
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
