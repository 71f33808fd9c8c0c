/*
 * Concrete binding for the caller info layout. It maps the root LinearLayout and the views with
 * ids iv_head and tvOrgName into the fields of CallerInfoBrilarixBinding. It tracks a dirty-flag
 * word, but executeBindings pushes no values and setViewModel only stores the model. After
 * construction, the views keep whatever the layout itself defines.
 */
package com.brilarix.app.addressbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.call.viewmodel.PhoneStateViewModel;

public class CallerInfoOrgBinding extends CallerInfoBrilarixBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to a slot of the array filled by mapBindings; slot 0 is the root, so slots
        // 1 and 2 become textView and subtitleTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tvOrgName, 2);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll in the
     * constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CallerInfoOrgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized for 3 slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CallerInfoOrgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields or LiveData are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        // Links the root view back to this binding, so a later bind call on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                setViewModel((com.brilarix.app.addressbook.call.viewmodel.PhoneStateViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhoneStateViewModel ViewModel) {
        // Stores the model without touching the dirty flags or requesting a rebind, since
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false once the scheduled pass has
            // run.
            mDirtyFlags = 0;
        }
    }
}
