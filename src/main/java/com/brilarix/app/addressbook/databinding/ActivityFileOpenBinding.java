/*
 * Declares the view-holder for the activity_file_open layout. It keeps a reference to the
 * flContainer frame and offers static inflate and bind entry points. Each overload without a
 * component argument forwards to its deprecated sibling, passing
 * DataBindingUtil.getDefaultComponent(). Those siblings cast the result of
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout id to this type.
 */
package com.brilarix.app.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.R;

/**
 * Instance methods:
 * <ul>
 *   <li>{@link #getRoot()} - the outermost container for this view hierarchy</li>
 * </ul>
 */

public abstract class ActivityFileOpenBinding extends ViewDataBinding {

    /**
     * Fixed at construction and marked non-null, so callers may use it without a check.
     */
    @NonNull
    public final FrameLayout flContainer;


    /**
     * Subclasses find the frame themselves and hand it in, and localFieldCount is forwarded
     * unchanged to ViewDataBinding.
     */
    protected ActivityFileOpenBinding(Object bindingComponent, View root, int localFieldCount,
                                      FrameLayout flContainer) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
    }


    @NonNull
    public static ActivityFileOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFileOpenBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // A null parent with attachToParent false yields a detached hierarchy, so the caller
        // attaches the root itself.
        return (ActivityFileOpenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_open, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityFileOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFileOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent, @Nullable Object bindingComponent) {
        return (ActivityFileOpenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_open, parent, attachToParent, bindingComponent);
    }

    public static ActivityFileOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFileOpenBinding bind(@NonNull View view,
                                               @Nullable Object bindingComponent) {
        // The view must come from activity_file_open for the cast to this type to hold.
        return (ActivityFileOpenBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_file_open);
    }
}
