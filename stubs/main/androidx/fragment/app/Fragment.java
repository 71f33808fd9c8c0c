// Stand-in for AndroidX Fragment: its lifecycle is driven by a framework android.app.Fragment host that FragmentManager adds for it.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    Host host;
    private Bundle arguments;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The framework fragment that carries this one through the activity's lifecycle. */
    public static class Host extends android.app.Fragment {
        Fragment fragment;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (fragment != null) fragment.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (fragment != null) fragment.onCreate(savedInstanceState);
            if (fragment != null) fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (fragment == null) return null;
            fragment.viewLifecycleOwner = new ViewLifecycleOwner();
            fragment.viewLifecycleOwner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (fragment != null) fragment.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (fragment != null) fragment.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (fragment != null) fragment.onStart();
            if (fragment != null) fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
            if (fragment != null) fragment.viewEvent(Lifecycle.Event.ON_START);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (fragment != null) fragment.onResume();
            if (fragment != null) fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            if (fragment != null) fragment.viewEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (fragment != null) fragment.viewEvent(Lifecycle.Event.ON_PAUSE);
            if (fragment != null) fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            if (fragment != null) fragment.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            if (fragment != null) fragment.viewEvent(Lifecycle.Event.ON_STOP);
            if (fragment != null) fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            if (fragment != null) fragment.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (fragment != null) fragment.viewEvent(Lifecycle.Event.ON_DESTROY);
            if (fragment != null) fragment.onDestroyView();
            if (fragment != null) fragment.viewLifecycleOwner = null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (fragment != null) fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            if (fragment != null) fragment.onDestroy();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            if (fragment != null) fragment.onSaveInstanceState(outState);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            if (fragment != null) fragment.onHiddenChanged(hidden);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The lifecycle of the fragment's view, from onCreateView to onDestroyView. */
    static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    ViewLifecycleOwner viewLifecycleOwner;

    void viewEvent(Lifecycle.Event event) {
        if (viewLifecycleOwner != null) viewLifecycleOwner.lifecycle.handleLifecycleEvent(event);
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when its view is null");
        }
        return viewLifecycleOwner;
    }

    Host host() {
        if (host == null) {
            host = new Host();
            host.fragment = this;
        }
        return host;
    }

    public void onAttach(Context context) {
        if (context instanceof android.app.Activity) {
            onAttach((android.app.Activity) context);
        }
    }

    /** The deprecated form, called from onAttach(Context) with the host activity. */
    public void onAttach(android.app.Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private boolean userVisibleHint = true;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public final Fragment getParentFragment() {
        android.app.Fragment parent = host == null ? null : host.getParentFragment();
        return parent instanceof Host ? ((Host) parent).fragment : null;
    }

    public final String getTag() {
        return host == null ? null : host.getTag();
    }

    public final boolean isVisible() {
        return host != null && host.isVisible();
    }

    public final boolean isResumed() {
        return host != null && host.isResumed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public FragmentActivity getActivity() {
        return host == null ? null : (FragmentActivity) host.getActivity();
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context getContext() {
        return host == null ? null : host.getContext();
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public View getView() {
        return host == null ? null : host.getView();
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final boolean isAdded() {
        return host != null && host.isAdded();
    }

    public final boolean isHidden() {
        return host != null && host.isHidden();
    }

    public final Resources getResources() {
        return requireActivity().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public final FragmentManager getChildFragmentManager() {
        return new FragmentManager(host.getChildFragmentManager());
    }
}
