// Stand-in for Firebase's ComponentFactory.
package c.b.c.b;

public interface i {
    Object a(a_2 container);
}
