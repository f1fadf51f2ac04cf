/*
 * Holds one notification's captured fields and moves them between components as a Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them. Only the
 * twelve plain fields cross the Parcel, so icon and picture are null on the receiving side until
 * set again.
 */
package app.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored notification, a row of the notification table. icon and picture are kept in memory
 * only; the picture is saved to the private file named by image.
 */
public class NotificationEntity implements Parcelable, Named {
    public static final Parcelable.Creator CREATOR = new ParcelItemCreator();

    public int uid;
    public String packageName;
    public String title;
    public String titleBig;
    public String bigText;
    public String infoText;
    public String text;
    public String subText;
    public long postTime;
    public String image;
    public boolean read;
    /**
     * The notification's own id as text; SnapViewModel names the picture file after it.
     */
    public String id;
    public Drawable icon;
    public Bitmap picture;

    public NotificationEntity() {
    }

    /**
     * Each read must match writeToParcel in order and type, because a Parcel is read back in
     * order. Adding a field means adding it at the same position in both methods, or every later
     * field is misread.
     */
    public NotificationEntity(Parcel parcel) {
        uid = parcel.readInt();
        packageName = parcel.readString();
        title = parcel.readString();
        titleBig = parcel.readString();
        bigText = parcel.readString();
        infoText = parcel.readString();
        text = parcel.readString();
        subText = parcel.readString();
        postTime = parcel.readLong();
        image = parcel.readString();
        // The boolean travels as an int: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero value reads back as true.
        read = parcel.readInt() != 0;
        id = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(uid);
        parcel.writeString(packageName);
        parcel.writeString(title);
        parcel.writeString(titleBig);
        parcel.writeString(bigText);
        parcel.writeString(infoText);
        parcel.writeString(text);
        parcel.writeString(subText);
        parcel.writeLong(postTime);
        parcel.writeString(image);
        parcel.writeInt(read ? 1 : 0);
        parcel.writeString(id);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcelled contents, as the Parcelable contract
        // asks.
        return 0;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Returns the in-memory picture only, so it is null on a copy rebuilt from a Parcel.
     */
    public Bitmap getBitmap() {
        return picture;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }
}
