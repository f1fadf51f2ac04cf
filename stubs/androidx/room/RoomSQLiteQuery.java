// Stand-in for Room's RoomSQLiteQuery: SQL with its 1-based bindings.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private static final int NULL = 1;
    private static final int LONG = 2;
    private static final int STRING = 4;
    private final String mQuery;
    private final int mArgCount;
    final long[] mLongBindings;
    final String[] mStringBindings;
    /**
     * Room's class also keeps double and blob bindings and binds them in bindTo; this stub holds
     * only null, long and string.
     */
    private final int[] mBindingTypes;

    private RoomSQLiteQuery(String query, int argCount) {
        mQuery = query;
        mArgCount = argCount;
        mLongBindings = new long[argCount + 1];
        mStringBindings = new String[argCount + 1];
        mBindingTypes = new int[argCount + 1];
    }

    /** Nothing is pooled: each query is new. */
    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    /** Nothing is pooled. */
    public void release() {
    }

    @Override
    public String getSql() {
        return mQuery;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 1; i <= mArgCount; i++) {
            switch (mBindingTypes[i]) {
                case NULL: program.bindNull(i); break;
                case LONG: program.bindLong(i, mLongBindings[i]); break;
                case STRING: program.bindString(i, mStringBindings[i]); break;
                default: break;
            }
        }
    }

    @Override
    public void bindNull(int index) {
        mBindingTypes[index] = NULL;
    }

    @Override
    public void bindLong(int index, long value) {
        mBindingTypes[index] = LONG;
        mLongBindings[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        mBindingTypes[index] = STRING;
        mStringBindings[index] = value;
    }
}
