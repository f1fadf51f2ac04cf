// Stand-in for Room's Room: where a database's builder comes from.
package androidx.room;

import android.content.Context;

/**
 * No inMemoryDatabaseBuilder here, unlike Room, though the message names one.
 */
public class Room {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass,
                                                                                  String name) {
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
