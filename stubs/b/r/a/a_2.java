// Stand-in for Room's Migration.
package b.r.a;

public abstract class a_2 {
    public final int startVersion;
    public final int endVersion;

    public a_2(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /** migrate */
    public abstract void a(b.s.a.b_2 database);
}
