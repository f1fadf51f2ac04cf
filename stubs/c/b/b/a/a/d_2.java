// Stand-in for Google's AdRequest.
package c.b.b.a.a;

public class d_2 {
    /** Builder. */
    public static class a_2 {
        /** Builds. */
        public d_2 a() {
            return new d_2();
        }
    }
}
