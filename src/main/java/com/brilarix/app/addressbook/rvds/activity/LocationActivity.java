/*
 * Lets the user pick a nearby place on an AMap map and returns its coordinates and snippet to the
 * calling activity. initParams binds the views and runs initMap and initRecyclerView. initViews
 * then registers a location listener that stores the fix and city and starts a POI search from
 * page 1. searchPois fills the shared poiItems list, which the adapter displays, and scrolling to
 * the end requests the next page. Tapping an item puts its longitude, latitude and snippet into a
 * RESULT_OK intent and finishes. The map lifecycle callbacks are forwarded to mapView.
 */
package com.brilarix.app.addressbook.rvds.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.BaseTempActivity;
import com.brilarix.app.addressbook.rvds.adapter.LocationAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @description 选择地址
 */
public class LocationActivity extends BaseTempActivity {
    private PoiSearch poiSearch;
    private LocationAdapter locationAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds every loaded POI across pages. It is handed to the adapter, so click positions index
     * straight into it.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * Page number of the most recent search request. It is reset to 1 on each location fix and
     * incremented by the end-of-list scroll check.
     */
    private int currentPage = 1;
    private String cityName;
    /**
     * Updated on every scroll event so the idle check can tell whether the last row is showing.
     */
    private int lastVisiblePosition;
    /**
     * Latitude and longitude of the latest location fix; they are the centre of each POI search
     * bound.
     */
    private double latitude;
    private double longitude;
    private MyLocationStyle myLocationStyle;
    private AMap aMap;

    private void initMap() {
        // aMap is fetched only once; later calls from the locate button reuse it and just reapply
        // the style and camera.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The stroke and fill are transparent, so only the custom icon marks the current position.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.chooselocation));
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        // Every call, including a press of the locate button, resets the zoom to level 14.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        locationAdapter = new LocationAdapter(this);
        recyclerView.setAdapter(locationAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only after scrolling stops with the final row visible. For
                // example, with 10 items and lastVisiblePosition 9, 9 + 1 == 10, so page 2 is
                // requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == locationAdapter.getItemCount()) {
                    currentPage++;
                    searchPois(currentPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        locationAdapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                // Extras "lon", "lat" and "title" carry the chosen POI's coordinates and snippet
                // back to the caller.
                intent.putExtra("lon", poiItems.get(position).getLatLonPoint().getLongitude());
                intent.putExtra("lat", poiItems.get(position).getLatLonPoint().getLatitude());
                intent.putExtra("title", poiItems.get(position).getSnippet());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 搜索当前位置附近的POI，num为页码
     */
    private void searchPois(int num) {
        // Queries with an empty keyword, type code "070000" and the city from the last location
        // fix, ten results per page.
        PoiSearch.Query query = new PoiSearch.Query("", "070000", cityName);
        query.setPageSize(10);
        query.setPageNum(num);
        // Each call builds a new PoiSearch with its own listener and overwrites the field, so
        // results are matched to the page through the captured num.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 100000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Any result code other than success is ignored, which leaves the list and the
                // current page counter as they were.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    // Page 1 replaces the list and later pages append to it. A new location fix
                    // therefore discards the earlier results once its first page succeeds.
                    if (num == 1) {
                        poiItems.clear();
                    }
                    poiItems.addAll(poiResult.getPois());
                    locationAdapter.setData(poiItems);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applocation;
    }

    @Override
    public void initViews() {
        // initViews dereferences aMap, so initMap, which runs inside initParams, must have run
        // first or this throws.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onMyLocationChange(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // The city is read from the fix's extras under the key "City" and shown in
                // cityText; it then scopes the next search.
                cityName = location.getExtras().getString("City");
                cityText.setText(cityName);
                // Each location change restarts paging so the list reflects the new position.
                currentPage = 1;
                searchPois(currentPage);
            }
        });
        // The locate button reruns initMap, which reapplies the location style and re-enables the
        // my-location layer.
        addSubscription(RxView.e(locateButton).F4(1, TimeUnit.SECONDS).h4((new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                initMap();
            }
        })));
        // The back button and the cancel text both close the activity without setting a result.
        addSubscription(RxView.e(backButton).F4(1, TimeUnit.SECONDS).h4((new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        })));
        addSubscription(RxView.e(cancelText).F4(1, TimeUnit.SECONDS).h4((new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        })));
    }

    @Override
    public void initParams() {
        // Views are bound here before initMap, which needs mapView, and before initRecyclerView,
        // which needs recyclerView.
        mapView = findViewById(R.id.map);
        recyclerView = findViewById(R.id.recyclerview);
        locateButton = findViewById(R.id.iv_location);
        backButton = findViewById(R.id.iv_back);
        cityText = findViewById(R.id.tv_city);
        cancelText = findViewById(R.id.tv_cancle);
        initMap();
        initRecyclerView();
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public boolean isLoginRequired() {
        // Reports that this screen requires a logged-in user.
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * These views are assigned only in initParams and are null until it runs.
     */
    MapView mapView;
    RecyclerView recyclerView;
    ImageView locateButton;
    ImageView backButton;
    TextView cityText;
    TextView cancelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // mapView is set only in initParams, so this call needs initParams to have run within
        // super.onCreate. The map also needs the saved state passed on here to restore itself.
        mapView.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onCreate", false);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the superclass teardown, mirroring the creation order in
        // onCreate.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause, resume and save-state calls forward the activity lifecycle to MapView, which
        // needs them to manage its rendering and state.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onResume", true);
        super.onResume();
        mapView.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onResume", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.LocationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
