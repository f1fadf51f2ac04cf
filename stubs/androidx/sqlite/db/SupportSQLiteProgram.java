// Stand-in for AndroidX SQLite's SupportSQLiteProgram (its binding calls).
package androidx.sqlite.db;

public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
