// Stand-in for Room's EntityDeletionOrUpdateAdapter.
package androidx.room;

/**
 * Unlike Room's class, this stub declares no bind or handle methods.
 */
public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
