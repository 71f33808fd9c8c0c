/*
 * Binds a call-settings screen of five switches, a title, a version label and upload/download
 * buttons to the LiveData of a CallSettingViewModel, in both directions. Each change is recorded
 * as a bit in mDirtyFlags: one bit per LiveData slot, 0x80 for a new view model and 0x100 for a
 * full rebind. executeBindings later snapshots those bits and refreshes only the views whose mask
 * matches. Toggling a switch runs its inverse listener, which writes isChecked back into the
 * matching MutableLiveData, and clicks go through numbered OnClickListener callbacks into
 * _internalCallbackOnClick. That method calls the view-model method for the callback's id. Every
 * path checks the view model for null first, so with none set the views keep their defaults and
 * clicks do nothing.
 */
package com.brilarix.app.addressbook.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.call.viewmodel.CallSettingViewModel;
import com.brilarix.app.addressbook.generated.callback.OnClickListener;
import com.jalnotix.base.binding.BindingAdapters;

public class ActivityCallSettingBindingImpl extends CallSettingBinding implements  OnClickListener.Listener {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions; mapBindings stores them at indices 10 and
     * 11, after the ten bound views at 0-9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llContainer, 10);
        sViewsWithIds.put(R.id.tvTips, 11);
    }

    /**
     * The root ConstraintLayout, taken from index 0 of the mapped array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * mCallback1 to mCallback8 are built once in the constructor and attached on a full rebind;
     * each forwards its click to _internalCallbackOnClick with the id it was created with.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    /**
     * CompoundButtonBindingAdapter.setListeners in executeBindings installs this so it runs when
     * the user toggles switchAutoSync. It copies isChecked into viewModel.isAutoSyncEnabled(). The
     * setValue reaches onFieldChange through the LiveData observer, and the rebind's setChecked
     * then finds the switch already in that state.
     */
    private InverseBindingListener switchAutoSyncandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isAutoSyncEnabled()
            //         is viewModel.isAutoSyncEnabled().setValue((switchAutoSync.isChecked()))
            boolean callSettingViewModelIsAutoSyncEnabledJavaLangBooleanFalseSwitchAutoSyncCheckedIsViewModelIsAutoSyncEnabled = switchAutoSync.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CallSettingViewModel viewModel = mViewModel;
            // viewModel.isAutoSyncEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAutoSyncEnabled = null;
            // viewModel.isAutoSyncEnabled() != null
            boolean viewModelIsAutoSyncEnabledJavaLangObjectNull = false;

            // If the view model or its LiveData is null, the toggle is dropped and nothing records
            // it, so a switch flipped before setViewModel is not kept.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsAutoSyncEnabled = viewModel.isAutoSyncEnabled();
                viewModelIsAutoSyncEnabledJavaLangObjectNull = (viewModelIsAutoSyncEnabled) != (null);
                if (viewModelIsAutoSyncEnabledJavaLangObjectNull) {

                    viewModelIsAutoSyncEnabled.setValue(((boolean) (callSettingViewModelIsAutoSyncEnabledJavaLangBooleanFalseSwitchAutoSyncCheckedIsViewModelIsAutoSyncEnabled)));
                }
            }
        }
    };
    /**
     * Same write-back as the auto-sync listener, from switchNotify into isNotifyEnabled().
     */
    private InverseBindingListener switchNotifyandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isNotifyEnabled()
            //         is viewModel.isNotifyEnabled().setValue((switchNotify.isChecked()))
            boolean callSettingViewModelIsNotifyEnabledJavaLangBooleanFalseSwitchNotifyCheckedIsViewModelIsNotifyEnabled = switchNotify.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CallSettingViewModel viewModel = mViewModel;
            // viewModel.isNotifyEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNotifyEnabled = null;
            // viewModel.isNotifyEnabled() != null
            boolean viewModelIsNotifyEnabledJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsNotifyEnabled = viewModel.isNotifyEnabled();
                viewModelIsNotifyEnabledJavaLangObjectNull = (viewModelIsNotifyEnabled) != (null);
                if (viewModelIsNotifyEnabledJavaLangObjectNull) {

                    viewModelIsNotifyEnabled.setValue(((boolean) (callSettingViewModelIsNotifyEnabledJavaLangBooleanFalseSwitchNotifyCheckedIsViewModelIsNotifyEnabled)));
                }
            }
        }
    };
    /**
     * Same write-back, from switchPreview into isPreviewEnabled().
     */
    private InverseBindingListener switchPreviewandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isPreviewEnabled()
            //         is viewModel.isPreviewEnabled().setValue((switchPreview.isChecked()))
            boolean callSettingViewModelIsPreviewEnabledJavaLangBooleanFalseSwitchPreviewCheckedIsViewModelIsPreviewEnabled = switchPreview.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CallSettingViewModel viewModel = mViewModel;
            // viewModel.isPreviewEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPreviewEnabled = null;
            // viewModel.isPreviewEnabled() != null
            boolean viewModelIsPreviewEnabledJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsPreviewEnabled = viewModel.isPreviewEnabled();
                viewModelIsPreviewEnabledJavaLangObjectNull = (viewModelIsPreviewEnabled) != (null);
                if (viewModelIsPreviewEnabledJavaLangObjectNull) {

                    viewModelIsPreviewEnabled.setValue(((boolean) (callSettingViewModelIsPreviewEnabledJavaLangBooleanFalseSwitchPreviewCheckedIsViewModelIsPreviewEnabled)));
                }
            }
        }
    };
    /**
     * Same write-back, from switchBackup into isBackupEnabled().
     */
    private InverseBindingListener switchBackupandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isBackupEnabled()
            //         is viewModel.isBackupEnabled().setValue((switchBackup.isChecked()))
            boolean callSettingViewModelIsBackupEnabledJavaLangBooleanFalseSwitchBackupCheckedIsViewModelIsBackupEnabled = switchBackup.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CallSettingViewModel viewModel = mViewModel;
            // viewModel.isBackupEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBackupEnabled = null;
            // viewModel.isBackupEnabled() != null
            boolean viewModelIsBackupEnabledJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsBackupEnabled = viewModel.isBackupEnabled();
                viewModelIsBackupEnabledJavaLangObjectNull = (viewModelIsBackupEnabled) != (null);
                if (viewModelIsBackupEnabledJavaLangObjectNull) {

                    viewModelIsBackupEnabled.setValue(((boolean) (callSettingViewModelIsBackupEnabledJavaLangBooleanFalseSwitchBackupCheckedIsViewModelIsBackupEnabled)));
                }
            }
        }
    };
    /**
     * Same write-back, from switchEncrypt into isEncryptEnabled().
     */
    private InverseBindingListener switchEncryptandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isEncryptEnabled()
            //         is viewModel.isEncryptEnabled().setValue((switchEncrypt.isChecked()))
            boolean callSettingViewModelIsEncryptEnabledJavaLangBooleanFalseSwitchEncryptCheckedIsViewModelIsEncryptEnabled = switchEncrypt.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CallSettingViewModel viewModel = mViewModel;
            // viewModel.isEncryptEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEncryptEnabled = null;
            // viewModel.isEncryptEnabled() != null
            boolean viewModelIsEncryptEnabledJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsEncryptEnabled = viewModel.isEncryptEnabled();
                viewModelIsEncryptEnabledJavaLangObjectNull = (viewModelIsEncryptEnabled) != (null);
                if (viewModelIsEncryptEnabledJavaLangObjectNull) {

                    viewModelIsEncryptEnabled.setValue(((boolean) (callSettingViewModelIsEncryptEnabledJavaLangBooleanFalseSwitchEncryptCheckedIsViewModelIsEncryptEnabled)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 12-slot array: the ten views found by their binding
     * tags plus the two listed in sViewsWithIds.
     */
    public ActivityCallSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCallSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData observer slots, matching slots 0-6 used by
        // updateLiveDataRegistration and onFieldChange. The array entries are handed to the base
        // class in the order of its constructor parameters.
        super(bindingComponent, root, 7
            , (com.brilarix.app.addressbook.call.widget.progressbtn.AnimDownloadProgressButton) bindings[8]
            , (com.brilarix.app.addressbook.call.widget.progressbtn.AnimDownloadProgressButton) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags mapBindings used to find each bound view.
        this.downloadButton.setTag(null);
        this.uploadButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.switchAutoSync.setTag(null);
        this.switchNotify.setTag(null);
        this.switchPreview.setTag(null);
        this.switchBackup.setTag(null);
        this.switchEncrypt.setTag(null);
        this.tvVersion.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 7);
        mCallback2 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 8);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback6 = new OnClickListener(this, 6);
        mCallback3 = new OnClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with 0x100, so the first
        // executeBindings attaches every listener and reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR, is enough here: 0x100 is inside every mask
                // executeBindings checks (0x181 to 0x1c0), so any field bits it overwrites are
                // re-read anyway.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting; executeBindings resets the field to 0 under the same
            // lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, and it goes to setViewModel. Any other id returns false
        // and changes nothing. A value under id 5 that is not a CallSettingViewModel fails the
        // cast.
        if (5 == variableId) {
            setViewModel((CallSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallSettingViewModel ViewModel) {
        // Bit 0x80 is in every LiveData mask, so the next pass re-reads and re-registers all seven
        // LiveData slots against the new view model. This also drops the observers on the old view
        // model's values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAutoSyncEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                // What arrives here is whatever executeBindings registered in slot 1, which is
                // isPreviewEnabled. The handler sets bit 0x2, and only mask 0x182, the preview
                // read, picks that up.
                return onChangeViewModelIsNotifyEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVersionText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsBackupEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsEncryptEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsEncryptVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsPreviewEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAutoSyncEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAutoSyncEnabled, int fieldId) {
        // fieldId 0 is what a LiveData observer reports for a value change; other ids return false
        // so no rebind is asked for. Bit 0x1 matches only mask 0x181, so only the auto-sync switch
        // is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNotifyEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNotifyEnabled, int fieldId) {
        // Bit 0x2 matches only mask 0x182, the slot-1 read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersionText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersionText, int fieldId) {
        // Bit 0x4 matches only mask 0x184, the version text read from slot 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBackupEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBackupEnabled, int fieldId) {
        // Bit 0x8 matches only mask 0x188, the isEncryptEnabled read registered in slot 3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEncryptEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEncryptEnabled, int fieldId) {
        // Bit 0x10 matches only mask 0x190, the isNotifyEnabled read registered in slot 4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEncryptVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEncryptVisible, int fieldId) {
        // Bit 0x20 matches only mask 0x1a0, the encrypt-switch visibility read from slot 5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPreviewEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPreviewEnabled, int fieldId) {
        // Bit 0x40 matches only mask 0x1c0, the isBackupEnabled read registered in slot 6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // read Build.VERSION.SDK_INT
        int buildSdkInt = Build.VERSION.SDK_INT;
        long dirtyFlagsLocal = 0;
        // Taking and clearing the bits under the lock means a change that lands during this pass
        // sets fresh bits and asks for another pass instead of being lost.
        synchronized(this) {
            // local dirty flags
            dirtyFlagsLocal = mDirtyFlags;
            // reset
            mDirtyFlags = 0;
        }
        // viewModel
        CallSettingViewModel viewModel = mViewModel;
        if ((dirtyFlagsLocal & 0x100L) != 0) {
            if ((dirtyFlagsLocal & 0x100L) != 0) {
                // read Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                if (buildSdkInt >= 23) {
                    dirtyFlagsLocal = dirtyFlagsLocal | (0x400L);
                } else {
                    dirtyFlagsLocal = dirtyFlagsLocal | (0x200L);
                }
            }
        }
        // local boolean for data binding
        boolean viewModelIsAutoSyncEnabled;
        // local boolean for data binding
        boolean viewModelIsPreviewEnabled;
        // local object for data binding
        java.lang.String viewModelVersionText;
        // local boolean for data binding
        boolean viewModelIsEncryptEnabled;
        // local boolean for data binding
        boolean viewModelIsNotifyEnabled;
        // viewModel.isEncryptVisible() ? View.VISIBLE : View.GONE
        int viewModelIsEncryptVisibleViewVISIBLEViewGONE;
        // local boolean for data binding
        boolean viewModelIsBackupEnabled;

        // 0x1ff covers all nine bits that can be set; when none is set, every read is skipped and
        // the defaults in the else branch are used.
        if ((dirtyFlagsLocal & 0x1ffL) != 0) {
            // Worked case: a change in slot 0 leaves 0x1. Since 0x1 & 0x181 is nonzero, auto-sync
            // is re-read. Since 0x1 & 0x182 is zero, preview gets a placeholder false, and its
            // setChecked below is skipped under the same mask.
            if ((dirtyFlagsLocal & 0x181L) != 0) {
                // read viewModel != null ? viewModel.isAutoSyncEnabled() : null
                LiveData<java.lang.Boolean> viewModelIsAutoSyncEnabled1 = viewModel != null ? viewModel.isAutoSyncEnabled() : null;
                // Observes this LiveData in slot 0, replacing any earlier one, and a null drops
                // the slot. LiveData changes are only observed once the binding has a lifecycle
                // owner.
                updateLiveDataRegistration(0, viewModelIsAutoSyncEnabled1);
                // safeUnbox turns null into false, so a missing view model, a missing LiveData or
                // an unset value all show the switch unchecked.
                viewModelIsAutoSyncEnabled = ViewDataBinding.safeUnbox(viewModelIsAutoSyncEnabled1 != null ? viewModelIsAutoSyncEnabled1.getValue() : null);
            } else {
                // A placeholder only: the matching setChecked uses the same mask and so does not
                // run.
                viewModelIsAutoSyncEnabled = false;
            }
            if ((dirtyFlagsLocal & 0x182L) != 0) {
                // read viewModel != null ? viewModel.isPreviewEnabled() : null
                LiveData<java.lang.Boolean> viewModelIsPreviewEnabled1 = viewModel != null ? viewModel.isPreviewEnabled() : null;
                updateLiveDataRegistration(1, viewModelIsPreviewEnabled1);
                viewModelIsPreviewEnabled = ViewDataBinding.safeUnbox(viewModelIsPreviewEnabled1 != null ? viewModelIsPreviewEnabled1.getValue() : null);
            } else {
                viewModelIsPreviewEnabled = false;
            }
            if ((dirtyFlagsLocal & 0x184L) != 0) {
                // read viewModel != null ? viewModel.getVersionText() : null
                LiveData<java.lang.String> viewModelVersionText1 = viewModel != null ? viewModel.getVersionText() : null;
                updateLiveDataRegistration(2, viewModelVersionText1);
                // The value is passed on as is, including null.
                viewModelVersionText = (viewModelVersionText1) != (null) ? viewModelVersionText1.getValue() : null;
            } else {
                viewModelVersionText = null;
            }
            if ((dirtyFlagsLocal & 0x188L) != 0) {
                // read viewModel != null ? viewModel.isEncryptEnabled() : null
                LiveData<java.lang.Boolean> viewModelIsEncryptEnabled1 = viewModel != null ? viewModel.isEncryptEnabled() : null;
                updateLiveDataRegistration(3, viewModelIsEncryptEnabled1);
                viewModelIsEncryptEnabled = ViewDataBinding.safeUnbox(viewModelIsEncryptEnabled1 != null ? viewModelIsEncryptEnabled1.getValue() : null);
            } else {
                viewModelIsEncryptEnabled = false;
            }
            if ((dirtyFlagsLocal & 0x190L) != 0) {
                // read viewModel != null ? viewModel.isNotifyEnabled() : null
                LiveData<java.lang.Boolean> viewModelIsNotifyEnabled1 = viewModel != null ? viewModel.isNotifyEnabled() : null;
                updateLiveDataRegistration(4, viewModelIsNotifyEnabled1);
                viewModelIsNotifyEnabled = ViewDataBinding.safeUnbox(viewModelIsNotifyEnabled1 != null ? viewModelIsNotifyEnabled1.getValue() : null);
            } else {
                viewModelIsNotifyEnabled = false;
            }
            long dirtyFlagsEncryptVisible = dirtyFlagsLocal & 0x1a0L;
            if (dirtyFlagsEncryptVisible != 0) {
                // read viewModel != null ? viewModel.isEncryptVisible() : null
                LiveData<java.lang.Boolean> viewModelIsEncryptVisible1 = viewModel != null ? viewModel.isEncryptVisible() : null;
                updateLiveDataRegistration(5, viewModelIsEncryptVisible1);
                // Like the other flags, this is false when the view model, the LiveData or its
                // value is missing.
                boolean viewModelIsEncryptVisible = ViewDataBinding.safeUnbox(viewModelIsEncryptVisible1 != null ? viewModelIsEncryptVisible1.getValue() : null);
                if (dirtyFlagsEncryptVisible != 0) {
                    if (viewModelIsEncryptVisible) {
                        dirtyFlagsLocal = dirtyFlagsLocal | (0x1000L);
                    } else {
                        dirtyFlagsLocal = dirtyFlagsLocal | (0x800L);
                    }
                }
                // Only true makes the encrypt switch visible; false or missing hides it with GONE.
                viewModelIsEncryptVisibleViewVISIBLEViewGONE = viewModelIsEncryptVisible ? View.VISIBLE : View.GONE;
            } else {
                // 0 is only a placeholder, because the visibility setter below runs under the same
                // 0x1a0 mask.
                viewModelIsEncryptVisibleViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlagsLocal & 0x1c0L) != 0) {
                // read viewModel != null ? viewModel.isBackupEnabled() : null
                LiveData<java.lang.Boolean> viewModelIsBackupEnabled1 = viewModel != null ? viewModel.isBackupEnabled() : null;
                updateLiveDataRegistration(6, viewModelIsBackupEnabled1);
                viewModelIsBackupEnabled = ViewDataBinding.safeUnbox(viewModelIsBackupEnabled1 != null ? viewModelIsBackupEnabled1.getValue() : null);
            } else {
                viewModelIsBackupEnabled = false;
            }
        } else {
            // These values only satisfy definite assignment: every setter below is guarded by a
            // mask inside 0x1ff, so none of them runs on this path.
            viewModelIsBackupEnabled = false;
            viewModelIsEncryptEnabled = false;
            viewModelIsAutoSyncEnabled = false;
            viewModelIsPreviewEnabled = false;
            viewModelVersionText = null;
            viewModelIsNotifyEnabled = false;
            viewModelIsEncryptVisibleViewVISIBLEViewGONE = 0;
        }
        // Listeners are attached only on a full rebind. A later setViewModel does not need to
        // reattach them, because the click callbacks and inverse listeners read mViewModel when
        // they fire.
        if ((dirtyFlagsLocal & 0x100L) != 0) {
            BindingAdapters.setOnClick(this.downloadButton, mCallback8);
            BindingAdapters.setOnClick(this.uploadButton, mCallback7);
            BindingAdapters.setOnClick(this.titleText, mCallback6);
            // This switch gets both a click callback (id 2) and, two lines down, a checked-state
            // write-back, so one toggle reaches the view model through both paths.
            BindingAdapters.setOnClick(this.switchAutoSync, mCallback2);
            // hidden below Build.VERSION_CODES.M
            this.switchAutoSync.setVisibility(buildSdkInt >= 23 ? View.VISIBLE : View.GONE);
            // The null leaves no extra OnCheckedChangeListener; the inverse listener is the only
            // code told about checked changes.
            CompoundButtonBindingAdapter.setListeners(this.switchAutoSync, null, switchAutoSyncandroidCheckedAttrChanged);
            BindingAdapters.setOnClick(this.switchNotify, mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.switchNotify, null, switchNotifyandroidCheckedAttrChanged);
            BindingAdapters.setOnClick(this.switchPreview, mCallback4);
            CompoundButtonBindingAdapter.setListeners(this.switchPreview, null, switchPreviewandroidCheckedAttrChanged);
            BindingAdapters.setOnClick(this.switchBackup, mCallback3);
            // hidden below Build.VERSION_CODES.M
            this.switchBackup.setVisibility(buildSdkInt >= 23 ? View.VISIBLE : View.GONE);
            CompoundButtonBindingAdapter.setListeners(this.switchBackup, null, switchBackupandroidCheckedAttrChanged);
            BindingAdapters.setOnClick(this.switchEncrypt, mCallback5);
            CompoundButtonBindingAdapter.setListeners(this.switchEncrypt, null, switchEncryptandroidCheckedAttrChanged);
        }
        // Each setChecked runs under the same mask as its read above, so it applies the value just
        // read. The adapter writes only when the state differs, which ends the round trip started
        // by an inverse listener.
        if ((dirtyFlagsLocal & 0x181L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchAutoSync, viewModelIsAutoSyncEnabled);
        }
        if ((dirtyFlagsLocal & 0x190L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchNotify, viewModelIsNotifyEnabled);
        }
        if ((dirtyFlagsLocal & 0x182L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchPreview, viewModelIsPreviewEnabled);
        }
        if ((dirtyFlagsLocal & 0x1c0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchBackup, viewModelIsBackupEnabled);
        }
        if ((dirtyFlagsLocal & 0x188L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchEncrypt, viewModelIsEncryptEnabled);
        }
        if ((dirtyFlagsLocal & 0x1a0L) != 0) {
            // Unlike the auto-sync and backup switches, this visibility depends only on
            // isEncryptVisible and not on the SDK level.
            this.switchEncrypt.setVisibility(viewModelIsEncryptVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlagsLocal & 0x184L) != 0) {
            // The text is set from the view model's value whenever slot 2, the view model or a
            // full rebind is dirty.
            TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModelJavaLangObjectNull
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CallSettingViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                // viewModelJavaLangObjectNull
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The notify, backup, preview, upload and download handlers receive the
                    // clicked view; the other three cases call their handler without it.
                    viewModel.onNotifyClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModelJavaLangObjectNull
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The auto-sync click also toggles the switch, so isAutoSyncEnabled is written
                    // by its inverse listener as well.
                    viewModel.onAutoSyncClick();
                }
                break;
            }
            case 3: {
                // viewModelJavaLangObjectNull
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackupClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModelJavaLangObjectNull
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPreviewClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // viewModelJavaLangObjectNull
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The encrypt click also toggles the switch, so isEncryptEnabled is written by
                    // its inverse listener as well.
                    viewModel.onEncryptClick();
                }
                break;
            }
            case 6: {
                // viewModelJavaLangObjectNull
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The title text gets this click through mCallback6.
                    viewModel.onTitleClick();
                }
                break;
            }
            case 7: {
                // viewModelJavaLangObjectNull
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from uploadButton through mCallback7.
                    viewModel.onUploadClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // viewModelJavaLangObjectNull
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from downloadButton through mCallback8.
                    viewModel.onDownloadClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-6 LiveData fields, bit 7 viewModel, bit 8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
