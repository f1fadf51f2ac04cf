// Stand-in for AndroidX's ViewModel.
package b.n;

public abstract class w {
    /** onCleared. */
    public void a() {
    }
}
