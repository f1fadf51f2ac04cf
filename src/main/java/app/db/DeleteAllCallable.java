package app.db;

import java.util.concurrent.Callable;

public class DeleteAllCallable implements Callable {
    public final NotificationDaoImpl dao;

    public DeleteAllCallable(NotificationDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        // Same order as deleting the oldest row: acquire, c(), execute, m(), then e() and release
        // in finally. m() is skipped if execution throws.
        b.s.a.f statement = this.dao.deleteAllStatement.a();
        this.dao.database.c();

        try {
            b.s.a.a.g frameworkStatement = (b.s.a.a.g) statement;
            frameworkStatement.a();
            this.dao.database.m();
        } finally {
            this.dao.database.e();
            this.dao.deleteAllStatement.a(statement);
        }

        return null;
    }
}
