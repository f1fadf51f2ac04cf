package app.db;

import app.model.NotificationEntity;

import b.r.r;

public class NotificationDeleteAdapter extends b.r.b_2<NotificationEntity> {
    @Override
    public String c() {
        // Matches by uid alone; the other entity fields play no part.
        return "DELETE FROM `notification` WHERE `uid` = ?";
    }

    public NotificationDeleteAdapter(NotificationDaoImpl dao, r database) {
        super(database);
    }
}
