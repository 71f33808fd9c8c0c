/*
 * Keeps the culture title row's views in step with an ItemResponse and a
 * CultureAdapterTitleViewModel. Each setter or observed change ORs a bit into mDirtyFlags and asks
 * for a rebind: 1 for the item, 2 for the left icon LiveData, 4 for the right icon LiveData, 8 for
 * the right icon visibility LiveData, 16 for the view model and 32 for everything. executeBindings
 * then takes and clears the flags under the object lock and refreshes only the views whose masks
 * intersect them. The view model's three LiveData are registered inside executeBindings, so they
 * are observed only after a pass that runs with a view model set. Clicks on the title or the right
 * icon come back through _internalCallbackOnClick to the view model.
 */
package com.brilarix.culture.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brilarix.culture.BindingVariables;
import com.brilarix.culture.R2;
import com.brilarix.culture.generated.callback.ClickCallbackListener;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.viewmodel.CultureAdapterTitleViewModel;
import com.jalnotix.base.binding.BindingAdapters;

public class CultureTitleBindingImpl extends CultureTitleBinding implements ClickCallbackListener.OnClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root RelativeLayout at index 0 of the mapped views; it has no public field and is kept here
     * so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout container;
    /**
     * Callback for source id 2, set on the right icon; mCallback1 uses source id 1 and is set on
     * the title.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit set of pending work, read against the masks in executeBindings. It is -1 in the
     * constructor and is replaced by 32 as soon as invalidateAll runs.
     */
    private long mDirtyFlags;

    public CultureTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects 5 views into an array, with index 0 being the
        // container; with sIncludes and sViewsWithIds both null, every view is found by its
        // binding tag rather than by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CultureTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order from the mapped array is 1 left icon, 4 right icon, 3 title and 2 the more
        // view; 4 is the number of local observed fields, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4, (ImageView)bindings[1], (ImageView)bindings[4], (AppCompatTextView)bindings[3], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        // The tags used to locate the views are cleared once each view has been captured.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.container = (RelativeLayout)bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.moreView.setTag(null);
        this.setRootTag(root);
        // Both listeners are built before invalidateAll, because the pass it requests (bit 32)
        // attaches them to the views.
        this.mCallback2 = new ClickCallbackListener(this, 2);
        this.mCallback1 = new ClickCallbackListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the same lock the setters use, so a change arriving
        // during this pass sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemResponse item = this.item;
        CultureAdapterTitleViewModel viewModel = this.viewModel;
        String titleViewControlTitleDrawableTitle = null;
        String rightIconUrl = null;
        String leftIconUrl = null;
        boolean viewModelRightIconVisible = false;
        int rightIconVisibleRightIconGONE = 0;
        int viewModelRightIconGone = 0;
        // The mask 33 is 1 or 32. The item's title goes to titleView; a null item leaves that text
        // null.
        if ((dirtyFlags & 33L) != 0L && item != null) {
            titleViewControlTitleDrawableTitle = item.getTitle();
        }

        String viewModelLeftIconGet;
        // Mask 62 is 2|4|8|16|32: any LiveData change, a new view model or a full invalidate. Each
        // inner mask adds 16 and 32 to one LiveData bit, so replacing the view model re-reads all
        // three.
        if ((dirtyFlags & 62L) != 0L) {
            if ((dirtyFlags & 50L) != 0L) {
                viewModelLeftIconGet = null;
                LiveData titleViewControlTitleDrawable;
                if (viewModel != null) {
                    titleViewControlTitleDrawable = viewModel.getLeftIcon();
                } else {
                    titleViewControlTitleDrawable = null;
                }

                // Swaps the LiveData observed under local field 1 to the current view model's, and
                // a null view model unregisters it. Later changes come back through onFieldChange
                // case 1 as dirty bit 2.
                this.updateLiveDataRegistration(1, titleViewControlTitleDrawable);
                if (titleViewControlTitleDrawable != null) {
                    viewModelLeftIconGet = (String)titleViewControlTitleDrawable.getValue();
                }
                leftIconUrl = viewModelLeftIconGet;
            }

            if ((dirtyFlags & 52L) != 0L) {
                viewModelLeftIconGet = null;
                LiveData titleViewControlTitleDrawable;
                if (viewModel != null) {
                    titleViewControlTitleDrawable = viewModel.getRightIcon();
                } else {
                    titleViewControlTitleDrawable = null;
                }

                // Local field 2 carries the right icon URL and maps back to dirty bit 4.
                this.updateLiveDataRegistration(2, titleViewControlTitleDrawable);
                if (titleViewControlTitleDrawable != null) {
                    viewModelLeftIconGet = (String)titleViewControlTitleDrawable.getValue();
                }
                rightIconUrl = viewModelLeftIconGet;
            }

            if ((dirtyFlags & 56L) != 0L) {
                LiveData titleViewControlTitleDrawable;
                if (viewModel != null) {
                    titleViewControlTitleDrawable = viewModel.getRightIconVisible();
                } else {
                    titleViewControlTitleDrawable = null;
                }

                // Local field 3 carries the visibility flag and maps back to dirty bit 8.
                this.updateLiveDataRegistration(3, titleViewControlTitleDrawable);
                Boolean visibleValue = null;
                if (titleViewControlTitleDrawable != null) {
                    visibleValue = (Boolean)titleViewControlTitleDrawable.getValue();
                }
                // A missing view model, missing LiveData or null value all unbox to false.
                viewModelRightIconVisible = safeUnbox(visibleValue);
                if ((dirtyFlags & 56L) != 0L) {
                    if (viewModelRightIconVisible) {
                        dirtyFlags |= 128L | 512L;
                    } else {
                        dirtyFlags |= 64L | 256L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE. The title takes the opposite state: with
                // the flag true, the right icon shows and the title is gone; with it false or
                // absent, the icon is gone and the title shows.
                rightIconVisibleRightIconGONE = viewModelRightIconVisible ? 0 : 8;
                viewModelRightIconGone = viewModelRightIconVisible ? 8 : 0;
            }
        }

        if ((dirtyFlags & 50L) != 0L) {
            // The same default left-icon drawable is passed for both trailing arguments; a null
            // URL from an absent view model still goes through this call.
            BindingAdapters.loadImage(this.leftIcon, leftIconUrl, AppCompatResources.getDrawable(this.leftIcon.getContext(), R2.DrawableIds.defaultLeftIcon), AppCompatResources.getDrawable(this.leftIcon.getContext(), R2.DrawableIds.defaultLeftIcon));
        }

        // Listeners are set only on a full pass (bit 32), since they read the view model at click
        // time rather than at bind time.
        if ((32L & dirtyFlags) != 0L) {
            BindingAdapters.setOnClick(this.rightIcon, this.mCallback2);
            BindingAdapters.setOnClick(this.titleView, this.mCallback1);
        }

        // This uses the same mask as the read above, so the two visibility values are always
        // written together.
        if ((dirtyFlags & 56L) != 0L) {
            this.rightIcon.setVisibility(rightIconVisibleRightIconGONE);
            this.titleView.setVisibility(viewModelRightIconGone);
        }

        if ((dirtyFlags & 52L) != 0L) {
            // Runs on bits 4, 16 or 32, like the left icon but with defaultRightIcon.
            BindingAdapters.loadImage(this.rightIcon, rightIconUrl, AppCompatResources.getDrawable(this.rightIcon.getContext(), R2.DrawableIds.defaultRightIcon), AppCompatResources.getDrawable(this.rightIcon.getContext(), R2.DrawableIds.defaultRightIcon));
        }

        if ((dirtyFlags & 33L) != 0L) {
            // For example, setItem alone leaves the flags at 1, which matches no mask above, so
            // only this text is refreshed.
            TextViewBindingAdapter.setText(this.titleView, titleViewControlTitleDrawableTitle);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, until executeBindings has consumed the last
            // change.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 32 is in every mask and so already covers all
            // other bits.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration calls: 0 is the item from setItem, and 1 to 3
        // are the LiveData from executeBindings. Returning true makes the base class request a
        // rebind; unknown ids return false.
        switch(localFieldId) {
            case 0:
                return this.onChangeItem((ItemResponse)object, fieldId);
            case 1:
                return this.onChangeViewModelLeftIcon((MutableLiveData)object, fieldId);
            case 2:
                return this.onChangeViewModelRightIcon((MutableLiveData)object, fieldId);
            case 3:
                return this.onChangeViewModelVisible((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(ItemResponse item, int sourceId) {
        // Only the BindingVariables.all id marks the item dirty; a change reported for a single
        // property returns false and leaves the views as they are.
        if (sourceId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLeftIcon(MutableLiveData<String> viewModelLeftIcon, int sourceId) {
        if (sourceId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelRightIcon(MutableLiveData<String> viewModelRightIcon, int sourceId) {
        if (sourceId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> viewModelVisible, int sourceId) {
        if (sourceId == BindingVariables.all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setItem(@Nullable ItemResponse item) {
        // Registers the new item under local field 0 and drops the earlier registration, so the
        // new item's change events reach onChangeItem.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CultureAdapterTitleViewModel viewModel) {
        // The view model itself is not observed; only its LiveData are, once executeBindings runs
        // with bit 16 set.
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the item and viewModel ids and false for any other, so a caller can
        // tell an unknown variable from one that was set.
        if (BindingVariables.item == variableId) {
            this.setItem((ItemResponse)variable);
        } else {
            if (BindingVariables.viewModel != variableId) {
                return false;
            }

            this.setViewModel((CultureAdapterTitleViewModel)variable);
        }

        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull;
        CultureAdapterTitleViewModel viewModel;
        // Source 1 is the title listener and source 2 the right-icon listener. Both call
        // onTitleClick, and only when a view model is set, so a click before setViewModel does
        // nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                viewModel = this.viewModel;
                viewModelNotNull = false;
                if (viewModel != null) {
                    viewModelNotNull = true;
                }

                if (viewModelNotNull) {
                    viewModel.onTitleClick();
                }
            }
        } else {
            viewModel = this.viewModel;
            viewModelNotNull = false;
            if (viewModel != null) {
                viewModelNotNull = true;
            }

            if (viewModelNotNull) {
                viewModel.onTitleClick();
            }
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
