// Stand-in for AndroidX's Preference: one row of the framework's preference screen.
package androidx.preference;

public class Preference {
    public final android.preference.Preference target;

    public Preference(android.preference.Preference target) {
        this.target = target;
    }

    /** Sets the row's summary, the line under its title. */
    public void setSummary(CharSequence summary) {
        target.setSummary(summary);
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        target.setOnPreferenceClickListener(p -> listener.onPreferenceClick(this));
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        target.setOnPreferenceChangeListener((p, newValue) -> listener.onPreferenceChange(this, newValue));
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }
}
