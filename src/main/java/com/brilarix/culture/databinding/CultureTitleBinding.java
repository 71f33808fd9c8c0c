/*
 * Declares the typed handle for the culture title layout. It holds four view references fixed at
 * construction and two bindable variables, an item and a title view model, whose setters a
 * subclass must supply. It also offers static factories. Each inflate overload ends in
 * inflateInternal with R2.Layouts.cultureTitle, and each bind overload ends in the base bind with
 * the same layout id, so callers get the concrete binding for that layout cast to this type.
 */
package com.brilarix.culture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.culture.R2;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.viewmodel.CultureAdapterTitleViewModel;

public abstract class CultureTitleBinding extends ViewDataBinding {
    @NonNull public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final TextView moreView;
    /**
     * Holds the last item passed to setItem; getItem reads it back, and it stays null until a
     * setter runs.
     */
    @Bindable
    protected ItemResponse item;
    @Bindable
    protected CultureAdapterTitleViewModel viewModel;

    /**
     * The views arrive already found in the inflated tree; titleTextView is stored as titleView,
     * and _localFieldCount tells the base class how many observed fields the subclass tracks.
     */
    protected CultureTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, AppCompatTextView titleTextView, TextView moreView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleTextView;
        this.moreView = moreView;
    }

    public abstract void setItem(@Nullable ItemResponse item);

    public abstract void setViewModel(@Nullable CultureAdapterTitleViewModel viewModel);

    @Nullable
    public ItemResponse getItem() {
        return item;
    }

    @Nullable
    public CultureAdapterTitleViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CultureTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default binding component, which
        // inflates with no parent and attachToRoot false.
        return (CultureTitleBinding)inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CultureTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CultureTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CultureTitleBinding)inflateInternal(inflater, R2.Layouts.cultureTitle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CultureTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the returned root is detached and the caller must
        // add it to a view hierarchy.
        return (CultureTitleBinding)inflateInternal(inflater, R2.Layouts.cultureTitle, null, false, bindingComponent);
    }

    public static CultureTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CultureTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from the cultureTitle layout; the cast holds only when the
        // view came from that layout.
        return (CultureTitleBinding)bind(bindingComponent, view, R2.Layouts.cultureTitle);
    }
}
