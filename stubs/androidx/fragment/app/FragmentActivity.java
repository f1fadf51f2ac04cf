// Stand-in for AndroidX's FragmentActivity, on the framework's Activity.
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.ViewModelStore;

public class FragmentActivity extends Activity {
    /**
     * These view models don't survive recreation, unlike AndroidX's.
     */
    public final ViewModelStore viewModelStore = new ViewModelStore();

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
