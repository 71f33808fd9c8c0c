/*
 * Declares the view-holder for the caller_info_brilarix layout: a root LinearLayout, two text
 * views and a PhoneStateViewModel variable. Static inflate and bind overloads resolve the layout
 * by its id through ViewDataBinding, and the forms without a component substitute
 * DataBindingUtil.getDefaultComponent(). Setting the view model is left abstract, so each concrete
 * subclass chooses how a new model reaches the views. getViewModel simply returns the stored
 * field.
 */
package com.brilarix.app.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.call.viewmodel.PhoneStateViewModel;

/**
 * Instance methods:
 * <ul>
 *   <li>{@link #getRoot()} - the outermost container for this view hierarchy</li>
 * </ul>
 */

public abstract class CallerInfoBrilarixBinding extends ViewDataBinding {

    /**
     * Outermost container of the layout; CallerInfoOrgBinding takes it from the root slot of its
     * mapped views.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    // variables
    @Bindable
    protected PhoneStateViewModel mViewModel;

    /**
     * In CallerInfoOrgBinding this is the view mapped from the tvOrgName id.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleTextView;




    /**
     * All three views arrive already found, so the final fields are non-null once construction
     * ends.
     */
    protected CallerInfoBrilarixBinding(@Nullable Object bindingComponent, @NonNull View root,
                                      int localFieldCount, @NonNull LinearLayout rootLayout,
                                      @NonNull TextView textView,
                                      @NonNull AppCompatTextView subtitleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.subtitleTextView = subtitleTextView;
    }




    /**
     * Concrete bindings must implement this; CallerInfoOrgBinding reaches it from setVariable
     * through id 5.
     */
    public abstract void setViewModel(@Nullable PhoneStateViewModel ViewModel);

    /**
     * Returns whatever was last passed to setViewModel, or null before the first call.
     */
    @Nullable
    public PhoneStateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CallerInfoBrilarixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CallerInfoBrilarixBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // Inflates caller_info_brilarix with the default-style arguments: no parent and no attach.
        return (CallerInfoBrilarixBinding) ViewDataBinding.inflateInternal(inflater, R.layout.caller_info_brilarix, null, false, bindingComponent);
    }

    /**
     * With a parent, the root takes its layout parameters from it; attachToParent true also adds
     * the root as a child.
     */
    @NonNull
    public static CallerInfoBrilarixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CallerInfoBrilarixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent, @Nullable Object bindingComponent) {
        return (CallerInfoBrilarixBinding) ViewDataBinding.inflateInternal(inflater, R.layout.caller_info_brilarix, parent, attachToParent, bindingComponent);
    }

    /**
     * Reuses a hierarchy that is already inflated instead of creating a new one.
     */
    public static CallerInfoBrilarixBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallerInfoBrilarixBinding bind(@NonNull View view,
                                               @Nullable Object bindingComponent) {
        // Binds an existing view. It must have been inflated from caller_info_brilarix.
        return (CallerInfoBrilarixBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.caller_info_brilarix);
    }
}
