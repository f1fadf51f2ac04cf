// Stand-in for Firebase's ComponentContainer: hands out the registered components of a type.
package com.google.firebase.components;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ComponentContainer {
    public final List<Object> components;

    public ComponentContainer(Object... components) {
        this.components = Arrays.asList(components);
    }

    /** Every registered component of that type. */
    public <T> Set<T> setOf(Class<T> type) {
        Set<T> found = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
        }
        return found;
    }
}
