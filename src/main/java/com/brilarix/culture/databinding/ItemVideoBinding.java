/*
 * Typed handle for the item video layout: one GridVideoView fixed at construction, a bindable
 * ItemResponse whose setter a subclass supplies, and static factories. The inflate overloads end
 * in inflateInternal with R2.Layouts.itemVideo, and the bind overloads end in the base bind with
 * that id; both use the default binding component unless one is passed.
 */
package com.brilarix.culture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.culture.R2;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.widget.GridVideoView;

public abstract class ItemVideoBinding extends ViewDataBinding {
    @NonNull public final GridVideoView videoView;
    /**
     * Last item passed to setItem, read by getItem; it is null until set.
     */
    @Bindable protected ItemResponse item;

    protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, GridVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The video view arrives already located in the inflated tree and is fixed for the life of
        // the binding.
        this.videoView = videoView;
    }

    public abstract void setItem(@Nullable ItemResponse item);

    @Nullable
    public ItemResponse getItem() {
        return item;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a hierarchy.
        return (ItemVideoBinding)inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing a parent lets the root take layout params from it, and attachToRoot decides
        // whether it is also added there.
        return (ItemVideoBinding)inflateInternal(inflater, R2.Layouts.itemVideo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemVideoBinding)inflateInternal(inflater, R2.Layouts.itemVideo, null, false, bindingComponent);
    }

    public static ItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from the itemVideo layout.
        return (ItemVideoBinding)bind(bindingComponent, view, R2.Layouts.itemVideo);
    }
}
