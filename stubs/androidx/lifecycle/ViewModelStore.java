// Stand-in for AndroidX's ViewModelStore.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    /**
     * With no clear(), models get onCleared only when replaced.
     */
    private final HashMap<String, ViewModel> mMap = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        ViewModel oldViewModel = mMap.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }
    }

    final ViewModel get(String key) {
        return mMap.get(key);
    }
}
