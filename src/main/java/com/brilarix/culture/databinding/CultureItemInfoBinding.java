/*
 * Binds an article's title, department, time and read count into four TextViews. Setting the item
 * sets a dirty bit and requests a rebind. executeBindings later takes and clears the dirty bits
 * under the lock and rewrites all four texts when the item bit or the invalidate bit is set.
 */
package com.brilarix.culture.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilarix.culture.BindingVariables;
import com.brilarix.culture.adapter.CultureAdapter;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.util.ReadCountUtil;

/**
 * 文章信息行：标题、发布部门、发布时间、阅读数
 */
public class CultureItemInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView deptText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView readNumText;

    protected ItemResponse mItem;
    protected CultureAdapter mAdapter;
    /**
     * Starts with every bit set, so nothing looks clean before the first pass. Bit 0x1 means the
     * item changed, and 0x2 means invalidate everything.
     */
    private long mDirtyFlags = -1L;

    public CultureItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root, and indexes 1 to 4 are the text views in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CultureItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.deptText = (TextView) bindings[2];
        this.timeText = (TextView) bindings[3];
        this.readNumText = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // The tags used to find the views during mapping are cleared once the fields hold the
        // views.
        this.titleText.setTag(null);
        this.deptText.setTag(null);
        this.timeText.setTag(null);
        this.readNumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable ItemResponse item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    public void setAdapter(@Nullable CultureAdapter adapter) {
        // The adapter is only stored: no dirty bit is set and no rebind follows.
        this.mAdapter = adapter;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.item == variableId) {
            setItem((ItemResponse) variable);
        } else if (BindingVariables.adapter == variableId) {
            setAdapter((CultureAdapter) variable);
        } else {
            // Unknown ids report false, so callers such as CultureAdapter can set variables this
            // layout does not declare.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setItem that arrives during binding sets bits for
            // the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        ItemResponse item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, item == null ? null : item.getTitle());
            TextViewBindingAdapter.setText(deptText, item == null ? null : item.getPubDept());
            TextViewBindingAdapter.setText(timeText, item == null ? null : item.getPubTime());
            // A null item clears all four texts. readNum "12345" shows as "1.2万 阅读".
            TextViewBindingAdapter.setText(readNumText, item == null ? null : ReadCountUtil.format(item.getReadNum()) + " 阅读");
        }
    }
}
