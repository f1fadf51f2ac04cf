// Stand-in for RxJava 2's Function.
package d.a.d;

public interface c_2<T, R> {
    R a(T t) throws Exception;
}
