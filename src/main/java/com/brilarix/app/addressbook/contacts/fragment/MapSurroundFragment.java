/*
 * Shows the user's position and markers for departments around a chosen district on a map. When
 * the map activates locationSource, a one-shot high-accuracy fix is requested; the result is
 * stored in MarkerCtrl.lastLocation, centres the camera and is announced on the EventBus. Picking
 * a district loads nearby items through DataManager, whose callback refills surroundItems and
 * redraws the map: map.clear() first, then one marker per item. Tapping a marker swaps it for a
 * selected marker and hides the original. A loading overlay stays up while a fix or a redraw is
 * pending, tracked by the locating and surroundRequested flags.
 */
package com.brilarix.app.addressbook.contacts.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.district.DistrictItem;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.contacts.Event;
import com.brilarix.app.addressbook.contacts.data.BaseItem;
import com.brilarix.app.addressbook.contacts.data.SurroundBean;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.contacts.map.LocationPermissionUtil;
import com.brilarix.app.addressbook.contacts.map.MarkerCtrl;
import com.brilarix.app.addressbook.contacts.picker.Picker;

import app.log.error.ErrorLogger;

import annotation.nullness.check.NonNull2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @title 周边部门
 */

public class MapSurroundFragment extends Fragment {

    private AMap map;
    private MapView mapView;
    private TextView pickerTextView;
    private FrameLayout loadingLayout;
    private AMapLocationClient locationClient;
    /**
     * True from the moment a fix is requested until handleLocation runs; together with
     * surroundRequested it decides in hideLoadingIfIdle whether the overlay may hide.
     */
    private boolean locating = false;
    /**
     * Set by reloadSurround and cleared at the start of every marker redraw.
     */
    private boolean surroundRequested = false;
    /**
     * Selected marker drawn over a tapped marker; each tap removes the previous one, so at most
     * one is kept here.
     */
    private Marker activeMarker;
    /**
     * Original marker hidden beneath activeMarker, made visible again when another marker is
     * tapped.
     */
    private Marker hiddenMarker;
    private static final String SEARCH_HINT = "您还可以搜索全国营业部...";
    /**
     * Created lazily on the first redraw and reused for every item after that.
     */
    private CoordinateConverter coordConverter = null;
    /**
     * Search term sent with every district load; empty until setKeyword is called.
     */
    private String keyword = "";
    private List<BaseItem> surroundItems = new ArrayList<>();
    /**
     * Listener the map hands over in activate; fixes are pushed through it onto the map's own
     * location layer.
     */
    private LocationSource.OnLocationChangedListener locationListener;

    private void onLoadingLayoutClick(View view) {
        Tracker.onClick(view);
        hideLoading();
    }

    private void onPickerClick(View view) {
        Tracker.onClick(view);
        showPicker();

    }

    /**
     * Does nothing without location permission. Otherwise the overlay is shown, and if the client
     * exists it is restarted while the stored district choice and the picker label are reset, so
     * the next fix rather than a district drives the view.
     */
    private void onMyLocationClick(View view) {
        Tracker.onClick(view);
        if (!LocationPermissionUtil.checkLocationPermission(getActivity())) {
            return;
        }
        showLoading();
        if (locationClient != null) {
            locationClient.startLocation();
            MarkerCtrl.District.set(null, null, null);
            pickerTextView.setText(SEARCH_HINT);
        }
    }

    /**
     * The choice is stored in MarkerCtrl.District before loading, so reloadSurround can later
     * redraw for the same district; the current keyword goes with the request and onSurroundLoaded
     * receives the result.
     */
    private void onDistrictPicked(String
                                          province, String city, DistrictItem
                                          district) {
        showLoading();
        MarkerCtrl.District.set(province, city, district);
        DataManager.loadSurround(keyword, province, city, district, (list, item, errMsg, index) -> onSurroundLoaded(list, item, errMsg, index));
    }

    /**
     * Returning true consumes every tap, so the map's default marker handling never runs. Markers
     * without a title are ignored. For the rest, the tapped marker's z-index is posted as text, a
     * selected marker is drawn at its position, the previous selection is removed, the previously
     * hidden marker is shown again and the tapped one becomes the hidden one.
     */
    private boolean onMarkerClicked(Marker target) {
        if (target.getTitle() == null) {
            return true;
        }
        Event event = Event.MARK_CLICKED;
        event.setErrMsg("" + target.getZIndex());
        EventBus.getDefault().post(event);

        // The result may be null; the swap below still runs, and activeMarker then becomes null.
        Marker marker = MarkerCtrl.addSelectedMarker(map, getActivity(), target.getPosition(), 10000, true);
        if (marker != null) {
            marker.setToTop();
            marker.setClickable(false);
            marker.setDraggable(false);

        }
        // The isRemoved check keeps an already removed marker from being removed again.
        if (activeMarker != null && !activeMarker.isRemoved()) {
            activeMarker.remove();
        }
        this.activeMarker = marker;
        if (hiddenMarker != null) {
            hiddenMarker.setVisible(true);
        }
        target.setVisible(false);
        hiddenMarker = target;
        return true;
    }

