/*
 * Maps a NotificationEntity onto the eleven-column INSERT used by InsertNotificationsCallable:
 * createQuery supplies the SQL and bind fills its placeholders in column order for each entity the
 * adapter inserts.
 */
package app.db;

import app.model.NotificationEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class NotificationInsertAdapter extends EntityInsertionAdapter {

    @Override
    public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL so SQLite assigns a new rowid, while any other
        // uid is inserted as given; OR ABORT makes a constraint violation fail the statement.
        return "INSERT OR ABORT INTO `notification`(`uid`,`package_name`,`title`,`title_big`,`big_text`,`info_text`,`text`,`sub_text`,`post_time`,`image`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast assumes every entity passed in is a NotificationEntity; anything else throws
        // ClassCastException.
        NotificationEntity notification = (NotificationEntity) entity;
        statement.bindLong(1, notification.getUid());
        // Each nullable text field binds SQL NULL when the Java field is null, so the column reads
        // back as null in the query callables.
        if (notification.packageName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, notification.packageName);
        }

        if (notification.title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, notification.title);
        }

        if (notification.titleBig == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, notification.titleBig);
        }

        if (notification.bigText == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, notification.bigText);
        }

        if (notification.infoText == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, notification.infoText);
        }

        if (notification.text == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, notification.text);
        }

        if (notification.subText == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, notification.subText);
        }

        statement.bindLong(9, notification.postTime);
        if (notification.image == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, notification.image);
        }

        // read is stored as 1 or 0; the query callables turn any non-zero value back into true.
        statement.bindLong(11, (long) (notification.read ? 1 : 0));
    }

    public NotificationInsertAdapter(NotificationDaoImpl dao, RoomDatabase database) {
        super(database);
    }
}
