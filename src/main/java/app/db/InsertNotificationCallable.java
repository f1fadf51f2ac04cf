package app.db;

import app.model.NotificationEntity;

import java.util.concurrent.Callable;

/**
 * Runs the deletion adapter, removing the row whose uid matches the entity.
 */
public class InsertNotificationCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final NotificationEntity notification;

    public InsertNotificationCallable(NotificationDaoImpl dao, NotificationEntity notification) {
        this.dao = dao;
        this.notification = notification;
    }

    @Override
    public Object call() {
        this.dao.database.c();

        try {
            b.r.b_2<NotificationEntity> adapter = this.dao.deletionAdapter;
            NotificationEntity entity = this.notification;
            b.s.a.f statement = adapter.a();

            try {
                // Only the uid is bound, to the single placeholder of the DELETE.
                statement.a(1, entity.getUid());
                b.s.a.a.g frameworkStatement = (b.s.a.a.g) statement;
                frameworkStatement.a();
            } finally {
                adapter.a(statement);
            }
            // Reached only if the delete did not throw. e() always runs in finally.
            this.dao.database.m();
            return null;
        } finally {
            this.dao.database.e();
        }

    }
}
