/*
 * Binds view_mail_title to a BaseEmailViewModel. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears the bits, re-reads only
 * the view model values whose bits are set, and pushes them into the views. Title text comes from
 * the text LiveData, subtitle text from the edit status, separator visibility from the visibility
 * LiveData, and the edit text gets the model's TextWatcher. Taps on the title and subtitle return
 * through _internalCallbackOnClick and are routed by source id to onTitleClick or
 * onEditStatusClick.
 */
package com.brilarix.app.addressbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MailTitleBindingImpl extends MailTitleBinding implements com.brilarix.app.addressbook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings collects the layout's 5 tagged views into an array indexed 0 to 4, which the
     * private constructor unpacks.
     */
    public MailTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MailTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order ties each view to its field: 4 is the edit text, 2 the title, 3 the
        // subtitle, 1 the separator, and 0 is the root ConstraintLayout.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Tags are cleared once the views are captured, so a later bind on these views does not
        // map them again.
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.separatorView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.brilarix.app.addressbook.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.brilarix.app.addressbook.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 is set, but every block mask in executeBindings (0x19, 0x1a, 0x1c,
                // 0x18, 0x10) includes it. A full invalidate therefore refreshes every value and
                // is the only case that re-attaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This layout has no included bindings, so pending work means nonzero dirty flags and
            // nothing else.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id this binding reports for viewModel through
        // notifyPropertyChanged(5); any other id leaves the binding untouched and returns false.
        if (5 == variableId) {
            setViewModel((com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 3 lies in the masks for text, edit status, visibility and the watcher. A new
            // model therefore re-reads all of them, but it does not re-attach the click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration: 0 is text, 1 is
        // edit status, 2 is visibility. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onEditStatusChanged((androidx.lifecycle.MutableLiveData<com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel.EditStatus>) object, fieldId);
            case 2 :
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, marks flag 0; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEditStatusChanged(androidx.lifecycle.MutableLiveData<com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel.EditStatus> ViewModelEditStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetTextViewModelText = null;
        java.lang.String viewModelEditStatusText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel.EditStatus viewModelGetEditStatus = null;
        java.lang.Boolean viewModelGetVisibility = null;
        boolean viewModelVisibility = false;
        com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel viewModel = this.viewModel;
        int viewModelVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel.EditStatus> viewModelEditStatus = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibilityLiveData = null;
        android.text.TextWatcher viewModelGetTextWatcher = null;

        // 0x1f covers flags 0 to 4. Mask 0x19 is flags 0, 3 and 4, so a text change alone (0x1)
        // runs only the text block and then sets only titleView. After setViewModel (0x8), the
        // text, edit status, visibility and watcher blocks all run.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getText()
                        viewModelText = viewModel.getText();
                    }
                    // Ties slot 0 to the current text LiveData, so its later changes come back
                    // through onFieldChange case 0; with a null model the slot gets null.
                    updateLiveDataRegistration(0, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.getText().getValue()
                        viewModelGetTextViewModelText = viewModelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEditStatus()
                        viewModelEditStatus = viewModel.getEditStatus();
                    }
                    // Slot 1 follows the edit status LiveData; the subtitle text is that status's
                    // getText(), and it stays null if the model, the LiveData or its value is
                    // null.
                    updateLiveDataRegistration(1, viewModelEditStatus);


                    if (viewModelEditStatus != null) {
                        // read viewModel.getEditStatus().getValue()
                        viewModelGetEditStatus = viewModelEditStatus.getValue();
                    }


                    if (viewModelGetEditStatus != null) {
                        // read viewModel.getEditStatus().getValue().getText()
                        viewModelEditStatusText = viewModelGetEditStatus.getText();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVisibility()
                        viewModelVisibilityLiveData = viewModel.getVisibility();
                    }
                    // Slot 2 follows the visibility LiveData; safeUnbox turns a null Boolean into
                    // false, so a missing value hides the separator with GONE.
                    updateLiveDataRegistration(2, viewModelVisibilityLiveData);


                    if (viewModelVisibilityLiveData != null) {
                        // read viewModel.getVisibility().getValue()
                        viewModelGetVisibility = viewModelVisibilityLiveData.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getVisibility().getValue())
                    viewModelVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetVisibility);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelVisibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibility) ? View.VISIBLE : View.GONE
                    viewModelVisibilityViewVISIBLEViewGONE = ((viewModelVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The watcher is re-read only on a new model or a full invalidate (flags 3 or 4), not
            // on any LiveData change.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTextWatcher()
                        viewModelGetTextWatcher = viewModel.getTextWatcher();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs with a null watcher when the model is null.
            com.jalnotix.base.binding.BindingAdapters.addTextChangedListener(this.editText, viewModelGetTextWatcher);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are set only on a full invalidate because the callback objects are final
            // and never change.
            com.jalnotix.base.binding.BindingAdapters.setOnClick(this.titleView, mCallback4);
            com.jalnotix.base.binding.BindingAdapters.setOnClick(this.subtitleView, mCallback5);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelGetTextViewModelText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelEditStatusText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.separatorView.setVisibility(viewModelVisibilityViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTitleClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.brilarix.app.addressbook.email.viewmodel.BaseEmailViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Unlike the title tap, the subtitle handler receives the tapped view.
                    viewModel.onEditStatusClick(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel.editStatus
        flag 2 (0x4L): viewModel.visibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.value)? View.VISIBLE: View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.value)? View.VISIBLE: View.GONE
    flag mapping end*/
}
