// Stand-in for Room's EntityInsertionAdapter.
package b.r;

public abstract class c_2 extends z {
    public c_2(r database) {
        super(database);
    }

    /** bind */
    public abstract void a(b.s.a.f statement, Object entity);
}
