// Stand-in for AndroidX's PreferenceFragmentCompat: a fragment showing the framework's preference
// rows, inflated from an XML resource; each row persists to the default SharedPreferences.
package androidx.preference;

import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public android.preference.PreferenceManager preferenceManager;
    public PreferenceScreen preferenceScreen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new android.preference.PreferenceManager(requireActivity(), 100);
        // rootKey is always null here, whatever the arguments hold.
        onCreatePreferences(savedInstanceState, null);
    }

    public void addPreferencesFromResource(int preferencesResId) {
        preferenceScreen = preferenceManager.inflateFromResource(requireContext(), preferencesResId, preferenceScreen);
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        android.preference.Preference preference = preferenceScreen.findPreference(key);
        if (preference instanceof android.preference.MultiSelectListPreference) {
            return (T) new MultiSelectListPreference((android.preference.MultiSelectListPreference) preference);
        }
        // Other row types become a plain Preference, and each lookup wraps anew; AndroidX returns
        // the row itself.
        return preference == null ? null : (T) new Preference(preference);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        preferenceScreen.bind(list);
        return list;
    }
}
