/*
 * Binds activity_clock and turns clicks on two text views into clock-in and clock-out calls on the
 * ClockViewModel, passing the latitude and longitude of the bound AMapGeoFence. The constructor
 * maps six views, clears their tags, creates click callbacks with ids 1 and 2 and then
 * invalidates. Setters mark a dirty bit and request a rebind, but executeBindings acts only on the
 * 0x4 bit, and all it does is attach the two click listeners. The click handler reads geoFence and
 * viewModel when the click happens, so setting either later takes effect without any view update.
 */
package com.brilarix.app.addressbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.clock.AMapGeoFence;
import com.brilarix.app.addressbook.clock.viewmodel.ClockViewModel;

public class ClockBindingImpl extends ClockBinding implements com.brilarix.app.addressbook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no binding expression get fixed slots: the map view at 3 and the
        // two button rows at 4 and 5, after the root and two text views at 0 to 2.
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.llClockButtonsSecondary, 4);
        sViewsWithIds.put(R.id.llClockButtons, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ClockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the inflated tree, matching the slots 0 to 5
        // read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.amap.api.maps.MapView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brilarix.app.addressbook.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.brilarix.app.addressbook.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending variable bits are dropped here; neither of
                // them drives any work in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: geoFence, 5: viewModel
        if (3 == variableId) {
            setGeoFence((com.brilarix.app.addressbook.clock.AMapGeoFence) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.brilarix.app.addressbook.clock.viewmodel.ClockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGeoFence(@Nullable com.brilarix.app.addressbook.clock.AMapGeoFence GeoFence) {
        this.geoFence = GeoFence;
        synchronized(this) {
            // Bit 0x1 schedules a pass, but executeBindings has no work for it, because the click
            // handlers read geoFence directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.brilarix.app.addressbook.clock.viewmodel.ClockViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // schedules a new one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }



        // True on the first pass after construction, when invalidateAll has left 0x4, so the
        // listeners are attached once per invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            com.jalnotix.base.binding.BindingAdapters.setOnClick(this.mboundView1, mCallback1);
            com.jalnotix.base.binding.BindingAdapters.setOnClick(this.mboundView2, mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AMapGeoFence geoFence = this.geoFence;
                ClockViewModel viewModel = this.viewModel;
                // A click before both variables are set does nothing; for example, with a view
                // model but no geo fence, clockIn is not called.
                if (viewModel != null && geoFence != null) {
                    viewModel.clockIn(geoFence.latitude, geoFence.longitude);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AMapGeoFence geoFence = this.geoFence;
                ClockViewModel viewModel = this.viewModel;
                if (viewModel != null && geoFence != null) {
                    viewModel.clockOut(geoFence.latitude, geoFence.longitude);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): geoFence
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
