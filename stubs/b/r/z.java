// Stand-in for Room's SharedSQLiteStatement: one compiled statement, shared while not in use.
package b.r;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class z {
    private final r database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private volatile b.s.a.f statement;

    public z(r database) {
        this.database = database;
    }

    /** createQuery */
    public abstract String c();

    /** acquire */
    public b.s.a.f a() {
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                statement = database.compileStatement(c());
            }
            return statement;
        }
        return database.compileStatement(c());
    }

    /** release */
    public void a(b.s.a.f released) {
        if (released == statement) {
            inUse.set(false);
        }
    }
}
