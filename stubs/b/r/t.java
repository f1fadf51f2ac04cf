// Stand-in for Room's RoomSQLiteQuery: SQL with its 1-based bindings.
package b.r;

import android.database.sqlite.SQLiteProgram;

public class t {
    private final String sql;
    private final int argCount;
    /** Long bindings. */
    public final long[] c;
    /** Double bindings. */
    public final double[] d;
    /** String bindings. */
    public final String[] e;
    /** Blob bindings. */
    public final byte[][] f;
    /** Binding types: 1 null, 2 long, 3 double, 4 string, 5 blob. */
    public final int[] g;

    private t(String sql, int argCount) {
        this.sql = sql;
        this.argCount = argCount;
        c = new long[argCount + 1];
        d = new double[argCount + 1];
        e = new String[argCount + 1];
        f = new byte[argCount + 1][];
        g = new int[argCount + 1];
    }

    /** acquire */
    public static t a(String sql, int argCount) {
        return new t(sql, argCount);
    }

    /** release: nothing is pooled. */
    public void b() {
    }

    public String getSql() {
        return sql;
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i <= argCount; i++) {
            switch (g[i]) {
                case 1: program.bindNull(i); break;
                case 2: program.bindLong(i, c[i]); break;
                case 3: program.bindDouble(i, d[i]); break;
                case 4: program.bindString(i, e[i]); break;
                case 5: program.bindBlob(i, f[i]); break;
                default: break;
            }
        }
    }
}
