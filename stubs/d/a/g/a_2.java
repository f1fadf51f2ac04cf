// Stand-in for RxJava 2's RxJavaPlugins.
package d.a.g;

public final class a_2 {
    /** The io scheduler hook; never set. */
    public static volatile d.a.d.c_2<d.a.l, d.a.l> g;

    /** onAssembly */
    public static d.a.b_2 a(d.a.b_2 source) {
        return source;
    }

    /** apply */
    public static <T, R> R a(d.a.d.c_2<T, R> function, T value) {
        try {
            return function.a(value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
