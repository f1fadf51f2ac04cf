/*
 * List entry of type 1 around one NotificationEntity, with a mutable selected flag that starts
 * false.
 */
package app.model;

public final class ParcelItemHolder implements Item {
    public final NotificationEntity item;
    public boolean selected;
    @Override
    public int getType() {
        return 1;
    }

    public ParcelItemHolder(NotificationEntity notificationEntity) {
        this.item = notificationEntity;
    }
}
