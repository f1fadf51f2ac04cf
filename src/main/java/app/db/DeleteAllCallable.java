package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteAllCallable implements Callable {
    public final NotificationDaoImpl dao;

    public DeleteAllCallable(NotificationDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        // Same order as deleting the oldest row: acquire, beginTransaction(), execute,
        // setTransactionSuccessful(), then endTransaction() and release in finally.
        // setTransactionSuccessful() is skipped if execution throws.
        SupportSQLiteStatement statement = this.dao.deleteAllStatement.acquire();
        this.dao.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteAllStatement.release(statement);
        }

        return null;
    }
}
