/*
 * Holds a string-to-string map; the constructor stores the given map reference.
 */
package app.model;

import java.util.Map;

public final class KeyValueHolder {
    public Map<String, String> values;
    public KeyValueHolder(Map<String, String> values) {
        this.values = values;
    }
}