    /**
     * Zoom level 12 is used both for district centres and for location fixes.
     */
    private void moveCameraTo(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12);
        map.moveCamera(cameraUpdate);
    }

    private void showPicker() {
        Picker.create()
                .attach(getActivity())
                .show(getActivity())
                .setOnPickListener((province, city, district) -> onDistrictPicked(province, city, district));
    }

    /**
     * The order matters. The camera moves to the district centre when one is given,
     * surroundRequested is cleared so the overlay can hide once no fix is pending, and map.clear()
     * wipes every marker before new ones go in. When moveToLocation is set and a fix exists, that
     * fix is sent to the map listener again after the clear.
     */
    private void showSurroundMarkers(DistrictItem district, boolean moveToLocation) {
        if (district != null) {
            moveCameraTo(district.getCenter().getLatitude(), district.getCenter().getLongitude());
        }
        if (coordConverter == null) {
            coordConverter = new CoordinateConverter(getActivity().getApplicationContext());
        }
        surroundRequested = false;
        hideLoadingIfIdle();
        if (map != null) {
            map.clear();
        }
        if (MarkerCtrl.lastLocation != null && moveToLocation) {
            locationListener.onLocationChanged(MarkerCtrl.lastLocation);
        }
        // An empty list leaves the map cleared, with no markers.
        if (surroundItems.isEmpty()) {
            return;
        }
        try {
            // Each item's index i is passed to MarkerCtrl.addMarker. The loop stops at the first
            // item that is not a SurroundBean. A coordinate string that fails to parse throws into
            // the catch, which logs it and skips every later item, while markers already added
            // stay on the map.
            for (int i = 0; i < surroundItems.size(); i++) {
                BaseItem item = surroundItems.get(i);
                if (!(item instanceof SurroundBean)) {
                    return;
                }
                SurroundBean data = (SurroundBean) item;
                // Department coordinates are stored in Baidu's coordinate system
                coordConverter.from(CoordinateConverter.CoordType.BAIDU);
                coordConverter.coord(new LatLng(Double.parseDouble(data.getLatBaidu()), Double.parseDouble(data.getLngBaidu())));
                LatLng latLng = coordConverter.convert();
                Marker marker = MarkerCtrl.addMarker(map, getActivity(), latLng, i);
                if (marker != null) {
                    marker.setDraggable(false);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Runs from ensureMap for each new map instance. It sets the position icon and the accuracy
     * circle (black stroke of width 1.0, blue fill with alpha 100) and installs locationSource;
     * enabling my-location is what makes the map call locationSource.activate.
     */
    private void setupMyLocation() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
        locationStyle.strokeColor(Color.BLACK);
        locationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        locationStyle.strokeWidth(1.0f);
        map.setMyLocationStyle(locationStyle);
        map.setLocationSource(locationSource);
        map.setMyLocationEnabled(true);
        map.setOnMarkerClickListener(marker -> onMarkerClicked(marker));
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The overlay hides only when both flags are false; while locating is still true, a finished
     * redraw leaves the overlay up until handleLocation runs.
     */
    private void hideLoadingIfIdle() {
        if (!locating && !surroundRequested) {
            hideLoading();
        }
    }

    private void ensureMap() {
        // Style and location source are attached whenever the view brings a new map instance.
        AMap viewMap = mapView.getMap();
        if (map != viewMap) {
            map = viewMap;
            map.getUiSettings().setZoomControlsEnabled(false);
            setupMyLocation();
        }
    }

    /**
     * Callback from DataManager.loadSurround. The district must be non-null, since its name
     * becomes the picker label. The items are copied into the existing surroundItems list,
     * listeners get SURROUND_LIST_CHANGED carrying errMsg, and markers are redrawn without moving
     * back to the user's position.
     */
    private void onSurroundLoaded(List list, DistrictItem district, String
            errMsg, int count) {
        pickerTextView.setText(district.getName());
        surroundItems.clear();
        surroundItems.addAll(list);
        Event surroundDone = Event.SURROUND_LIST_CHANGED;
        surroundDone.setErrMsg(errMsg);
        EventBus.getDefault().post(surroundDone);
        showSurroundMarkers(district, false);
    }

    /**
     * The client is built only once per fragment instance, as a single-shot high-accuracy request
     * whose result goes to handleLocation. deactivate stops the client but keeps it, so onResume
     * and refreshLocation can start it again.
     */
    private final LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            MapSurroundFragment.this.locationListener = onLocationChangedListener;
            if (locationClient == null) {
                locationClient = new AMapLocationClient(MapSurroundFragment.this.getActivity());
                AMapLocationClientOption clientOption = new AMapLocationClientOption();
                MapSurroundFragment.this.locationClient.setLocationListener(location -> handleLocation(location));
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Single-shot mode is why every other path calls startLocation again to get a new
                // fix.
                clientOption.setOnceLocation(true);
                locationClient.setLocationOption(clientOption);
                showLoading();
                locating = true;
                locationClient.startLocation();
            }
        }

        @Override
        public void deactivate() {
            if (locationClient != null) {
                locationClient.stopLocation();
            }
        }

        // Clears locating first. A result with error code 0 becomes MarkerCtrl.lastLocation, goes
        // to the map layer and centres the camera, and the overlay is left up. For any other code
        // a message is stored in MarkerCtrl.errorMessage (fixed text for code 12, otherwise the
        // location SDK's error info, which is also logged) and the overlay may hide. With a
        // listener and a result, LOCATION_CHANGED is posted in each case.
        private void handleLocation(AMapLocation location) {
            locating = false;
            if (MapSurroundFragment.this.locationListener != null && location != null) {
                if (location.getErrorCode() == 0) {
                    MarkerCtrl.lastLocation = location;
                    MapSurroundFragment.this.locationListener.onLocationChanged(location);
                    moveCameraTo(location.getLatitude(), location.getLongitude());
                    EventBus.getDefault().post(Event.LOCATION_CHANGED);
                } else {
                    if (location.getErrorCode() == 12) {
                        MarkerCtrl.errorMessage = "需要打开定位，才能获取周边部门信息呦～";
                        EventBus.getDefault().post(Event.LOCATION_CHANGED);
                        hideLoadingIfIdle();
                    } else {
                        MarkerCtrl.errorMessage = location.getErrorInfo();
                        EventBus.getDefault().post(Event.LOCATION_CHANGED);
                        hideLoadingIfIdle();
                        ErrorLogger.log("定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                    }
                }
            } else {
                // With no listener or no result, only the overlay state is updated.
                hideLoadingIfIdle();
            }
        }
    };

    /**
     * Redraws from the current surroundItems for the stored district; when no district is chosen
     * the camera stays put and the last fix is re-sent instead.
     */
    public void reloadSurround() {
        surroundRequested = true;
        DistrictItem district = MarkerCtrl.District.district;
        showSurroundMarkers(district, district == null);
    }

    /**
     * Acts only while the overlay is visible and a client exists. With no fix yet it starts a new
     * request; with a fix that MarkerCtrl.locationHandled marks as unhandled it posts
     * LOCATION_CHANGED again.
     */
    public void refreshLocation() {
        if (loadingLayout != null) {
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                if (locationClient != null) {
                    if (MarkerCtrl.lastLocation == null) {
                        showLoading();
                        locating = true;
                        locationClient.startLocation();
                    } else if (!MarkerCtrl.locationHandled) {
                        EventBus.getDefault().post(Event.LOCATION_CHANGED);
                    }
                }
            }
        }

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The list reference is replaced, so the caller's list object is the one that onSurroundLoaded
     * later clears and refills.
     */
    public void setSurroundItems(List<BaseItem> list) {
        this.surroundItems = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_map_surround, container, false);
    }

    /**
     * MarkerCtrl state is static and outlives the fragment, so the last fix, error message and
     * handled flag are reset here; the client is stopped and destroyed, and the listener is
     * dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        MarkerCtrl.lastLocation = null;
        MarkerCtrl.errorMessage = "";
        MarkerCtrl.locationHandled = false;
        mapView.onDestroy();
    }

    /**
     * The map view receives the pause call as well, and deactivate stops any running location
     * request.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.setVisibility(View.GONE);
        mapView.onPause();
        locationSource.deactivate();
    }

    /**
     * If no fix has arrived yet and the client exists, a new single-shot request starts with the
     * overlay shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        if (MarkerCtrl.lastLocation == null) {
            if (locationClient != null) {
                showLoading();
                locating = true;
                locationClient.startLocation();
            }
        }
    }

    /**
     * Passes state to the map view so that it can restore itself from the bundle given to
     * mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull2 Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * mapView.onCreate runs before ensureMap fetches the map. The setup in ensureMap enables
     * my-location, and that leads the map to activate locationSource and start the first fix.
     */
    @Override
    public void onViewCreated(@NonNull2 View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = view.findViewById(R.id.flLoading);
        ImageView myLocationView = view.findViewById(R.id.ivMyLocation);
        loadingLayout.setOnClickListener(v -> onLoadingLayoutClick(v));
        mapView = view.findViewById(R.id.map);
        pickerTextView = view.findViewById(R.id.tvShowPicker);
        mapView.onCreate(savedInstanceState);
        ensureMap();
        pickerTextView.setOnClickListener(v -> onPickerClick(v));
        myLocationView.setOnClickListener(v -> onMyLocationClick(v));
        DistancePicker.setupPicker(view);
    }
}
