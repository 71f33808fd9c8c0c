/*
 * Binds the email list screen to an EmailListViewModel. It finds the screen's views and an
 * included mail title layout, watches five LiveData values of the model, and routes three click
 * callbacks back to the model. Changes arrive through onFieldChange or setViewModel, which set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * re-reads only the affected LiveData and updates only the views whose inputs changed. The
 * included title binding shares the view model and lifecycle owner, and is invalidated, checked
 * and executed together with this one.
 */
package com.brilarix.app.addressbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.email.viewmodel.EmailListViewModel;
import com.brilarix.app.addressbook.generated.callback.OnClickListener;
import com.jalnotix.base.binding.BindingAdapters;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EmailListBindingImpl extends EmailListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 18 slots cover every mapped view; the layout included inside slot 1 (the FrameLayout)
        // gets its own binding, stored in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
                new String[]{"view_mail_title"},
                new int[]{10},
                new int[]{R.layout.view_mail_title});
        // Views reached only by id take slots 11 to 17, above slots 0 to 10, which hold the root,
        // the included binding and the views that receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbAll, 11);
        sViewsWithIds.put(R.id.rbUnRead, 12);
        sViewsWithIds.put(R.id.rbHasRead, 13);
        sViewsWithIds.put(R.id.rf_email_list, 14);
        sViewsWithIds.put(R.id.rlStore, 15);
        sViewsWithIds.put(R.id.rv_email_list, 16);
        sViewsWithIds.put(R.id.cl_list_info, 17);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Binding of the included title layout; it receives this screen's view model and lifecycle
     * owner and is run at the end of each executeBindings.
     */
    @Nullable
    private final MailTitleBinding mMailTitleBinding;
    /**
     * The three click callbacks are created once and reused; each carries a source id that
     * _internalCallbackOnClick uses to pick the model method.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /*
     * Dirty flags: 0x1 unread count, 0x2 radio group shown, 0x4 has data, 0x8 update time,
     * 0x10 count hidden, 0x20 view model, 0x40 invalidate all; higher bits record branch results.
     */
    private long mDirtyFlags = -1L;

    public EmailListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 18-slot array, including the
        // nested binding for the included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private EmailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 reserves one observation slot per LiveData watched in executeBindings,
        // numbered 0 to 4 to match onFieldChange.
        super(bindingComponent, root, 5
                , (ConstraintLayout) bindings[17]
                , (FrameLayout) bindings[1]
                , (Group) bindings[9]
                , (Group) bindings[6]
                , (ImageView) bindings[5]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[12]
                , (RadioButton) bindings[13]
                , (SmartRefreshLayout) bindings[14]
                , (RadioGroup) bindings[2]
                , (RelativeLayout) bindings[15]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
        );
        this.flContainer.setTag(null);
        this.groupEmpty.setTag(null);
        this.groupList.setTag(null);
        this.ivEmpty.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mMailTitleBinding = (MailTitleBinding) bindings[10];
        setContainedBinding(this.mMailTitleBinding);
        this.radioGroup.setTag(null);
        this.tvTitle.setTag(null);
        this.tvCount.setTag(null);
        this.tvEmpty.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // Called last, after every field is assigned, because it touches mMailTitleBinding and
        // schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is enough: every gate in executeBindings includes that bit, so one full
            // pass rewrites all views.
            mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the title.
        mMailTitleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Indicates if {@link #invalidateAll()} has been called and not yet processed by data binding
     *
     * @return true if {@link #invalidateAll()} was called but has not yet been processed by data
     * binding, otherwise false
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mMailTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 5 is the id used for the viewModel variable, the same id passed to
            // notifyPropertyChanged in setViewModel; any other id is reported as not set.
            case 5:
                setViewModel((com.brilarix.app.addressbook.email.viewmodel.EmailListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EmailListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 makes the next pass fetch every LiveData from the new model, re-register
            // the observers and hand the model to the title binding.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding's properties that id 5 changed; the rebind request then
        // schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the title binding's LiveData observers tied to the same owner as this
        // binding's.
        this.mMailTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 unread count, 1
        // radio group visibility, 2 has data, 3 update time, 4 count hidden.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag1((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelFlag2((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelFlag4((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelFlag8((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelFlag16((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFlag1(MutableLiveData<Integer> viewModelFlag1, int fieldId) {
        // fieldId 0 means the whole value changed, which is how LiveData updates arrive. Only then
        // is bit 0x1 set and true returned, which makes ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag2(MutableLiveData<Boolean> viewModelFlag2, int fieldId) {
        // Same pattern for slot 1, marking bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag4(MutableLiveData<Boolean> viewModelFlag4, int fieldId) {
        // Same pattern for slot 2, marking bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag8(MutableLiveData<String> viewModelFlag8, int fieldId) {
        // Same pattern for slot 3, marking bit 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag16(MutableLiveData<Boolean> viewModelFlag16, int fieldId) {
        // Same pattern for slot 4, marking bit 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids match the listeners assigned in executeBindings: 1 from ivEmpty, 2 from
        // tvTitle, 3 from tvEmpty.
        switch (sourceId) {
            case 1:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EmailListViewModel viewModel = this.viewModel;

                // Because the model is read into a local once, a concurrent setViewModel cannot
                // null it between the check and the call. With no model set, the click does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEmptyIconClick();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EmailListViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTitleClick();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EmailListViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Only this callback passes the clicked view on to the model.
                    viewModel.onEmptyTextClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while this
            // pass runs sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailListViewModel viewModel = this.viewModel;
        String unreadCountText;
        RadioGroup.OnCheckedChangeListener checkedChangeListener;
        int radioGroupVisibility;
        boolean hasData;
        int listVisibility;
        int emptyVisibility;
        String updateTimeText;

        // 0x7f covers every input bit. Each nested mask combines 0x40 (full refresh) and 0x20 (new
        // model) with the bits of the LiveData it depends on.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Integer> unreadCount = (viewModel != null) ? viewModel.getUnreadCount() : null;
                // Re-points observation slot 0 at the current LiveData, dropping the old one when
                // the model changed.
                updateLiveDataRegistration(0, unreadCount);
                // Example: a value of 3 gives "3" followed by the fixed suffix. A missing model or
                // value gives "null" followed by the suffix, since String.valueOf prints null that
                // way.
                unreadCountText = String.valueOf((unreadCount != null) ? unreadCount.getValue() : null)
                        + "\u5c01\u672a\u8bfb";
            } else {
                unreadCountText = null;
            }
            // The listener is not observed, so only a new model (0x20) or a full refresh (0x40)
            // fetches it again.
            checkedChangeListener = ((dirtyFlags & 0x60L) != 0) && (viewModel != null)
                    ? viewModel.getOnCheckedChangeListener() : null;
            long radioGroupFlags = dirtyFlags & 0x62L;
            if (radioGroupFlags != 0) {
                LiveData<Boolean> radioGroupVisible = (viewModel != null) ? viewModel.getRadioGroupVisible() : null;
                updateLiveDataRegistration(1, radioGroupVisible);
                // safeUnbox turns a null Boolean into false, so an unset value leaves the radio
                // group GONE.
                boolean radioGroupShown = ViewDataBinding.safeUnbox(
                        (radioGroupVisible != null) ? radioGroupVisible.getValue() : null);
                if (radioGroupFlags != 0) {
                    dirtyFlags |= radioGroupShown ? 0x100L : 0x80L;
                }
                radioGroupVisibility = radioGroupShown ? View.VISIBLE : View.GONE;
            } else {
                radioGroupVisibility = 0;
            }
            // Mask 0x74 includes 0x10 because the count visibility below needs hasData, so a
            // change to the hidden flag re-reads hasData as well.
            long hasDataFlags = dirtyFlags & 0x74L;
            if (hasDataFlags != 0) {
                LiveData<Boolean> hasDataLiveData = (viewModel != null) ? viewModel.getHasData() : null;
                updateLiveDataRegistration(2, hasDataLiveData);
                hasData = ViewDataBinding.safeUnbox(
                        (hasDataLiveData != null) ? hasDataLiveData.getValue() : null);
                if (hasDataFlags != 0) {
                    if (hasData) {
                        // Bit 0x400 records that hasData is true; it is what later allows the
                        // count-hidden LiveData to be read.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (hasData) {
                        dirtyFlags |= 0x1000L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    // Example: hasData true makes the list group VISIBLE and the empty group GONE;
                    // false reverses both.
                    listVisibility = hasData ? View.VISIBLE : View.GONE;
                    emptyVisibility = hasData ? View.GONE : View.VISIBLE;
                } else {
                    listVisibility = 0;
                    emptyVisibility = 0;
                }
            } else {
                listVisibility = 0;
                hasData = false;
                emptyVisibility = 0;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> updateTime = (viewModel != null) ? viewModel.getUpdateTime() : null;
                updateLiveDataRegistration(3, updateTime);
                updateTimeText = ((updateTime != null) ? updateTime.getValue() : null) + "\u66f4\u65b0";
            } else {
                updateTimeText = null;
            }
        } else {
            // Nothing in 0x7f is dirty here, and every view setter below is then skipped, so these
            // placeholder values are never written.
            unreadCountText = null;
            checkedChangeListener = null;
            radioGroupVisibility = 0;
            listVisibility = 0;
            hasData = false;
            emptyVisibility = 0;
            updateTimeText = null;
        }

        // The count-hidden LiveData is read and registered only when hasData was true in this
        // pass; otherwise slot 4 keeps whatever registration it had before.
        long countHiddenFlags = dirtyFlags & 0x400L;
        int countVisibilityWithData;
        if (countHiddenFlags != 0) {
            LiveData<Boolean> countHidden = (viewModel != null) ? viewModel.getCountHidden() : null;
            updateLiveDataRegistration(4, countHidden);
            boolean hidden = ViewDataBinding.safeUnbox((countHidden != null) ? countHidden.getValue() : null);
            if (countHiddenFlags != 0) {
                dirtyFlags |= hidden ? 0x4000L : 0x2000L;
            }
            countVisibilityWithData = hidden ? View.GONE : View.VISIBLE;
        } else {
            countVisibilityWithData = 0;
        }
        // Uses the same 0x74 mask as the hasData read, so the count's visibility is written
        // whenever either of its inputs or the model changes.
        long countVisibilityFlags = dirtyFlags & 0x74L;
        // the count is only shown when there is data and it is not hidden
        int countVisibility = countVisibilityFlags != 0 ? (hasData ? countVisibilityWithData : View.GONE) : 0;

        if ((dirtyFlags & 0x64L) != 0) {
            this.groupEmpty.setVisibility(emptyVisibility);
            this.groupList.setVisibility(listVisibility);
        }
        // The click callbacks never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setOnClick(this.ivEmpty, mCallback1);
            BindingAdapters.setOnClick(this.tvTitle, mCallback2);
            BindingAdapters.setOnClick(this.tvEmpty, mCallback3);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The title binding gets the same model, so both parts of the screen read from one
            // source.
            this.mMailTitleBinding.setViewModel(viewModel);
            BindingAdapters.setOnCheckedChange(this.radioGroup, checkedChangeListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.radioGroup.setVisibility(radioGroupVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, unreadCountText);
        }
        if (countVisibilityFlags != 0) {
            this.tvCount.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.tvAction, updateTimeText);
        }
        // Runs the title binding's pending work now, after it has received the model, so the
        // screen and the title update in the same pass.
        executeBindingsOn(mMailTitleBinding);
    }
}
