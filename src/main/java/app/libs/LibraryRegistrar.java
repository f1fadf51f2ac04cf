/*
 * Firebase component factory whose shared INSTANCE builds a LibraryInfo from every Library in the
 * container's set, together with the process-wide LibraryRegistry.
 */
package app.libs;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryRegistrar implements ComponentFactory<Object> {
    public static final LibraryRegistrar INSTANCE = new LibraryRegistrar();

    @Override
    public Object create(ComponentContainer container) {
        return new LibraryInfo(container.setOf(Library.class), LibraryRegistry.getInstance());
    }
}
