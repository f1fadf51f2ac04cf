// Stand-in for AndroidX SQLite's SupportSQLiteStatement.
package androidx.sqlite.db;

/**
 * Lacks AndroidX's execute().
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    String simpleQueryForString();
}
