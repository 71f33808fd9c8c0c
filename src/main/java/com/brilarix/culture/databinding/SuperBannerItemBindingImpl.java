/*
 * Shows a banner item's title and image in a layout whose views are declared by
 * CultureBannerBinding. setItem stores the item in the superclass field mItem, registers it for
 * change events and ORs bit 1 into mDirtyFlags; invalidateAll sets bit 2. executeBindings takes
 * and clears the flags under the lock and, on either bit, writes the title text and loads the
 * banner image. A null item clears the text and passes a null image URL.
 */
package com.brilarix.culture.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilarix.culture.BindingVariables;
import com.brilarix.culture.R2;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.superbanner.SuperBanner;
import com.jalnotix.base.binding.BindingAdapters;

/**
 * 封装一个SuperBanner的item绑定
 */
public class SuperBannerItemBindingImpl extends CultureBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to slots 1 to 5 of the binding array; slot 0, the root, is the only view
     * found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R2.Ids.bannerContainer, 1);
        sViewsWithIds.put(R2.Ids.superBanner, 2);
        sViewsWithIds.put(R2.Ids.bannerImage, 3);
        sViewsWithIds.put(R2.Ids.bannerText, 4);
        sViewsWithIds.put(R2.Ids.bannerLayout, 5);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * Starts at -1 and is replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SuperBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SuperBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the superclass is 1 bannerContainer, 3 bannerImage, 5 bannerLayout, 4
        // bannerText and 2 superBanner, with 1 local observed field for the item.
        super(bindingComponent, root, 1, (FrameLayout)bindings[1], (ImageView)bindings[3], (LinearLayout)bindings[5], (TextView)bindings[4], (SuperBanner)bindings[2]);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemResponse item = this.mItem;
        // Mask 3 covers bit 1 (item set or changed) and bit 2 (full invalidate).
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, item == null ? null : item.getTitle());
            // Both trailing arguments are null, so no drawable is supplied for them.
            BindingAdapters.loadImage(this.imageView, item == null ? null : item.getBannerImg(), null, null);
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
        // Only local field 0, the item, is registered; any other id returns false.
        switch(localFieldId) {
            case 0:
                return this.onChangeItem((ItemResponse)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(ItemResponse item, int sourceId) {
        // Only the all-properties id marks the item dirty; a single-property change returns false
        // and requests no rebind.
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
        // Registers the new item as local field 0 and replaces any earlier registration, so its
        // later changes reach onChangeItem.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // No property-change event is raised here; only the rebind is requested.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than item, so the caller can tell the variable was not
        // applied.
        if (BindingVariables.item == variableId) {
            this.setItem((ItemResponse)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
