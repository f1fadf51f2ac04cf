// Stand-in for AndroidX's ViewModelProviders (lifecycle-extensions): the providers of a fragment's
// and an activity's view models, made by the AndroidViewModelFactory of their Application.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ViewModelProviders {
    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment.getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.requireActivity().getApplication()));
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity.getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()));
    }
}
