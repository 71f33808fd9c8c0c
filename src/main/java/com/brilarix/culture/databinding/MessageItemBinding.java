/*
 * Typed handle for a message list row. It holds an icon and three text views fixed at
 * construction, plus two bindable variables, the row's message data and its view model, whose
 * setters a subclass supplies. The inflate overloads end in inflateInternal with
 * R2.Layouts.messageItem, and the bind overloads end in the base bind with that id. Both use the
 * default binding component unless a caller passes one.
 */
package com.brilarix.culture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.culture.R2;
import com.brilarix.culture.api.MessageApi;
import com.brilarix.culture.viewmodel.MessageItemViewModel;

public abstract class MessageItemBinding extends ViewDataBinding {
    @NonNull public final ImageView icon;
    @NonNull public final TextView titleView;
    @NonNull public final TextView countView;
    @NonNull public final TextView typeView;
    /**
     * Holds the data last passed to setMessageData; getMessageData returns it, and it is null
     * until set.
     */
    @Bindable protected MessageApi.ItemMessageData messageData;
    /**
     * Last view model passed to setViewModel, returned by getViewModel and null until set.
     */
    @Bindable protected MessageItemViewModel viewModel;

    /**
     * The views arrive already located in the inflated tree, in the order icon, title, count,
     * type.
     */
    protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView titleView, TextView countView, TextView typeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.countView = countView;
        this.typeView = typeView;
    }

    public abstract void setMessageData(@Nullable MessageApi.ItemMessageData messageData);

    public abstract void setViewModel(@Nullable MessageItemViewModel viewModel);

    @Nullable
    public MessageApi.ItemMessageData getMessageData() {
        return messageData;
    }

    @Nullable
    public MessageItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return (MessageItemBinding)inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the deprecated four-argument form takes an explicit
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MessageItemBinding)inflateInternal(inflater, R2.Layouts.messageItem, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the returned root stays detached until the caller
        // adds it.
        return (MessageItemBinding)inflateInternal(inflater, R2.Layouts.messageItem, null, false, bindingComponent);
    }

    public static MessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from the messageItem layout.
        return (MessageItemBinding)bind(bindingComponent, view, R2.Layouts.messageItem);
    }
}
