/*
 * Process-wide holder of a set of Library entries, created lazily through double-checked locking
 * on the class.
 */
package app.libs;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryRegistry {
    /**
     * volatile lets the unlocked first read in getInstance see a fully built instance.
     */
    public static volatile LibraryRegistry instance;
    public final Set<Library> libraries = new HashSet<>();

    public Set<Library> getLibraries() {
        Set<Library> unmodifiableSet;
        // The returned view is unmodifiable but still reflects later changes to the backing set.
        synchronized (this.libraries) {
            unmodifiableSet = Collections.unmodifiableSet(this.libraries);
        }
        return unmodifiableSet;
    }

    public static LibraryRegistry getInstance() {
        LibraryRegistry result = instance;
        if (result == null) {
            synchronized (LibraryRegistry.class) {
                result = instance;
                if (result == null) {
                    instance = result = new LibraryRegistry();
                }
            }
        }
        return result;
    }
}
