// Stand-in for static helpers of AndroidX (CursorUtil).
package b.a.a;

import android.database.Cursor;

public class C {
    /** The column's index, or IllegalArgumentException. */
    public static int a(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = cursor.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist");
    }
}
