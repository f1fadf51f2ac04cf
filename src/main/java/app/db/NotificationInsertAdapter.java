package app.db;

import app.model.NotificationEntity;

import b.r.r;

public class NotificationInsertAdapter extends b.r.c_2 {

    @Override
    public String c() {
        // INSERT OR ABORT stops the statement on a constraint conflict. nullif turns a bound uid
        // of 0 into NULL, so an entity with uid 0 is inserted with a NULL uid.
        return "INSERT OR ABORT INTO `notification`(`uid`,`package_name`,`title`,`title_big`,`big_text`,`info_text`,`text`,`sub_text`,`post_time`,`image`,`read`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void a(b.s.a.f statement, Object entity) {
        NotificationEntity notification = (NotificationEntity) entity;
        statement.a(1, notification.getUid());
        if (notification.packageName == null) {
            statement.a(2);
        } else {
            statement.a(2, notification.packageName);
        }

        if (notification.title == null) {
            statement.a(3);
        } else {
            statement.a(3, notification.title);
        }

        if (notification.titleBig == null) {
            statement.a(4);
        } else {
            statement.a(4, notification.titleBig);
        }

        if (notification.bigText == null) {
            statement.a(5);
        } else {
            statement.a(5, notification.bigText);
        }

        if (notification.infoText == null) {
            statement.a(6);
        } else {
            statement.a(6, notification.infoText);
        }

        if (notification.text == null) {
            statement.a(7);
        } else {
            statement.a(7, notification.text);
        }

        if (notification.subText == null) {
            statement.a(8);
        } else {
            statement.a(8, notification.subText);
        }

        statement.a(9, notification.postTime);
        if (notification.image == null) {
            statement.a(10);
        } else {
            statement.a(10, notification.image);
        }

        // read is written as 1 or 0, and readers treat any non-zero value as true.
        statement.a(11, (long) (notification.read ? 1 : 0));
    }

    public NotificationInsertAdapter(NotificationDaoImpl dao, r database) {
        super(database);
    }
}
