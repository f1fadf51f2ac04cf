/*
 * Carries a SelectableNotificationsAdapter to the row holder, which casts its ClickListener back
 * to this type to reach the adapter.
 */
package app.notifications.ui;

public class AdapterClickListener implements NotificationItemViewHolder.ClickListener {
    
    public final SelectableNotificationsAdapter adapter;
    
    public AdapterClickListener(SelectableNotificationsAdapter adapter) {
        this.adapter = adapter;
    }

}
