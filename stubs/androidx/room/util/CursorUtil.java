// Stand-in for Room's CursorUtil.
package androidx.room.util;

import android.database.Cursor;

public class CursorUtil {
    /** The column's index, or IllegalArgumentException. */
    public static int getColumnIndexOrThrow(Cursor c, String name) {
        int index = c.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = c.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist");
    }
}
