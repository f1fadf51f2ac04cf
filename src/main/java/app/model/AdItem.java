/*
 * List entry that wraps an AdView and reports type 2, so getType() tells it apart from the other
 * Item kinds.
 */
package app.model;

import com.google.android.gms.ads.AdView;

public final class AdItem implements Item {
    public AdView adView;
    @Override
    public int getType() {
        return 2;
    }

    public AdItem(AdView adView) {
        this.adView = adView;
    }
}
