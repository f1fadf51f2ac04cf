// Stand-in for AndroidX's PreferenceFragmentCompat: a fragment showing the framework's preference
// rows, inflated from an XML resource; each row persists to the default SharedPreferences.
package b.p;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.preference.Preference;

import b.k.a.h;

public abstract class q extends h {
    public PreferenceManager preferenceManager;
    public PreferenceScreen preferenceScreen;

    /** onCreatePreferences. */
    public abstract void a(Bundle savedInstanceState, String rootKey);

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        preferenceManager = new PreferenceManager(F(), 100);
        a(savedInstanceState, null);
    }

    public void addPreferencesFromResource(int preferencesResId) {
        preferenceScreen = preferenceManager.inflateFromResource(G(), preferencesResId, preferenceScreen);
    }

    public Preference findPreference(CharSequence key) {
        android.preference.Preference preference = preferenceScreen.findPreference(key);
        return preference == null ? null : new Preference(preference);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(G());
        preferenceScreen.bind(list);
        return list;
    }
}
