package app.db;

import java.util.concurrent.Callable;

public class DeleteOldestCallable implements Callable {
    public final NotificationDaoImpl dao;

    public DeleteOldestCallable(NotificationDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        // Acquired before c() and returned after e(), so it spans the whole c/m/e sequence, also
        // on failure.
        b.s.a.f statement = this.dao.deleteOldestStatement.a();
        this.dao.database.c();

        try {
            b.s.a.a.g frameworkStatement = (b.s.a.a.g) statement;
            frameworkStatement.a();
            this.dao.database.m();
        } finally {
            this.dao.database.e();
            this.dao.deleteOldestStatement.a(statement);
        }

        return null;
    }
}
