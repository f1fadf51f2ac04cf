/*
 * Backs the snap screen with the notification database. saveNotifications turns each
 * StatusBarNotification into a NotificationEntity, writes any picture to a private PNG file and
 * returns the DAO's bulk insert. clearAll and observeCount expose the DAO's delete and count
 * streams, which SnapFragment links to cap how many rows are stored.
 */
package app.snap;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.util.Log;

import app.db.NotificationDaoImpl;
import app.model.NotificationEntity;

import androidx.lifecycle.AndroidViewModel;

import com.solviro.thanossnap.database.NotificationDatabase;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.io.FileOutputStream;
import java.util.List;

public class SnapViewModel extends AndroidViewModel {

    public NotificationDatabase database;

    public SnapViewModel(Application application) {
        super(application);
        database = NotificationDatabase.getInstance(application);
    }

    /**
     * Conversion and file writes happen on the calling thread when this method runs; only the
     * returned Completable waits for subscription. Each entity takes its fields from the
     * notification extras under the standard android.* keys.
     */
    public Completable saveNotifications(List<StatusBarNotification> notifications) {
        NotificationEntity[] notifArray = new NotificationEntity[notifications.size()];
        for (int i = 0; i < notifications.size(); i++) {
            StatusBarNotification sbn = notifications.get(i);
            String pack = sbn.getPackageName();

            Notification noti = sbn.getNotification();

            NotificationEntity item = new NotificationEntity();
            item.packageName = pack;
            item.infoText = noti.extras.getString("android.infoText");
            item.subText = noti.extras.getString("android.subText");

            // Text and big text are copied only when stored as a SpannableString; any other type
            // leaves the field unset.
            Object textObj = noti.extras.get("android.text");
            if (textObj instanceof SpannableString) {
                SpannableString text = (SpannableString) noti.extras.get("android.text");
                if (text != null) {
                    item.text = text.toString();
                }
            }

            textObj = noti.extras.get("android.bigText");
            if (textObj instanceof SpannableString) {
                SpannableString bigText = (SpannableString) noti.extras.get("android.bigText");
                if (bigText != null) {
                    item.bigText = bigText.toString();
                }
            }

            item.title = noti.extras.getString("android.title");
            item.titleBig = noti.extras.getString("android.title.big");
            item.postTime = sbn.getPostTime();
            item.id = Integer.toString(sbn.getId());

            // A picture extra that is not a Bitmap makes this cast throw, ending the whole call.
            item.picture = (Bitmap) noti.extras.get("android.picture");

            notifArray[i] = item;

            if (item.getBitmap() != null) {
                // The file is named by the notification id alone, so two notifications sharing an
                // id write to the same file and the later one replaces the earlier.
                String filename = item.id;
                item.image = filename;
                Bitmap bitmap = item.getBitmap();
                try (FileOutputStream out =
                             getApplication().openFileOutput(filename, Context.MODE_PRIVATE)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                    // PNG is a lossless format, the quality argument is ignored
                } catch (Exception ex) {
                    Log.e("IO", "", ex);
                }
            }

        }
        return ((NotificationDaoImpl) database.notificationDao()).insertAll(notifArray);
    }

    public Completable clearAll() {
        return ((NotificationDaoImpl) database.notificationDao()).deleteOldest();
    }

    /**
     * Emits the stored notification count; SnapFragment saves each value and runs clearAll when it
     * passes the maximum.
     */
    public Flowable<Integer> observeCount() {
        return ((NotificationDaoImpl) database.notificationDao()).getCount();
    }

}
