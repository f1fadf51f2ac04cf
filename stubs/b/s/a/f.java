// Stand-in for AndroidX SQLite's SupportSQLiteStatement (its binding calls).
package b.s.a;

public interface f {
    /** bindNull */
    void a(int index);

    /** bindLong */
    void a(int index, long value);

    /** bindString */
    void a(int index, String value);
}
