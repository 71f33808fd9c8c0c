/*
 * Shows one target coordinate on an AMap map, together with the device's own location. The target
 * LatLng travels as JSON through the fragment arguments from newInstance to onCreate. Each
 * onResume then centers the camera on it at zoom 12 and adds a marker that cannot be clicked or
 * dragged. The map's LocationSource lazily builds one single-shot, high-accuracy location client.
 * Locating starts only when the user taps the my-location button and passes a permission check,
 * which also shows a loading overlay that the location callback or a tap on the overlay hides. The
 * fragment forwards its own lifecycle calls to the MapView.
 */
package com.brilarix.app.addressbook.contacts.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.contacts.map.LocationPermissionUtil;
import com.brilarix.app.addressbook.contacts.map.MarkerCtrl;
import com.google.gson.Gson;

import app.log.error.ErrorLogger;

public class MapDetailFragment extends Fragment{
    /**
     * Argument key under which newInstance stores the target LatLng as a JSON string.
     */
    public static final String KEY_DATA_ARG = "KEY_DATA";
    private static final Gson gson = new Gson();
    /**
     * activate stores the map's listener and builds the client only once, so later activations
     * reuse it. The client is configured here but not started; startLocation runs only from the
     * my-location button.
     */
    private final LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener listener) {
            locationListener = listener;
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getActivity());
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // The overlay is hidden before the result is checked, so it goes away
                        // after both successful and failed fixes.
                        locating = false;
                        hideLoadingIfIdle();
                        // After onDestroy nulls the listener, a late result only hides the overlay
                        // and is otherwise ignored.
                        if (locationListener != null && aMapLocation != null) {
                            // Error code 0 passes the fix to the map, code 12 shows a fixed
                            // message, and any other code shows the SDK's error text, or "定位失败" if
                            // that text is empty, and logs the code.
                            if (aMapLocation.getErrorCode() == 0) {
                                locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                            } else if (aMapLocation.getErrorCode() == 12) {
                                ToastUtil.showToast(getActivity(), "您没有开启定位");
                            } else {
                                String errText = aMapLocation.getErrorInfo();
                                if (errText == null || errText.isEmpty()){
                                    errText = "定位失败";
                                }
                                ToastUtil.showToast(getActivity(), errText);
                                ErrorLogger.logError("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                            }
                        }
                    }
                });

                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Single-shot mode means each startLocation call delivers one fix.
                locationOption.setOnceLocation(true);
                locationClient.setLocationOption(locationOption);
            }
        }

        @Override
        public void deactivate() {
            // Stops locating but keeps the client and listener, so a later activate reuses them.
            if (locationClient != null) {
                locationClient.stopLocation();
            }
        }
    };

    private LocationSource.OnLocationChangedListener locationListener;
    private AMap map;
    private LatLng targetLocation = null;
    private boolean locating = false;
    private MapView mapView;
    private AMapLocationClient locationClient;

    private void hideLoadingIfIdle() {
        // Leaves the overlay up while locating is true.
        if (locating) {
            return;
        }
        hideLoading();
    }

    private FrameLayout loadingLayout;

    /**
     * Assumes onViewCreated has already assigned loadingLayout.
     */
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void initMap() {
        // Style and location source are attached only when the view brings a new map instance.
        AMap viewMap = mapView.getMap();
        if (map != viewMap) {
            map = viewMap;
            map.getUiSettings().setZoomControlsEnabled(false);
            setupLocation();
        }
    }

    private void moveCameraTo(double lat, double lng) {
        // Always uses zoom level 12, whatever the current zoom is.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 12));
    }

    private void setupLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
        map.setLocationSource(locationSource);
        map.setMyLocationEnabled(true);// 可触发定位并显示当前位置
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments targetLocation stays null, and onResume then skips centering the
        // camera and adding the marker.
        if (getArguments() != null) {
            String latLngJson = getArguments().getString(KEY_DATA_ARG);
            targetLocation = gson.fromJson(latLngJson, LatLng.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_surround, container, false);
    }

    /**
     * Gson writes a null LatLng as "null", which onCreate parses back to null.
     */
    public static MapDetailFragment newInstance(LatLng data) {
        MapDetailFragment fragment = new MapDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_DATA_ARG, gson.toJson(data));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared first so a pending location callback no longer forwards fixes,
        // and the client is then stopped, destroyed and dropped.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        // Assumes onViewCreated ran, because mapView is only assigned there.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops the location client while paused, which leaves the loading overlay as it is.
        locationSource.deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // This runs on every resume, each time re-centering the camera and adding a marker.
        if (targetLocation == null){
            return;
        }
        moveCameraTo(targetLocation.latitude, targetLocation.longitude);// 需要定位的地址
        // The marker is made non-interactive only if MarkerCtrl returns one.
        Marker addMarker = MarkerCtrl.addMarker(map, getActivity(), targetLocation, 0, true);
        if (addMarker != null) {
            addMarker.setClickable(false);
            addMarker.setDraggable(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = view.findViewById(R.id.flLoading);
        final ImageView ivMyLocation = view.findViewById(R.id.ivMyLocation);
        // Lets the user dismiss the loading overlay by hand.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                hideLoading();
            }
        });
        mapView = view.findViewById(R.id.map);
        (view.findViewById(R.id.tvShowPicker)).setVisibility(View.GONE);
        // The MapView gets onCreate before initMap asks it for its map.
        mapView.onCreate(savedInstanceState);
        initMap();
        ivMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Without location permission the tap does nothing. It also does nothing until
                // activate has created the client.
                if (!LocationPermissionUtil.checkLocationPermission(getActivity())) {
                    return;
                }
                if (locationClient != null) {
                    showLoading();
                    locationClient.startLocation();
                }
            }
        });
    }
}
