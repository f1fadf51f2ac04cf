/*
 * Checks the notification database on Robolectric through its real open path: creation at version
 * 4, identity-hash checks, migration from older files, rollback when a migration fails, the DAO's
 * SQL and bindings, and query re-emission after writes. Each test clears the static singleton and
 * goes through open(), so every test sees a fresh instance. Old database files are built by hand
 * with file(), which writes a table, one row and a version. fails() and await() turn expected
 * failures and asynchronous emissions into plain assertions.
 */
package app.db;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.migration.NotificationSchemaCallback;
import app.model.AppInfo;
import app.model.NotificationEntity;

import com.solviro.thanossnap.Host;
import com.solviro.thanossnap.database.NotificationDatabase;
import com.solviro.thanossnap.database.NotificationDatabase_Impl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationDatabaseTest {
    /**
     * The statement is left without its closing parenthesis so each test can append further
     * columns before closing it, as with V1 + ")" for version 1 or V1 + ", image TEXT)".
     */
    private static final String V1 = "CREATE TABLE notification (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + " package_name TEXT NOT NULL, title TEXT, title_big TEXT, big_text TEXT, info_text TEXT, text TEXT,"
            + " sub_text TEXT, post_time INTEGER NOT NULL";

    @Before
    public void reset() {
        // Without this a singleton from an earlier test would be reused and its file left open.
        NotificationDatabase.instance = null;
    }

    private static NotificationDatabase open() {
        // Clearing first makes getInstance build and open a new database, so each call checks the
        // file on disk again.
        NotificationDatabase.instance = null;
        return NotificationDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** An older app's file: the table as given, one row, the version. */
    private static void file(int version, String table) {
        // Removes any database left by an earlier test, so the hand-made file is the only one
        // there.
        RuntimeEnvironment.getApplication().deleteDatabase("notification_database");
        File path = RuntimeEnvironment.getApplication().getDatabasePath("notification_database");
        path.getParentFile().mkdirs();
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(path, null);
        raw.execSQL(table);
        // The one row, with title "old" and post_time 5, lets migration tests see that data
        // survives.
        raw.execSQL("INSERT INTO notification (package_name, title, post_time) VALUES (?, ?, ?)",
                new Object[]{"p", "old", 5});
        // setVersion writes SQLite's user_version, which is what decides the migration path on the
        // next open.
        raw.setVersion(version);
        raw.close();
    }

    /**
     * Returns the IllegalStateException message; any other exception propagates, and no exception
     * at all fails the test.
     */
    private static String fails(Runnable start) {
        try {
            start.run();
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
        throw new AssertionError("no failure");
    }

    private static NotificationEntity row(String pkg, long time) {
        NotificationEntity n = new NotificationEntity();
        n.packageName = pkg;
        n.title = "t" + time;
        n.postTime = time;
        return n;
    }

    private static List<Long> times(Flowable<List<NotificationEntity>> query) {
        // blockingFirst takes only the first emission, the query's state at subscription.
        return query.blockingFirst().stream().map(n -> n.postTime).collect(Collectors.toList());
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, roughly five seconds, calling Host.idle between
     * checks, and fails with "timed out" past that.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            Host.idle();
        }
    }

    @Test
    public void firstStartCreatesVersionFourAndLaterStartsCheckTheHash() {
        NotificationDatabase db = open();
        SupportSQLiteDatabase raw = db.getOpenHelper().getWritableDatabase();
        assertEquals(4, raw.getVersion());
        // The stored identity hash has to equal the value Room computes from the schema, or later
        // opens fail.
        assertEquals("62cff8e5e85c5eb313300434b98d30aa",
                raw.compileStatement("SELECT identity_hash FROM room_master_table WHERE id = 42").simpleQueryForString());
        // The created table and index are the ones validation expects.
        new NotificationSchemaCallback((NotificationDatabase_Impl) db, 4).validateMigration(raw);

        // A second open builds a new instance over the same file, which passes the hash check.
        assertNotSame(db, open());
        // Changing the stored hash makes the next open fail with Room's integrity message.
        raw.execSQL("UPDATE room_master_table SET identity_hash = ?", new Object[]{"changed"});
        assertTrue(fails(NotificationDatabaseTest::open).startsWith("Room cannot verify the data integrity"));
    }

    @Test
    public void versionOneFileMigratesInOrderAndKeepsItsRows() {
        file(1, V1 + ")");
        NotificationDatabase db = open();
        assertEquals(4, db.getOpenHelper().getWritableDatabase().getVersion());
        // The version 1 row comes through every step; columns added later read back as null image
        // and false read.
        NotificationEntity old = db.notificationDao().getRecentNotifications(30).blockingFirst().get(0);
        assertEquals("old", old.title);
        assertNull(old.image);
        assertFalse(old.read);
    }

    @Test
    public void migrationFaultsFailAsRoomDoesAndLeaveTheFile() {
        // Claims version 3 but lacks the read column: 3→4 runs, validation fails, all rolls back.
        file(3, V1 + ", image TEXT)");
        assertTrue(fails(NotificationDatabaseTest::open).startsWith("Migration didn't properly handle notification"));
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("notification_database").getPath(), null, 0);
        assertEquals(3, raw.getVersion());
        assertEquals(0, DatabaseUtils.queryNumEntries(raw, "sqlite_master", "type = ?", new String[]{"index"}));
        raw.close();
        // A newer app's file: no step leads from 5 to 4.
        file(5, V1 + ")");
        // Opening a file whose version is above the current 4 has no downgrade step, so it fails.
        assertTrue(fails(NotificationDatabaseTest::open).startsWith("A migration from 5 to 4 was required but not found"));
    }

    @Test
    public void openingHandsTheDatabaseToTheImplAndStartsItsTracker() {
        NotificationDatabase db = open();
        assertTrue(db.isOpen());
        List<Set<String>> heard = new ArrayList<>();
        db.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("notification") {
            @Override
            public void onInvalidated(Set<String> tables) {
                heard.add(tables);
            }
        });
        db.notificationDao().deleteAll().blockingAwait();
        assertEquals(Collections.singletonList(Collections.singleton("notification")), heard);
    }

    /**
     * Three rows are inserted at times 1, 2 and 3 and read back newest first, which puts "t2" at
     * index 1 and the time 1 row with text "hi" at index 2.
     */
    @Test
    public void daoCallsRunTheirSqlWithTheirBindings() {
        NotificationDaoImpl dao = (NotificationDaoImpl) open().notificationDao();
        NotificationEntity first = row("a", 1);
        first.text = "hi";
        dao.insertAll(first, row("b", 2), row("a", 3)).blockingAwait();
        List<NotificationEntity> recent = dao.getRecentNotifications(30).blockingFirst();
        assertEquals("t2", recent.get(1).title);
        assertEquals("hi", recent.get(2).text);
        assertNull(recent.get(1).text); // NULL bound, not the text "null"
        assertEquals(Arrays.asList(3L, 2L), times(dao.getRecentNotifications(2)));
        // Only package "a" rows come back, newest first: times 3 and 1; a null package matches no
        // row.
        assertEquals(Arrays.asList(3L, 1L), times(dao.getNotificationsByPackage("a")));
        assertEquals(Collections.emptyList(), times(dao.getNotificationsByPackage(null)));
        List<AppInfo> apps = dao.getPackageCounts().blockingFirst();
        // The asserted values are 2 for "a" and 1 for "b", each package's number of rows, with "a"
        // listed first.
        assertEquals("a 2 b 1", apps.get(0).packageName + " " + apps.get(0).lastPosted + " "
                + apps.get(1).packageName + " " + apps.get(1).lastPosted);

        // Package x and time 9 do not matter here: delete matches by uid, which is copied from the
        // newest row (time 3), so that row goes.
        NotificationEntity byUid = row("x", 9);
        byUid.uid = recent.get(0).uid;
        dao.delete(byUid).blockingAwait();
        // deleteOldest then takes the time 1 row, leaving only time 2.
        dao.deleteOldest().blockingAwait();
        assertEquals(Arrays.asList(2L), times(dao.getRecentNotifications(30)));
        // One transaction: a row without a package rolls back the whole batch.
        try {
            // The null package breaks the NOT NULL rule, and the "c" row inserted in the same call
            // is rolled back with it, so the count stays 1.
            dao.insertAll(row("c", 4), row(null, 5)).blockingAwait();
            fail();
        } catch (android.database.sqlite.SQLiteConstraintException expected) {
        }
        assertEquals(Integer.valueOf(1), dao.getCount().blockingFirst());
        dao.deleteAll().blockingAwait();
        assertEquals(Integer.valueOf(0), dao.getCount().blockingFirst());
    }

    @Test
    public void queriesEmitAtSubscriptionAndAfterEachCommittedWrite() throws Exception {
        NotificationDaoImpl dao = (NotificationDaoImpl) open().notificationDao();
        List<Object> counts = new CopyOnWriteArrayList<>(), lists = new CopyOnWriteArrayList<>();
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        CompositeDisposable subscriptions = new CompositeDisposable();
        // The count is delivered on the main thread; the three list queries are delivered on
        // whatever thread emits them.
        subscriptions.add(dao.getCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(c -> { counts.add(c); }));
        for (Flowable<?> query : Arrays.asList(dao.getRecentNotifications(30), dao.getNotificationsByPackage("a"),
                dao.getPackageCounts())) {
            subscriptions.add(query.subscribeOn(Schedulers.io()).subscribe(x -> { lists.add(x); }));
        }
        // Every query emits once on subscription, before any write.
        await(() -> counts.size() == 1 && lists.size() == 3);

        dao.insertAll(row("a", 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { onMain.add(Looper.getMainLooper().isCurrentThread()); });
        // One insert makes all four queries emit again, giving 2 counts and 6 lists, and its
        // completion runs on the main thread.
        await(() -> counts.size() == 2 && lists.size() == 6 && onMain.size() == 1);
        // A rolled back write tells no query; its error reaches the main thread.
        dao.insertAll(row(null, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).hide()
                .subscribe(() -> { }, e -> { onMain.add(Looper.getMainLooper().isCurrentThread()); });
        // The failed insert's error handler runs on the main thread too, the second entry in
        // onMain.
        await(() -> onMain.size() == 2);
        dao.deleteAll().blockingAwait();
        await(() -> counts.size() >= 3);
        subscriptions.clear();
        // The counts 0, 1, 0 show that the rolled back insert made no query emit; only the insert
        // and deleteAll did.
        assertEquals(Arrays.asList(0, 1, 0), counts);
        assertEquals(Arrays.asList(true, true), onMain);
    }
}
