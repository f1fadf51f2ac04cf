// Stand-in for AndroidX's Fragment, handing the work on to the framework's android.app.Fragment.
package b.k.a;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.n.y;

public class h extends Fragment {
    /** The arguments. */
    public Bundle i;
    /** The host while attached, else null. */
    public n u;
    public y viewModelStore;

    /** onCreate. */
    public void b(Bundle savedInstanceState) {
    }

    /** onActivityCreated. */
    public void a(Bundle savedInstanceState) {
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onDestroyView. */
    public void w() {
    }

    /** onPause. */
    public void A() {
    }

    /** onResume. */
    public void B() {
    }

    public final k e() {
        return (k) getActivity();
    }

    public final k F() {
        k activity = e();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context i() {
        return getContext();
    }

    public final Context G() {
        Context context = i();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Resources p() {
        return G().getResources();
    }

    public final String a(int resId) {
        return p().getString(resId);
    }

    /** The child fragment manager. */
    public final o h() {
        return new o(getChildFragmentManager());
    }

    public void f(Bundle args) {
        i = args;
        setArguments(args);
    }

    public y getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new y();
        }
        return viewModelStore;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        i = getArguments();
        u = new n();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        u = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        w();
    }

    @Override
    public void onPause() {
        super.onPause();
        A();
    }

    @Override
    public void onResume() {
        super.onResume();
        B();
    }
}
