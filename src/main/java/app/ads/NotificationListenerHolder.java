package app.ads;

/**
 * The monitor service's binder as the activity keeps it; it declares nothing.
 */
public interface NotificationListenerHolder {
}
