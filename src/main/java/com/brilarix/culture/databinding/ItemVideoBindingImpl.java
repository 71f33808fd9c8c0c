/*
 * Hands an ItemResponse to the video view through CultureBindingAdapters.setItem. setItem records
 * the item, ORs bit 1 into mDirtyFlags and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the lock and pushes the current item whenever
 * either bit is set, including when the item is null. Change events from the item itself,
 * registered as local field 0, also set bit 1.
 */
package com.brilarix.culture.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilarix.culture.BindingVariables;
import com.brilarix.culture.CultureBindingAdapters;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.widget.GridVideoView;

public class ItemVideoBindingImpl extends ItemVideoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout container;
    private long mDirtyFlags;

    public ItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected by tag: index 0 is the LinearLayout root and index 1 the video
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, the item, matching the single case in onFieldChange.
        super(bindingComponent, root, 1, (GridVideoView)bindings[1]);
        this.mDirtyFlags = -1L;
        this.videoView.setTag(null);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        // Replaces the interim -1 with 2 and schedules the first pass, which applies the item even
        // if none was set.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemResponse item = this.item;
        // Mask 3 covers bit 1 (item set or changed) and bit 2 (full invalidate).
        if ((dirtyFlags & 3L) != 0L) {
            CultureBindingAdapters.setItem(videoView, item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeItem((ItemResponse)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(ItemResponse item, int sourceId) {
        // Only the all-properties id marks the item dirty; other ids return false and request no
        // rebind.
        if (sourceId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setItem(@Nullable ItemResponse item) {
        this.updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than item, so the caller learns the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            this.setItem((ItemResponse)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
