/*
 * Holds a one-line text of library names and versions built once at construction, plus the
 * registry it was created with. formatLibraries joins entries as name/version separated by single
 * spaces, in the set's iteration order.
 */
package app.libs;

import java.util.Iterator;
import java.util.Set;

public class LibraryInfo implements LibraryComponent {
    public final String libraryList;
    public final LibraryRegistry registry;

    public static String formatLibraries(Set<Library> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator<Library> i = libraries.iterator();
        while (i.hasNext()) {
            // Every element must be a LibraryVersion, or the cast throws.
            LibraryVersion libraryVersion = (LibraryVersion) i.next();
            builder.append(libraryVersion.libraryName);
            builder.append('/');
            builder.append(libraryVersion.version);
            if (i.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public LibraryInfo(Set<Library> libraries, LibraryRegistry registry) {
        this.libraryList = formatLibraries(libraries);
        this.registry = registry;
    }
}
