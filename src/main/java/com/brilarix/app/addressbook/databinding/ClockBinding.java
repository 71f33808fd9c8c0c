/*
 * Gives typed access to the two LinearLayoutCompat rows and the MapView of the activity_clock
 * layout, and holds two bindable variables, an AMapGeoFence and a ClockViewModel, whose setters
 * are left abstract. Inflation and binding go through ViewDataBinding with the activity_clock id,
 * and DataBindingUtil's default component is used wherever the caller passes none.
 */
package com.brilarix.app.addressbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.clock.AMapGeoFence;
import com.brilarix.app.addressbook.clock.viewmodel.ClockViewModel;

public abstract class ClockBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat llClockButtons;

    @NonNull
    public final LinearLayoutCompat llClockButtonsSecondary;

    @NonNull
    public final MapView mapView;

    /**
     * Neither field is assigned in this class; the getters below return them as stored, which is
     * null until a subclass sets them.
     */
    @Bindable
    protected AMapGeoFence geoFence;

    @Bindable
    protected ClockViewModel viewModel;

    protected ClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayoutCompat llClockButtons, LinearLayoutCompat llClockButtonsSecondary,
        MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llClockButtons = llClockButtons;
        this.llClockButtonsSecondary = llClockButtonsSecondary;
        this.mapView = mapView;
    }

    public abstract void setGeoFence(@Nullable AMapGeoFence geoFence);

    @Nullable
    public AMapGeoFence getGeoFence() {
        return geoFence;
    }

    public abstract void setViewModel(@Nullable ClockViewModel viewModel);

    @Nullable
    public ClockViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and then reaches inflateInternal through the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller adds the returned root to
        // a hierarchy.
        return ViewDataBinding.<ClockBinding>inflateInternal(inflater, R.layout.activity_clock, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClockBinding>inflateInternal(inflater, R.layout.activity_clock, root, attachToRoot, component);
    }

    public static ClockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClockBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's result for the activity_clock layout id passed in.
        return (ClockBinding)bind(component, view, R.layout.activity_clock);
    }
}
