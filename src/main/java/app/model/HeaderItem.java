/*
 * List entry of type 0 that carries one timestamp, fixed at construction.
 */
package app.model;

public class HeaderItem implements Item {
    public final long timestamp;

    @Override
    public int getType() {
        return 0;
    }

    public HeaderItem(long timestamp) {
        this.timestamp = timestamp;
    }
}
