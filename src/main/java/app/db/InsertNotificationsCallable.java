package app.db;

import app.model.NotificationEntity;

import java.util.concurrent.Callable;

public class InsertNotificationsCallable implements Callable {
    public final NotificationDaoImpl dao;
    public final NotificationEntity[] notifications;

    public InsertNotificationsCallable(NotificationDaoImpl dao, NotificationEntity[] notifications) {
        this.dao = dao;
        this.notifications = notifications;
    }

    @Override
    public Object call() {
        this.dao.database.c();

        try {
            // One statement is reused for every entity, and each bind overwrites all eleven
            // parameters.
            b.r.c_2 adapter = this.dao.insertionAdapter;
            b.s.a.f statement = adapter.a();
            try {
                for (NotificationEntity notification : this.notifications) {
                    adapter.a(statement, notification);
                    ((b.s.a.a.g) statement).b.executeInsert();
                }
            } finally {
                // Handed back in finally, even if an insert throws.
                adapter.a(statement);
            }
            // Reached only when every insert succeeded, which includes an empty array. e() runs
            // regardless.
            this.dao.database.m();
            return null;
        } finally {
            this.dao.database.e();
        }

    }
}
