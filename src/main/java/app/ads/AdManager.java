package app.ads;

import android.content.Context;
import android.widget.Toast;

import c.b.b.a.a.d_2;
import c.b.b.a.a.h.b_2;
import c.b.b.a.a.h.c_2;
import c.b.b.a.g.a.BZ;
import c.b.b.a.g.a.jg;

import com.google.android.gms.ads.AdView;

/**
 * Process-wide holder; adLoader is static, so every caller shares the one interstitial requested
 * in init.
 */
public final class AdManager {

    public static AdManager instance;
    public static b_2 adLoader;

    /**
     * Must run before setAdListener, loadInterstitial or showInterstitial, since each casts
     * adLoader and fails while it is null.
     */
    public void init(Context context) {
        // Gets the ad loader.
        BZ.a().a(context, "ca-app-pub-0000000000000000~0000000000", null, null);
        adLoader = BZ.a().a(context);
        loadInterstitial("ca-app-pub-0000000000000000/0000000000");
    }

    public synchronized static AdManager getInstance() {

        if (instance == null) {
            instance = new AdManager();

        }
        return instance;
    }

    // Set an AdListener for the AdLoader.
    public void setAdListener(c_2 adListener) {
        ((jg) adLoader).a(adListener);
    }

    public void loadBanner(AdView adView) {
        d_2 adRequest = new d_2.a_2().a();
        adView.a(adRequest);
    }

    public void loadInterstitial(String adId) {
        d_2 adRequest = new d_2.a_2().a();
        ((jg) adLoader).a(adId, adRequest);
    }

    public void showInterstitial(Context context) {
        // When no interstitial is ready, the user only gets a toast and no new load is started
        // here.
        if (((jg) adLoader).a()) {
            ((jg) adLoader).b();
        } else {
            Toast.makeText(context, "Loading ads. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

}
