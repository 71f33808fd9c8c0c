/*
 * Shows couriers on an AMap map, with a web-page fragment below. Request headers are built once
 * from the userName extra, or from IApplication.userName as a fallback. One async home-info
 * request then fills homeInfo. Each success, and each change of the two checkboxes, redraws the
 * markers through the overlay with the current check states. Tapping a marker maps its title back
 * to a courier by list index and opens LocusActivity with that courier's code. The MapView
 * receives each lifecycle callback of the activity.
 */
package com.brilarix.app.addressbook.rvds.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.bean.HomeInfoBean;
import com.brilarix.app.addressbook.rvds.bean.LoadingDialog;
import com.brilarix.app.addressbook.rvds.fragment.AFragment;
import com.brilarix.app.addressbook.rvds.util.CourierMarkerOverlay;
import com.brilarix.app.addressbook.rvds.util.HomeInfoCallback;
import com.brilarix.app.addressbook.rvds.util.RetrofitUtil.RetrofitClient;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实时位置首页: 快递员分布地图(PDA在线、GPS开启过滤)与H5页面; 点击快递员进入轨迹
 */
public class HomeActivity extends Base1Activity implements HomeInfoCallback, AMap.OnMarkerClickListener {
    /**
     * Shared by every home-info request, and filled in onCreate before loadHomeInfo runs.
     */
    private final Map<String, String> headers = new HashMap<>();
    private MapView mapView;
    private CourierMarkerOverlay courierOverlay;
    private HomeInfoBean homeInfo;
    private CheckBox pdaOnlineBox;
    private CheckBox gpsOnBox;
    private AFragment pageFragment;

    public static void start(Context context, String userName) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rvds_home);
        String userName = getIntent().getStringExtra("userName");
        // Falls back to the application-wide user name when the extra is null or empty.
        headers.put("loginName", TextUtils.isEmpty(userName) ? IApplication.userName : userName);
        headers.put("X-RDVS-APP-CODE", "YOUR_RDVS_APP_CODE");
        findViewById(R.id.finish).setOnClickListener(v -> finish());
        mapView = findViewById(R.id.home_map);
        // The map view must get onCreate with the saved state before its map is used; the later
        // lifecycle overrides forward the remaining callbacks.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        IApplication.instance.disableMapControls(mapView);
        aMap.setOnMarkerClickListener(this);
        courierOverlay = new CourierMarkerOverlay(aMap, this);
        pdaOnlineBox = findViewById(R.id.pda_online);
        gpsOnBox = findViewById(R.id.gps_on);
        // Both boxes redraw from the last loaded homeInfo without a new request, which may still
        // be null before the first response.
        pdaOnlineBox.setOnCheckedChangeListener((button, checked) -> showCouriers());
        gpsOnBox.setOnCheckedChangeListener((button, checked) -> showCouriers());
        pageFragment = new AFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rvds_page, pageFragment).commit();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The GPS tip is shown only as a notice, and loading continues either way.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new LoadingDialog(this, R.layout.dialog_gps_tips).show();
        }
        loadHomeInfo(this);
    }

    /**
     * Reports one result to the callback: an HTTP error or an empty body becomes onError with an
     * "HTTP <code>" message, and network failures pass the Throwable on. Retrofit delivers these
     * callbacks on the Android main thread, so UI work in them is allowed.
     */
    private void loadHomeInfo(HomeInfoCallback callback) {
        RetrofitClient.getApiService().getHomeInfo(headers).enqueue(new Callback<HomeInfoBean>() {
            @Override
            public void onResponse(Call<HomeInfoBean> call, Response<HomeInfoBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new IllegalStateException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<HomeInfoBean> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    @Override
    public void onSuccess(HomeInfoBean info) {
        // Kept so later checkbox changes and marker taps work on the same list.
        homeInfo = info;
        showCouriers();
    }

    @Override
    public void onError(Throwable t) {
        ToastUtil.showToast("获取快递员位置失败");
    }

    private void showCouriers() {
        courierOverlay.showCourierMarkers(homeInfo, true, pdaOnlineBox.isChecked(), gpsOnBox.isChecked(), null);
    }

    /**
     * marker标题为快递员在列表中的下标
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap even when it is ignored, so the map's default marker
        // handling never runs.
        if (homeInfo == null || TextUtils.isEmpty(marker.getTitle())) {
            return true;
        }
        // The title must parse as a decimal index into the courier list currently held in
        // homeInfo.
        HomeInfoBean.DataBean.CourierListBean courier = homeInfo.getData().getCourierList().get(Integer.parseInt(marker.getTitle()));
        Intent intent = new Intent(this, LocusActivity.class);
        intent.putExtra("courierCode", courier.getCourierCode());
        startActivity(intent);
        return true;
    }

    public AFragment getPageFragment() {
        return pageFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }
}
