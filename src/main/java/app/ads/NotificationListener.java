package app.ads;

/**
 * What the activity hands to the monitor service; it declares nothing.
 */
public interface NotificationListener {
}
