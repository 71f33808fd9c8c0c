/*
 * Binds one detailed culture item. Setters store the item, adapter and view model, set a bit in
 * mDirtyFlags and request a rebind, while the item and its two LiveData visibility flags are
 * observed in local slots 0 to 2 and raise their own bits on change. executeBindings snapshots and
 * clears the bits, re-reads only what the set bits select, and updates the picture, tag, text and
 * visibility views and the included info binding. Clicks on the container reach the view model's
 * onItemClick with the current item and adapter. After construction, every write to mDirtyFlags
 * happens inside synchronized(this).
 */
package com.brilarix.culture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.brilarix.culture.BindingVariables;
import com.brilarix.culture.R2;
import com.brilarix.culture.adapter.CultureAdapter;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.generated.callback.ClickCallbackListener;
import com.brilarix.culture.generated.callback.ClickCallbackListener.OnClickCallback;
import com.brilarix.culture.viewmodel.CultureAdapterViewModel;

public class CultureItemDetailBindingImpl extends CultureItemDetailBinding implements OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // There are seven slots, and slot 6 receives the binding of the culture_view_culture_item_info
    // layout included under slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"culture_view_culture_item_info"},
        new int[] {6},
        new int[] {R2.Layouts.culture_view_culture_item_info});
    VIEWS_WITH_IDS = null;
  }

  /**
   * All bits are set at first, then replaced by 0x20 from invalidateAll in the constructor. 0x20
   * is in every mask executeBindings tests, so the first pass updates every view.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private final CultureItemInfoBinding itemInfoBinding;

  /**
   * One listener is built in the constructor with id 1. It is attached to the container only on
   * the full-invalidate pass.
   */
  @Nullable
  private final View.OnClickListener clickCallback;

  public CultureItemDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, VIEWS_WITH_IDS));
  }

  private CultureItemDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 local observer slots match ids 0 to 2 in onFieldChange: the item, toppingMarkVisible
    // and contentVisible.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[0]
        , (com.brilarix.culture.widget.PicView) bindings[3]
        , (com.brilarix.culture.widget.TagView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.brilarix.culture.widget.ColorTextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.container.setTag(null);
    // Slot 6 holds the included layout's binding object, which is then registered as a child
    // binding.
    this.itemInfoBinding = (com.brilarix.culture.databinding.CultureItemInfoBinding) bindings[6];
    setContainedBinding(this.itemInfoBinding);
    this.picView.setTag(null);
    this.tagView.setTag(null);
    this.contentText.setTag(null);
    this.hasReadText.setTag(null);
    this.toppingMarkText.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new ClickCallbackListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x20 alone already selects every update.
      mDirtyFlags = 0x20L;
    }
    itemInfoBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A pending bit here, or pending work in the child, means a pass is due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (itemInfoBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariables.adapter == variableId) {
      setAdapter((com.brilarix.culture.adapter.CultureAdapter) variable);
    }
    else if (BindingVariables.item == variableId) {
      setItem((com.brilarix.culture.data.ItemResponse) variable);
    }
    else if (BindingVariables.viewModel == variableId) {
      setViewModel((com.brilarix.culture.viewmodel.CultureAdapterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ItemResponse Item) {
    // Moves slot 0 observation to the new item. Bit 0x1 falls in masks 0x21, 0x23 and 0x25, so all
    // item fields and both LiveData registrations are refreshed.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable CultureAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // 0x8 reaches only mask 0x28, which forwards the adapter to the child. It is not in 0x27, so
      // no item values are read.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.adapter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable CultureAdapterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // No mask in executeBindings includes 0x10. The view model is read only when a click
      // arrives.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    itemInfoBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the item, 1 is toppingMarkVisible and 2 is contentVisible. A true result tells the
    // base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((ItemResponse) object, fieldId);
      case 1 :
        return onChangeItemToppingMarkVisible((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeItemContentVisible((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(ItemResponse Item, int fieldId) {
    // Only a whole-object change counts. A notification for a single property id returns false.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemToppingMarkVisible(
      MutableLiveData<Boolean> ItemToppingMarkVisible, int fieldId) {
    // Sets bit 0x2, which is picked up by masks 0x27 and 0x23.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemContentVisible(MutableLiveData<Boolean> ItemContentVisible,
      int fieldId) {
    // Sets bit 0x4, which is picked up by masks 0x27 and 0x25.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
    // localize variables for thread safety
    // item
    com.brilarix.culture.data.ItemResponse item = mItem;
    // adapter
    com.brilarix.culture.adapter.CultureAdapter adapter = mAdapter;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.brilarix.culture.viewmodel.CultureAdapterViewModel viewModel = mViewModel;

    // With no view model the click is ignored. Item and adapter are passed on even when null.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onItemClick(item, adapter);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so bits set by a setter during this pass
    // survive to schedule the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults reach the views when the item or a LiveData is null: null text, null tags, a
    // null image list and, through safeUnbox(null), View.GONE.
    boolean itemToppingMarkVisibleGetValueBoolean = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> itemToppingMarkVisible = null;
    java.util.List<com.brilarix.culture.data.TagBean> itemTags = null;
    com.brilarix.culture.data.ItemResponse item = mItem;
    java.lang.String itemContent = null;
    java.util.List<java.lang.String> itemImgs = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> itemContentVisible = null;
    int itemToppingMarkVisibleGetValueBooleanViewVISIBLEViewGONE = 0;
    java.lang.Boolean itemToppingMarkVisibleGetValue = null;
    boolean itemContentVisibleGetValueBoolean = false;
    java.lang.String itemHasRead = null;
    com.brilarix.culture.adapter.CultureAdapter adapter = mAdapter;
    int itemContentVisibleGetValueBooleanViewVISIBLEViewGONE = 0;
    java.lang.Boolean itemContentVisibleGetValue = null;


    // 0x27 is the full-invalidate bit plus the item bit and both LiveData bits. An adapter or view
    // model change alone skips every item read.
    if ((dirtyFlags & 0x27L) != 0) {


      // Plain item fields, including the image list, are re-read only for a new item or a full
      // invalidate.
      if ((dirtyFlags & 0x21L) != 0) {

        if (item != null) {
          // read item.tags
          itemTags = item.getTags();
          // read item.content
          itemContent = item.getContent();
          // read item.imgs
          itemImgs = item.getImgs();
          // read item.hasRead
          itemHasRead = item.getHasRead();
        }
      }
      // Example: toppingMarkVisible posts true, so onChangeItemToppingMarkVisible sets 0x2. Only
      // this block and the toppingMarkText update run, both tested with 0x23, and toppingMarkText
      // becomes View.VISIBLE.
      if ((dirtyFlags & 0x23L) != 0) {

        if (item != null) {
          // read item.toppingMarkVisible
          itemToppingMarkVisible = item.getToppingMarkVisible();
        }


        // Registering again on each entry moves the observer to the current item's LiveData, or
        // clears slot 1 when that LiveData is null.
        updateLiveDataRegistration(1, itemToppingMarkVisible);
        if (itemToppingMarkVisible != null) {
          // read item.toppingMarkVisible.getValue()
          itemToppingMarkVisibleGetValue = itemToppingMarkVisible.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(item.toppingMarkVisible.getValue())
        itemToppingMarkVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemToppingMarkVisibleGetValue);
        if((dirtyFlags & 0x23L) != 0) {
          if(itemToppingMarkVisibleGetValueBoolean) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(item.toppingMarkVisible.getValue()) ? View.VISIBLE : View.GONE
        itemToppingMarkVisibleGetValueBooleanViewVISIBLEViewGONE = ((itemToppingMarkVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // contentVisible follows the same steps at slot 2. A null or false value hides contentText.
      if ((dirtyFlags & 0x25L) != 0) {

        if (item != null) {
          // read item.contentVisible
          itemContentVisible = item.getContentVisible();
        }


        updateLiveDataRegistration(2, itemContentVisible);
        if (itemContentVisible != null) {
          // read item.contentVisible.getValue()
          itemContentVisibleGetValue = itemContentVisible.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(item.contentVisible.getValue())
        itemContentVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemContentVisibleGetValue);
        if((dirtyFlags & 0x25L) != 0) {
          if(itemContentVisibleGetValueBoolean) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(item.contentVisible.getValue()) ? View.VISIBLE : View.GONE
        itemContentVisibleGetValueBooleanViewVISIBLEViewGONE = ((itemContentVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }


    // The listener never changes, so it is attached only on the full-invalidate pass.
    if ((dirtyFlags & 0x20L) != 0) {

      com.jalnotix.base.binding.BindingAdapters.setOnClick(this.container, clickCallback);
    }
    // 0x28 means either an adapter change or a full invalidate.
    if ((dirtyFlags & 0x28L) != 0) {

      this.itemInfoBinding.setAdapter(adapter);
    }
    // All item-level views are refreshed together from the values read under mask 0x21. The image
    // list reaches picView through setImages.
    if ((dirtyFlags & 0x21L) != 0) {

      this.itemInfoBinding.setItem(item);
      com.brilarix.culture.CultureBindingAdapters.setImages(this.picView, itemImgs);
      this.tagView.setTags(itemTags);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itemContent);
      com.brilarix.culture.CultureBindingAdapters.setHasRead(this.hasReadText, itemHasRead);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      this.contentText.setVisibility(itemContentVisibleGetValueBooleanViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      this.toppingMarkText.setVisibility(itemToppingMarkVisibleGetValueBooleanViewVISIBLEViewGONE);
    }
    // Runs the included binding's pending work after its item and adapter were updated above.
    executeBindingsOn(itemInfoBinding);
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): item.toppingMarkVisible
      flag 2 (0x4L): item.contentVisible
      flag 3 (0x8L): adapter
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): invalidate all
      flag 6 (0x40L): item.contentVisible value false
      flag 7 (0x80L): item.contentVisible value true
      flag 8 (0x100L): item.toppingMarkVisible value false
      flag 9 (0x200L): item.toppingMarkVisible value true
  flag mapping end*/
}
