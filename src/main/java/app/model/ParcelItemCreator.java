/*
 * Parcelable creator that rebuilds a NotificationEntity from a Parcel through its Parcel
 * constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new NotificationEntity(parcel);
    }
    @Override
    public Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null.
        return new NotificationEntity[i];
    }
}
