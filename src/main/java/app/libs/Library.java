/*
 * Base type for library entries that LibraryRegistrar collects into a set.
 */
package app.libs;

public abstract class Library {

    public Library() {
    }
}
