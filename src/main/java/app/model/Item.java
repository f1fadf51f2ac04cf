/*
 * Common list-entry type. Each implementation here returns its own constant from getType(), from 0
 * to 3.
 */
package app.model;

public interface Item {
    int getType();
}
