// Stand-in for RxJava 2's CompletableSource.
package d.a;

public interface d_2 extends io.reactivex.CompletableSource {
}
