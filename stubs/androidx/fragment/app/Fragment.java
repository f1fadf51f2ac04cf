// Stand-in for AndroidX's Fragment, handing the work on to the framework's android.app.Fragment: a
// framework fragment of its own (FrameworkFragment) stands for it in the activity and passes the
// lifecycle on.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;

public class Fragment {
    /** The framework fragment standing for this one. */
    public FrameworkFragment frameworkFragment = new FrameworkFragment(this);
    public ViewModelStore viewModelStore;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroyView() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) frameworkFragment.getActivity();
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context getContext() {
        return frameworkFragment.getContext();
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final FragmentManager getChildFragmentManager() {
        // Makes a new wrapper on each call, where AndroidX returns the same child manager.
        return new FragmentManager(frameworkFragment.getChildFragmentManager());
    }

    public void setArguments(Bundle args) {
        frameworkFragment.setArguments(args);
    }

    public final Bundle getArguments() {
        return frameworkFragment.getArguments();
    }

    public View getView() {
        return frameworkFragment.getView();
    }

    public void startActivity(Intent intent) {
        if (frameworkFragment.getActivity() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        frameworkFragment.startActivity(intent);
    }

    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            // The store lives on this object, so a Fragment rebuilt on restore starts with an
            // empty one. AndroidX keeps it in the fragment manager across recreation and throws
            // when the fragment is detached.
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    /** The framework fragment that the framework adds, drives and restores for a Fragment. */
    public static class FrameworkFragment extends android.app.Fragment {
        public static final String CLASS_KEY = "androidx.fragment.app.Fragment:class";
        public Fragment fragment;

        /** For the framework, which makes it anew when it restores the activity's fragments. */
        public FrameworkFragment() {
        }

        public FrameworkFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Only create, activity-created, view creation and destruction, pause and resume reach the
         * Fragment. AndroidX also calls onAttach, onStart, onStop, onDestroy and
         * onSaveInstanceState on it.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (fragment == null) {
                // Restored by the framework: make a fragment of the class it stood for.
                try {
                    fragment = (Fragment) Class.forName(savedInstanceState.getString(CLASS_KEY))
                            .getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                fragment.frameworkFragment = this;
            }
            super.onCreate(savedInstanceState);
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString(CLASS_KEY, fragment.getClass().getName());
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment.onDestroyView();
        }

        @Override
        public void onPause() {
            super.onPause();
            fragment.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.onResume();
        }
    }
}
