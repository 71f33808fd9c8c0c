/*
 * Exposes the views of the activity_call_setting layout as typed final fields and holds a bindable
 * CallSettingViewModel. Each inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view tree that is already inflated
 * from the same layout instead of creating one. The constructor only stores the view references it
 * is given, and assigning the view model is left to the abstract setViewModel.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.call.viewmodel.CallSettingViewModel;
import com.brilarix.app.addressbook.call.widget.progressbtn.AnimDownloadProgressButton;

public abstract class CallSettingBinding extends ViewDataBinding {

    @NonNull
    public final AnimDownloadProgressButton downloadButton;

    @NonNull
    public final AnimDownloadProgressButton uploadButton;

    @NonNull
    public final LinearLayout settingsContainer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final SwitchCompat switchAutoSync;

    @NonNull
    public final SwitchCompat switchNotify;

    @NonNull
    public final SwitchCompat switchPreview;

    @NonNull
    public final SwitchCompat switchBackup;

    @NonNull
    public final SwitchCompat switchEncrypt;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvVersion;

    @Bindable
    protected CallSettingViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding unchanged, and each view is stored in its
     * field without any lookup, so the subclass must pass views already found in the inflated
     * layout.
     */
    protected CallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AnimDownloadProgressButton downloadButton, AnimDownloadProgressButton uploadButton,
        LinearLayout settingsContainer, AppCompatTextView titleText, SwitchCompat switchAutoSync,
        SwitchCompat switchNotify, SwitchCompat switchPreview, SwitchCompat switchBackup,
        SwitchCompat switchEncrypt, TextView tvHint, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadButton = downloadButton;
        this.uploadButton = uploadButton;
        this.settingsContainer = settingsContainer;
        this.titleText = titleText;
        this.switchAutoSync = switchAutoSync;
        this.switchNotify = switchNotify;
        this.switchPreview = switchPreview;
        this.switchBackup = switchBackup;
        this.switchEncrypt = switchEncrypt;
        this.tvHint = tvHint;
        this.tvVersion = tvVersion;
    }

    public abstract void setViewModel(@Nullable CallSettingViewModel viewModel);

    @Nullable
    public CallSettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, so a component configured there also
        // applies to this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CallSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CallSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<CallSettingBinding>inflateInternal(inflater, R.layout.activity_call_setting, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CallSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CallSettingBinding>inflateInternal(inflater, R.layout.activity_call_setting, root, attachToRoot, component);
    }

    public static CallSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding class for this layout; the cast then
        // narrows its ViewDataBinding result.
        return (CallSettingBinding)bind(component, view, R.layout.activity_call_setting);
    }
}
