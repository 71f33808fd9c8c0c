/*
 * Fills a message row's title, count and type text from an ItemMessageData and forwards clicks on
 * the whole row to the view model. mDirtyFlags uses bit 1 for new message data, bit 2 for a new
 * view model and bit 4 for a full invalidate. executeBindings takes and clears them under the
 * lock, rewrites the three texts when mask 5 matches, and sets the row listener only on bit 4.
 * Nothing is observed, so the texts change only when setMessageData is called again.
 */
package com.brilarix.culture.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilarix.culture.BindingVariables;
import com.brilarix.culture.R2;
import com.brilarix.culture.api.MessageApi;
import com.brilarix.culture.generated.callback.ClickCallbackListener;
import com.brilarix.culture.viewmodel.MessageItemViewModel;
import com.jalnotix.base.binding.BindingAdapters;

/**
 * 消息列表的item， 即消息的类型item，点击时交由viewModel处理
 */
public class MessageItemBindingImpl extends MessageItemBinding implements ClickCallbackListener.OnClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root layout at index 0; it carries the click listener.
     */
    @NonNull
    private final ConstraintLayout container;
    /**
     * The single click source, id 1, set on the root container.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags;

    public MessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled: indexes 0 to 3 by tag, and index 4, the icon, by its id through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order is 4 icon, 3 title, 1 count and 2 type; with 0 local observed fields,
        // onFieldChange has no field to report.
        super(bindingComponent, root, 0, (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag(null);
        // The icon is left out here because it is found by id, not by tag.
        this.titleView.setTag(null);
        this.countView.setTag(null);
        this.typeView.setTag(null);
        this.setRootTag(root);
        // Built before invalidateAll so the first pass (bit 4) can attach it.
        this.mCallback = new ClickCallbackListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageApi.ItemMessageData messageData = this.messageData;
        String title = null;
        String count = null;
        String name = null;
        int countValue;
        // Mask 5 is 1|4. With null data the texts stay null and the count becomes "0"; with a
        // count of 3 it becomes "3".
        if ((dirtyFlags & 5L) != 0L) {
            countValue = 0;
            if (messageData != null) {
                title = messageData.getTitle();
                name = messageData.getTypeName();
                countValue = messageData.getCount();
            }

            count = String.valueOf(countValue);
        }

        // The listener reads the view model at click time, so a view model set later needs no
        // rebind; bit 2 alone updates no view.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters.setOnClick(this.container, this.mCallback);
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.countView, count);
            TextViewBindingAdapter.setText(this.typeView, name);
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
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so there is no change to handle.
        return false;
    }

    @Override
    public void setMessageData(@Nullable MessageApi.ItemMessageData messageData) {
        this.messageData = messageData;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // The change is announced under the item id, which is also the id setVariable maps to
        // setMessageData.
        this.notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MessageItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the item and viewModel ids and false otherwise.
        if (BindingVariables.item == variableId) {
            this.setMessageData((MessageApi.ItemMessageData)variable);
        } else {
            if (BindingVariables.viewModel != variableId) {
                return false;
            }

            this.setViewModel((MessageItemViewModel)variable);
        }

        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The data and view model are read when the click happens. With no view model the click is
        // dropped, while null message data is still passed to onItemClick.
        MessageApi.ItemMessageData messageData = this.messageData;
        MessageItemViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = false;
        if (viewModel != null) {
            viewModelNotNull = true;
        }

        if (viewModelNotNull) {
            viewModel.onItemClick(messageData);
        }

    }

    static {
        sIncludes = null;
        // Only the icon is found by its resource id, and it lands in slot 4 of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R2.Ids.messageIcon, 4);
    }
}
