// Stand-in for Room's EntityDeletionOrUpdateAdapter.
package b.r;

public abstract class b_2<T> extends z {
    public b_2(r database) {
        super(database);
    }
}
