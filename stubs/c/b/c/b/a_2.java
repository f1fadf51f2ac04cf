// Stand-in for Firebase's ComponentContainer: hands out the registered components of a type.
package c.b.c.b;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class a_2 {
    public final List<Object> components;

    public a_2(Object... components) {
        this.components = Arrays.asList(components);
    }

    /** Every registered component of that type. */
    public <T> Set<T> c(Class<T> type) {
        Set<T> found = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
        }
        return found;
    }
}
