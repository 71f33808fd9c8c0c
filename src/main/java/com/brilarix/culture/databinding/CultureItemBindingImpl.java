/*
 * Binds one culture list item. Setters store an ItemResponse, a CultureAdapter and a
 * CultureAdapterViewModel, and each raises a bit in mDirtyFlags and requests a rebind; LiveData
 * fields read from the item raise their own bits when they change. executeBindings then snapshots
 * and clears those bits, re-reads only the item values the set bits select, and pushes them into
 * the image, tag, text and visibility views and into an included info binding. A click on the
 * container goes to the view model's onItemClick with the current item and adapter. After
 * construction, every write to mDirtyFlags happens inside synchronized(this).
 */
package com.brilarix.culture.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.brilarix.culture.BindingVariables;
import com.brilarix.culture.R2;
import com.brilarix.culture.generated.callback.ClickCallbackListener;
import com.brilarix.culture.generated.callback.ClickCallbackListener.OnClickCallback;
import com.jalnotix.base.binding.BindingAdapters;

/**
 * Implements OnClickCallback so that it can be handed to the ClickCallbackListener built in the
 * constructor with callback id 1.
 */
public class CultureItemBindingImpl extends CultureItemBinding
        implements OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // There are seven binding slots in total. Slot 6 is filled by the
        // culture_view_culture_item_info layout included under the view at slot 0, so bindings[6]
        // becomes that layout's binding object rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"culture_view_culture_item_info"},
            new int[] {6},
            new int[] {R2.Layouts.culture_view_culture_item_info});
        // No views are looked up by id alone; every view reference comes from the tagged slots.
        VIEWS_WITH_IDS = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x80. Every update mask in executeBindings includes 0x80, so the first pass refreshes every
     * view.
     */
    private long mDirtyFlags = -1L;

    /**
     * Child binding for the included info layout. Item and adapter changes are forwarded to it,
     * and invalidation, pending checks and the lifecycle owner are passed down, so its state
     * follows this binding.
     */
    @Nullable
    private final com.brilarix.culture.databinding.CultureItemInfoBinding itemInfoBinding;

    /**
     * One listener is built in the constructor with id 1 and reused on every pass. It is attached
     * to the container only when the 0x80 full-invalidate bit is set.
     */
    @Nullable
    private final View.OnClickListener clickCallback;

    public CultureItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns the seven slots as an Object array,
        // which the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, VIEWS_WITH_IDS));
    }
    private CultureItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observer slots, matching ids 0 to 4 in onFieldChange and
        // the registration calls. Slot 0 is the root container and slot 6 is the included binding.
        super(bindingComponent, root, 5
            , (com.brilarix.culture.widget.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.brilarix.culture.widget.TagView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.brilarix.culture.widget.ColorTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.imageView.setTag(null);
        this.container.setTag(null);
        // Slot 6 holds the included layout's binding object; setContainedBinding links it as a
        // child of this binding.
        this.itemInfoBinding = (com.brilarix.culture.databinding.CultureItemInfoBinding) bindings[6];
        setContainedBinding(this.itemInfoBinding);
        this.tagView.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView5.setTag(null);
        // Tags the root with this binding, so that a later lookup on the same view can find it.
        setRootTag(root);
        // listeners
        clickCallback = new ClickCallbackListener(this, 1);
        // Schedules the first full pass with the 0x80 bit, so every view block in executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already selects every view update,
                // which makes any earlier bits redundant.
                mDirtyFlags = 0x80L;
        }
        // The child is invalidated too, because its dirty state is kept apart from this binding's
        // flags.
        itemInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full invalidate, means a pass is due. Otherwise the
            // answer depends on the included binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to the matching typed setter. A null value passes the cast
        // and clears that variable; an object of the wrong type makes the cast throw
        // ClassCastException.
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
            // An unknown id changes nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.brilarix.culture.adapter.CultureAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x20 only reaches the adapter block (mask 0xa0). It is not in 0x9f, so setting only
            // the adapter re-reads no item values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.adapter);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.brilarix.culture.data.ItemResponse Item) {
        // Observes the new item at local slot 0, so its property notifications reach onChangeItem;
        // the previous item is no longer observed in that slot.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls inside every item-derived mask (0x81, 0x83, 0x85, 0x89, 0x91), so a
            // new item re-reads all its fields and re-registers all four LiveData slots.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.brilarix.culture.viewmodel.CultureAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No block in executeBindings tests 0x40. The view model is read only when a click
            // arrives, so this bit just keeps hasPendingBindings true until the next pass clears
            // it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding's LiveData observers follow the same lifecycle
        // owner as this binding's.
        itemInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot: 0 is the item itself, and 1 to 4 are the LiveData objects
        // registered in executeBindings. A true result tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.brilarix.culture.data.ItemResponse) object, fieldId);
            case 1 :
                return onChangeItemImageUrlLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemToppingMarkVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeItemContentVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeItemImageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.brilarix.culture.data.ItemResponse Item, int fieldId) {
        // Only a whole-object change marks the item dirty. A notification for any single property
        // id returns false and triggers nothing.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each LiveData slot follows the same pattern. A change sets that field's own bit, for example
     * 0x2 for the image URL, which executeBindings picks up through masks 0x9f and 0x83.
     */
    private boolean onChangeItemImageUrlLive(androidx.lifecycle.MutableLiveData<java.lang.String> ItemImageUrlLive, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemToppingMarkVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemToppingMarkVisible, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemContentVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemContentVisible, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemImageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemImageVisible, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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



        // With no view model the click is dropped. Item and adapter are passed on as they are,
        // even when null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick(item, adapter);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter running during this pass then
        // sets fresh bits that schedule the next pass, instead of having them wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the item or a LiveData is null: null
        // text, null tags, a null image URL and, because safeUnbox(null) is false, View.GONE.
        java.lang.String itemImageUrlLiveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemToppingMarkVisible = null;
        java.lang.String itemHasRead = null;
        java.lang.Boolean itemToppingMarkVisibleGetValue = null;
        com.brilarix.culture.data.ItemResponse item = mItem;
        androidx.lifecycle.LiveData<java.lang.String> itemImageUrlLive = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemContentVisible = null;
        boolean itemToppingMarkVisibleGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemImageVisible = null;
        java.lang.String itemContent = null;
        boolean itemContentVisibleGetValueBoolean = false;
        int itemContentVisibleGetValueBooleanViewVISIBLEViewGONE = 0;
        java.lang.Boolean itemContentVisibleGetValue = null;
        boolean itemImageVisibleGetValueBoolean = false;
        int itemToppingMarkVisibleGetValueBooleanViewVISIBLEViewGONE = 0;
        java.lang.Boolean itemImageVisibleGetValue = null;
        java.util.List<com.brilarix.culture.data.TagBean> itemTags = null;
        com.brilarix.culture.adapter.CultureAdapter adapter = mAdapter;
        int itemImageVisibleGetValueBooleanViewVISIBLEViewGONE = 0;

        // 0x9f is the invalidate bit plus the item bit and the four LiveData bits. A change to
        // only the adapter (0x20) or the view model (0x40) skips every item read.
        if ((dirtyFlags & 0x9fL) != 0) {


            // Plain item fields are re-read only when the item itself changed or on a full
            // invalidate. A LiveData update alone leaves them untouched.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (item != null) {
                        // read item.tags
                        itemTags = item.getTags();
                        // read item.hasRead
                        itemHasRead = item.getHasRead();
                        // read item.content
                        itemContent = item.getContent();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (item != null) {
                        // read item.imageUrlLive
                        itemImageUrlLive = item.getImageUrlLive();
                    }


                    // Registers again on every entry into this block, so a new item's LiveData
                    // replaces the old observer in slot 1, and a null LiveData clears the slot.
                    updateLiveDataRegistration(1, itemImageUrlLive);


                // getValue may still be null if nothing has been posted, in which case loadImage
                // gets a null URL.
                if (itemImageUrlLive != null) {
                    // read item.imageUrlLive.getValue()
                    itemImageUrlLiveGetValue = itemImageUrlLive.getValue();
                }
            }
            // Example: the topping-mark LiveData posts false, so onFieldChange sets 0x4. Only this
            // block and the textView2 update run, both tested with 0x85, and textView2 becomes
            // View.GONE.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (item != null) {
                        // read item.toppingMarkVisible
                        itemToppingMarkVisible = item.getToppingMarkVisible();
                    }


                    updateLiveDataRegistration(2, itemToppingMarkVisible);


                if (itemToppingMarkVisible != null) {
                    // read item.toppingMarkVisible.getValue()
                    itemToppingMarkVisibleGetValue = itemToppingMarkVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.toppingMarkVisible.getValue())
                itemToppingMarkVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemToppingMarkVisibleGetValue);
            if((dirtyFlags & 0x85L) != 0) {
                if(itemToppingMarkVisibleGetValueBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.toppingMarkVisible.getValue()) ? View.VISIBLE : View.GONE
                itemToppingMarkVisibleGetValueBooleanViewVISIBLEViewGONE = ((itemToppingMarkVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x89 covers a new item, a full invalidate or a contentVisible change. A null
            // Boolean unboxes to false, so textView stays hidden until a true value arrives.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (item != null) {
                        // read item.contentVisible
                        itemContentVisible = item.getContentVisible();
                    }


                    updateLiveDataRegistration(3, itemContentVisible);


                if (itemContentVisible != null) {
                    // read item.contentVisible.getValue()
                    itemContentVisibleGetValue = itemContentVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.contentVisible.getValue())
                itemContentVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemContentVisibleGetValue);
            if((dirtyFlags & 0x89L) != 0) {
                if(itemContentVisibleGetValueBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.contentVisible.getValue()) ? View.VISIBLE : View.GONE
                itemContentVisibleGetValueBooleanViewVISIBLEViewGONE = ((itemContentVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Image visibility follows the same steps at slot 4 with bit 0x10, and its result
            // controls only imageView.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (item != null) {
                        // read item.imageVisible
                        itemImageVisible = item.getImageVisible();
                    }


                    updateLiveDataRegistration(4, itemImageVisible);


                if (itemImageVisible != null) {
                    // read item.imageVisible.getValue()
                    itemImageVisibleGetValue = itemImageVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.imageVisible.getValue())
                itemImageVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemImageVisibleGetValue);
            if((dirtyFlags & 0x91L) != 0) {
                if(itemImageVisibleGetValueBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.imageVisible.getValue()) ? View.VISIBLE : View.GONE
                itemImageVisibleGetValueBooleanViewVISIBLEViewGONE = ((itemImageVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }



        // View updates use the same masks as the reads above, so a view is touched only when the
        // values it depends on were recomputed in this pass.
        if ((dirtyFlags & 0x91L) != 0) {

            this.imageView.setVisibility(itemImageVisibleGetValueBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Runs on a new item, a new URL value or a full invalidate. The placeholder drawable
            // is resolved from imageView's context on each call.
            BindingAdapters.loadImage(this.imageView, itemImageUrlLiveGetValue, null, AppCompatResources.getDrawable(this.imageView.getContext(), R2.Drawables.ic_placeholder));
        }
        // The listener never changes, so it is attached only on the full-invalidate pass that the
        // constructor schedules.
        if ((dirtyFlags & 0x80L) != 0) {

            BindingAdapters.setOnClick(this.container, clickCallback);
        }
        // 0xa0 means either an adapter change or a full invalidate.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.itemInfoBinding.setAdapter(adapter);
        }
        // All item-level views are refreshed together from the values read under mask 0x81.
        if ((dirtyFlags & 0x81L) != 0) {

            this.itemInfoBinding.setItem(item);
            this.tagView.setTags(itemTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemContent);
            com.brilarix.culture.CultureBindingAdapters.setHasRead(this.textView5, itemHasRead);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.textView.setVisibility(itemContentVisibleGetValueBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.textView2.setVisibility(itemToppingMarkVisibleGetValueBooleanViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work after its item and adapter were set above, so
        // the child updates in the same pass.
        executeBindingsOn(itemInfoBinding);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.imageUrlLive
        flag 2 (0x4L): item.toppingMarkVisible
        flag 3 (0x8L): item.contentVisible
        flag 4 (0x10L): item.imageVisible
        flag 5 (0x20L): adapter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): item.contentVisible value false
        flag 9 (0x200L): item.contentVisible value true
        flag 10 (0x400L): item.toppingMarkVisible value false
        flag 11 (0x800L): item.toppingMarkVisible value true
        flag 12 (0x1000L): item.imageVisible value false
        flag 13 (0x2000L): item.imageVisible value true
    flag mapping end*/
}
