/*
 * Base RecyclerView adapter shared by the group and notification lists: it owns the items list,
 * attaches app icons to model objects through a shared cache, and destroys banner ads on request.
 */
package app.notifications.ui;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.DrawableCache;
import app.model.AdItem;
import app.model.Item;
import app.model.Named;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<Item> items = new ArrayList<>();

    /**
     * Looks in DrawableCache by package name first and asks PackageManager only on a miss, caching
     * the result. For a package that is not found, the error is printed and setIcon is not called.
     */
    public void loadIcon(Application application, Named named) {
        Drawable icon;
        try {
            icon = DrawableCache.getInstance().cache.get(named.getPackageName());

            if (icon == null) {
                icon = application.getPackageManager().getApplicationIcon(named.getPackageName());
                DrawableCache.getInstance().cache.put(named.getPackageName(), icon);
            }

            named.setIcon(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 marks an ad row; each such AdView is destroyed, and the items stay in the list.
     */
    public void destroyAds() {
        if (items != null) {
            for (Item item : items) {
                // ad item
                if (item.getType() == 2) {
                    ((AdItem) item).adView.destroy();
                }
            }
        }
    }

}
