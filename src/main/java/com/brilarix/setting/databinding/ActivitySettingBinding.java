/*
 * Binding for activity_setting, written by hand. The constructor looks up the mail row, the mail
 * status text and the two switches by id. setViewModel connects them to a SettingActivityViewModel
 * through LiveData observers and click listeners. Since updates flow through those observers, the
 * usual binding hooks are empty and report nothing pending.
 */
package com.brilarix.setting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brilarix.setting.R;
import com.brilarix.setting.viewmodel.SettingActivityViewModel;

/**
 * activity_setting 的绑定: 邮箱状态、指纹与手势开关绑到 SettingActivityViewModel
 */
public class ActivitySettingBinding extends ViewDataBinding {
    public final FrameLayout flMail;
    public final TextView tvMailStatus;
    public final SwitchCompat switchFingerprint;
    public final SwitchCompat switchGesture;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        flMail = root.findViewById(R.id.flMail);
        tvMailStatus = root.findViewById(R.id.tvMailStatus);
        switchFingerprint = root.findViewById(R.id.switchFingerprint);
        switchGesture = root.findViewById(R.id.switchGesture);
        // Tagging the root lets the binding be found from that view later.
        setRootTag(root);
    }

    public void setViewModel(SettingActivityViewModel viewModel) {
        // A lifecycle owner must be set on the binding before this call, since LiveData.observe
        // needs a non-null owner.
        LifecycleOwner owner = getLifecycleOwner();
        viewModel.getMailBindText().observe(owner, tvMailStatus::setText);
        // Boolean.TRUE.equals turns a null value into unchecked or hidden.
        viewModel.getFingerprintSwitch().observe(owner, checked -> switchFingerprint.setChecked(Boolean.TRUE.equals(checked)));
        viewModel.getFingerprintSwitchVisibility().observe(owner, visible -> switchFingerprint.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE));
        viewModel.getGesturePasswordSwitch().observe(owner, checked -> switchGesture.setChecked(Boolean.TRUE.equals(checked)));
        flMail.setOnClickListener(viewModel::onMailSettingClick);
        switchFingerprint.setOnClickListener(v -> {
            // The switch's new state is written to the view model before switchFingerprint runs,
            // so that call sees it.
            viewModel.getFingerprintSwitch().setValue(switchFingerprint.isChecked());
            viewModel.switchFingerprint(v);
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored, and any SettingActivityViewModel value is accepted.
        if (value instanceof SettingActivityViewModel) {
            setViewModel((SettingActivityViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
