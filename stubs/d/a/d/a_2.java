// Stand-in for RxJava 2's Action.
package d.a.d;

public interface a_2 {
    void a() throws Exception;
}
