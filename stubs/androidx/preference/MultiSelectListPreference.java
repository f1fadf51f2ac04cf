// Stand-in for AndroidX's MultiSelectListPreference: a multi-select row of the framework's
// preference screen.
package androidx.preference;

public class MultiSelectListPreference extends Preference {
    public MultiSelectListPreference(android.preference.MultiSelectListPreference target) {
        super(target);
    }

    public void setEntries(CharSequence[] entries) {
        ((android.preference.MultiSelectListPreference) target).setEntries(entries);
    }

    public void setEntryValues(CharSequence[] entryValues) {
        ((android.preference.MultiSelectListPreference) target).setEntryValues(entryValues);
    }
}
