package app.libs;

/**
 * Marks what the library factory builds; it declares nothing.
 */
public interface LibraryComponent {
}
