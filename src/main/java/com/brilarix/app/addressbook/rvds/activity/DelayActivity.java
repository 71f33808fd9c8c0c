/*
 * Shows one courier's stay points for a chosen date range on an AMap map. onCreate fills the
 * request headers, then initViews binds the views, builds the map helper and the date pickers.
 * After that, initDefaultDates reads the courier code from the intent and runs the first query for
 * the day before today. queryHistoryDelay sends the compact date range over Retrofit, and
 * showHistoryDelay turns the returned points into converted positions, per-kind marker icons and a
 * camera fit. It also starts reverse geocoding, whose answers land in addressByLocation.
 * getInfoWindow later reads delayData and addressByLocation through the marker's title and
 * position, while the three filter buttons flip flags that are handed to DelayMapHelper.
 */
package com.brilarix.app.addressbook.rvds.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.bean.DelayAnalyzeBean;
import com.brilarix.app.addressbook.rvds.bean.HistoryDelayBean;
import com.brilarix.app.addressbook.rvds.bean.MyLatLng;
import com.brilarix.app.addressbook.rvds.bean.StatisticsBean;
import com.brilarix.app.addressbook.rvds.custom.CustomDatePicker;
import com.brilarix.app.addressbook.rvds.custom.CustomDelayView;
import com.brilarix.app.addressbook.rvds.util.GsonUtil;
import com.brilarix.app.addressbook.rvds.util.RetrofitUtil.RetrofitClient;
import com.brilarix.app.addressbook.rvds.util.DelayMapHelper;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelayActivity extends Base1Activity implements View.OnClickListener,
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {
    private static final String TAG = "DelayActivity";
    private RelativeLayout minTimeLayout;
    private TextView minTimeText;
    private RelativeLayout maxTimeLayout;
    private TextView maxTimeText;
    // 快递员编码
    private String courierCode = "";
    // 快点员滞留点数据
    private static List<DelayAnalyzeBean.DataBean.StaypintListBean> staypointList;
    private MapView mapView;
    private ImageView finishButton;
    private CustomDatePicker minDatePicker, maxDatePicker;
    private String yesterday;
    private IApplication app;
    /**
     * Marker icons, one per stay point kind, built lazily by getMarkerIcon and reused for every
     * later marker of that kind.
     */
    private BitmapDescriptor togetherIcon, idleIcon, normalIcon;
    private Map<String, String> headers = new HashMap<>();
    private CustomDelayView delayView;
    private AMap aMap;
    private TextView queryButton, normalButton, inefficientButton, togetherButton;
    private List<MarkerOptions> markerOptions = new ArrayList<>();
    private View rootView;
    /**
     * Filter toggles flipped by the filter buttons; all three are passed together to
     * DelayMapHelper on every change, and updateFilterStyle reads them to choose each button's
     * look.
     */
    private boolean togetherOn = false, normalOn = false, inefficientOn = false;
    /**
     * Points from the last non-empty result shown; a marker title is an index into this list, so
     * it must be the same list the markers were built from.
     */
    private List<HistoryDelayBean.DataBean> delayData;
    private Map<Integer, String> addressMap = new HashMap<>();
    /**
     * Time in milliseconds of the last accepted query; the starting zero lets the first press
     * through.
     */
    private long lastQueryTime = 0;
    /**
     * 判断是否最少间隔5s查询
     */
    private boolean canQuery() {
        // The stamp changes only when a query is allowed, so rejected presses don't extend the
        // wait: after a query at t, a press at t+3000 fails and one at t+5001 passes.
        long now = System.currentTimeMillis();
        if (now - lastQueryTime > 5000) {
            lastQueryTime = now;
            return true;
        }
        return false;
    }

    private void refreshInefficientMarkers() {
        // Each refresh hands the helper the state of all three toggles, not just the one that
        // changed, so the helper can combine them.
        delayMapHelper.filterInefficient(normalOn, inefficientOn, togetherOn);
    }

    private void refreshNormalMarkers() {
        delayMapHelper.filterNormal(normalOn, inefficientOn, togetherOn);
    }

    private void refreshTogetherMarkers() {
        delayMapHelper.filterTogether(normalOn, inefficientOn, togetherOn);
    }

    /**
     * 根据滞留点状态获取点marker bitmap
     */
    private BitmapDescriptor getMarkerIcon(HistoryDelayBean.DataBean staypoint) {
        // One CustomDelayView is shared: it is retyped and turned into a bitmap for each icon kind
        // the first time that kind is needed.
        if (delayView == null) {
            delayView = new CustomDelayView(this);
        }
        // The checks run in order, so a point flagged together gets the together icon even when
        // both its counts are zero; only non-together points with zero billing and zero sending
        // counts get the idle icon, and all others the normal one.
        if (staypoint.isIstogether()) {//同站带站证
            if (togetherIcon == null) {
                delayView.setType(0);
                togetherIcon = BitmapDescriptorFactory.fromView(delayView);
            }
            return togetherIcon;
        } else if (staypoint.getBillingNum() == 0 && staypoint.getSendNum() == 0) { // 揽派件为0
            if (idleIcon == null) {
                delayView.setType(2);
                idleIcon = BitmapDescriptorFactory.fromView(delayView);
            }
            return idleIcon;
        } else { // 正常
            if (normalIcon == null) {
                delayView.setType(1);
                normalIcon = BitmapDescriptorFactory.fromView(delayView);
            }
            return normalIcon;
        }

    }

    /**
     * 获取最大日期 格式为yyyyMMdd
     */
    private String getMaxDateCompact() {
        // Dropping the dashes turns the yyyy-MM-dd text into yyyyMMdd, the form the history
        // request takes.
        String maxDateText = maxTimeText.getText().toString();
        String[] dates = maxDateText.split("-");
        String maxDateCompact = "";
        for (int i = 0; i < dates.length; i++) {
            maxDateCompact = maxDateCompact + dates[i];
        }
        return maxDateCompact;
    }

    private void loadLocalHistory() {
        // Builds the result from a JSON string resource and shows it the same way a server
        // response is shown.
        HistoryDelayBean historyDelayBean = GsonUtil.fromJson(getResources().getString(R.string.history_delay), HistoryDelayBean.class);
        showHistoryDelay(historyDelayBean);
    }

    /**
     * 获取快递员滞留点记录
     */
    private void queryHistoryDelay() {
        String minDateCompact = getMinDateCompact();
        String maxDateCompact = getMaxDateCompact();
        // The request is enqueued, so the callbacks run later; every outcome clears the map first,
        // so markers from an earlier query do not stay up.
        RetrofitClient.getApiService().getHistoryDelay(headers, courierCode, minDateCompact, maxDateCompact).enqueue(new Callback<HistoryDelayBean>() {
            @Override
            public void onResponse(Call<HistoryDelayBean> call, Response<HistoryDelayBean> response) {
                if (aMap != null) {
                    aMap.clear();
                }
                if (response.isSuccessful()) {
                    // A missing or empty list shows the no-stay toast, but a present empty list
                    // still goes on to showHistoryDelay, which returns at once for it, and to the
                    // helper.
                    if (response.body() == null || response.body().getData() == null || response.body().getData().size() == 0) {
                        ToastUtil.showToast("暂无滞留");
                    }
                    if (response.body() != null && response.body().getData() != null) {
                        // showHistoryDelay records delayData and starts reverse geocoding before
                        // the map is cleared again and the helper receives the same list.
                        showHistoryDelay(response.body());
                        if (aMap != null) {
                            aMap.clear();
                        }
                        delayMapHelper.setDelayData(response.body().getData());
                    }
                } else {
                    // A non-2xx response and a network failure both end with the same no-stay
                    // toast and a cleared map.
                    ToastUtil.showToast("暂无滞留");
                }
            }

            @Override
            public void onFailure(Call<HistoryDelayBean> call, Throwable t) {
                if (aMap != null) {
                    aMap.clear();
                }
                ToastUtil.showToast("暂无滞留");
            }
        });

    }

    /**
     * 获取最小日期 格式为yyyyMMdd
     */
    private String getMinDateCompact() {
        String minDateText = minTimeText.getText().toString();
        String[] dates = minDateText.split("-");
        String minDateCompact = "";
        for (int i = 0; i < dates.length; i++) {
            minDateCompact = minDateCompact + dates[i];
        }
        return minDateCompact;
    }

    /**
     * Gives an int that orders like the date, so yyyyMMdd values compare correctly; text that is
     * not all digits once the dashes are gone throws NumberFormatException.
     */
    private int parseDateToInt(String date) {
        String[] dates = date.split("-");
        String s = "";
        for (int i = 0; i < dates.length; i++) {
            s = s + dates[i];
        }
        return Integer.parseInt(s);
    }

    private String formatDateDaysAgo(int days) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        long time = date.getTime();
        // The 1000L makes the product a long: for 31 days it is 2,678,400,000 ms, above the int
        // maximum of 2,147,483,647.
        long longTime = time - 24 * 60 * 60 * 1000L * days;
        Date date1 = new Date(longTime);
        return simpleDateFormat.format(date1);
    }

    private void initDefaultDates() {
        // Only the date part before the space is kept; these texts overwrite the ones
        // initDatePickers set, because initViews runs before this method.
        minTimeText.setText(formatDateDaysAgo(1).split(" ")[0]);
        maxTimeText.setText(formatDateDaysAgo(1).split(" ")[0]);
        // The courier code must be read before queryHistoryDelay, which sends it in the request.
        courierCode = getIntent().getStringExtra("courierCode");
        queryHistoryDelay();
    }

    private void initDatePickers() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        long time = date.getTime();
        // One day in milliseconds as an int is 86,400,000, well inside int range.
        long longTime = time - 24 * 60 * 60 * 1000;
        Date date1 = new Date(longTime);
        yesterday = simpleDateFormat.format(date1);
        minTimeText.setText(yesterday.split(" ")[0]);
        // The first 11 characters are the 10-character date plus the space after it;
        // initDefaultDates replaces this text right afterwards.
        maxTimeText.setText(yesterday.substring(0, 11));
        // Both pickers allow dates from 31 days ago up to yesterday.
        minDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String minDate = time.split(" ")[0];
                minTimeText.setText(minDate);
                // Keeps the range ordered: if the picked start is on or after the current end, the
                // two texts are swapped, so the old end becomes the start and the picked date
                // becomes the end.
                if (parseDateToInt(minDate) >= parseDateToInt(maxTimeText.getText().toString())) {
                    minTimeText.setText(maxTimeText.getText().toString());
                    maxTimeText.setText(minDate);
                }
            }
        }, formatDateDaysAgo(31), yesterday);
        minDatePicker.setShowTime(false);
        minDatePicker.setLoop(true);
        maxDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String maxDate = time.split(" ")[0];
                maxTimeText.setText(maxDate);
                // Mirror of the start picker rule: an end on or before the current start swaps the
                // two texts.
                if (parseDateToInt(maxDate) <= parseDateToInt(minTimeText.getText().toString())) {
                    maxTimeText.setText(minTimeText.getText().toString());
                    minTimeText.setText(maxDate);
                }
            }
        }, formatDateDaysAgo(31), yesterday);
        maxDatePicker.setShowTime(false);
        maxDatePicker.setLoop(true);
    }

    private DelayMapHelper delayMapHelper;
    /**
     * 初始化view
     */
    private void initViews(Bundle savedInstanceState) {
        minTimeLayout = findViewById(R.id.min_time_rl);
        maxTimeLayout = findViewById(R.id.max_time_rl);
        queryButton = findViewById(R.id.query);
        normalButton = findViewById(R.id.normal);
        inefficientButton = findViewById(R.id.inefficient);
        togetherButton = findViewById(R.id.together);
        minTimeText = findViewById(R.id.min_time);
        maxTimeText = findViewById(R.id.max_time);
        mapView = findViewById(R.id.AliMapView);
        // 在activity执行onCreate时执行 mapView.onCreate（savedInstanceState） ，创建地图
        mapView.onCreate(savedInstanceState);
        finishButton = findViewById(R.id.finish);
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // The helper shares this AMap, so its filtering acts on the same map that
        // queryHistoryDelay clears.
        delayMapHelper = new DelayMapHelper(aMap, this);
        app = IApplication.instance;
        app.disableMapControls(mapView);
        finishButton.setOnClickListener(this);
        minTimeLayout.setOnClickListener(this);
        maxTimeLayout.setOnClickListener(this);
        normalButton.setOnClickListener(this);
        inefficientButton.setOnClickListener(this);
        togetherButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        // Runs last because it writes into minTimeText and maxTimeText, which are only bound
        // above.
        initDatePickers();
    }

    /**
     * 显示快递员滞留点
     */
    private void showHistoryDelay(HistoryDelayBean historyDelayBean) {
        // A null or empty result returns early, leaving the map and delayData as they were.
        if (historyDelayBean == null || historyDelayBean.getData() == null || historyDelayBean.getData().size() == 0) {
            return;
        }
        delayData = historyDelayBean.getData();
        aMap.clear();
        markerOptions.clear();
        if (null != historyDelayBean.getData() && historyDelayBean.getData().size() > 0) {
            List<MyLatLng> myLatLngs = new ArrayList<>();
            for (int i = 0; i < historyDelayBean.getData().size(); i++) {
                HistoryDelayBean.DataBean dataBean = historyDelayBean.getData().get(i);
                double latitude = dataBean.getLatitude();
                double longitude = dataBean.getLongitude();
                // Points with latitude or longitude below 3 are skipped, which drops zero or
                // missing coordinates; the loop index still advances, so titles stay aligned with
                // positions in delayData.
                if (latitude < 3 || longitude < 3) {
                    continue;
                }
                LatLng sourceLatLng = new LatLng(latitude, longitude);
                CoordinateConverter converter = new CoordinateConverter(this);
                // CoordType.BAIDU 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.BAIDU);
                // sourceLatLng待转换坐标点 LatLng类型
                converter.coord(sourceLatLng);
                // 执行转换操作
                LatLng desLatLng = converter.convert();
                // The unconverted values are kept here for the list used for the camera fit and
                // geocoding below.
                myLatLngs.add(new MyLatLng(latitude, longitude));
                // 添加滞留点marker
                MarkerOptions markerOption = new MarkerOptions()
                        .title(i + "").position(desLatLng).icon(getMarkerIcon(dataBean));
                markerOptions.add(markerOption);
            }
            // If every point was skipped, neither a camera move nor geocoding happens.
            if (markerOptions.size() == 0) {
                return;
            }
            List<LatLng> latLngs = Utils.convertToLatLng(myLatLngs, this);
            Utils.moveCameraToFit(latLngs, aMap);
            reverseGeocodeAddresses(latLngs);

        }
    }

    /**
     * Addresses from reverse geocoding, keyed by an int made from the query point; they are filled
     * asynchronously, so a lookup may find nothing yet.
     */
    private Map<Integer, String> addressByLocation = new HashMap<>();
    /**
     * 多个坐标点反地理编码， 获取位置信息
     *
     * @param latLngs 经纬度点集合
     */
    private void reverseGeocodeAddresses(List<LatLng> latLngs) {
        // Clearing first drops addresses from the previous result set.
        addressByLocation.clear();
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    // The key is latitude plus longitude, each in millionths, truncated to int;
                    // for 30.0 and 120.0 it is 30,000,000 + 120,000,000 = 150,000,000.
                    // getInfoWindow builds the same key from the marker position.
                    int location = (int) (result.getRegeocodeQuery().getPoint().getLatitude() * 1e6 + result.getRegeocodeQuery().getPoint().getLongitude() * 1e6);
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    addressByLocation.put(location, addressName);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        for (LatLng latLng : latLngs) {
            LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
            // One asynchronous query per point, with a 500 m radius and points given in the
            // autonavi coordinate system; each answer arrives separately through the listener
            // above.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 500f, "autonavi"));
        }
    }

    /**
     * 启动该activity
     */
    public static void launch(Activity activity, String courierCode, List<DelayAnalyzeBean.DataBean.StaypintListBean> staypointList) {
        // The point list travels in a static field rather than in the intent.
        DelayActivity.staypointList = staypointList;
        Intent intent = new Intent(activity, DelayActivity.class);
        // 传递快递员编码
        intent.putExtra("courierCode", courierCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.keep);
    }

    private void reportStatistics() {
        // Sends one statistics report per onCreate; both callbacks ignore the result, so a failure
        // passes silently.
        RetrofitClient.getApiService().reportStatistics(headers, true, "实时位置", "快递员分析", "快点员滞留点分布", "").enqueue(new Callback<StatisticsBean>() {
            @Override
            public void onResponse(Call<StatisticsBean> call, Response<StatisticsBean> response) {

            }

            @Override
            public void onFailure(Call<StatisticsBean> call, Throwable t) {

            }
        });
    }

    /**
     * 根据标志更新滞留点过滤器样式
     */
    private void updateFilterStyle(TextView textView) {
        // Each case checks its own flag by view id: on gives the blue background with white text,
        // off gives the search background with the locus font color.
        switch (textView.getId()) {
            case R.id.normal:
                if (normalOn) {
                    textView.setBackgroundResource(R.drawable.shape_blue_background);
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_search_background);
                    textView.setTextColor(getResources().getColor(R.color.font_color_locus));
                }
                break;
            case R.id.inefficient:
                if (inefficientOn) {
                    textView.setBackgroundResource(R.drawable.shape_blue_background);
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_search_background);
                    textView.setTextColor(getResources().getColor(R.color.font_color_locus));
                }
                break;
            case R.id.together:
                if (togetherOn) {
                    textView.setBackgroundResource(R.drawable.shape_blue_background);
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_search_background);
                    textView.setTextColor(getResources().getColor(R.color.font_color_locus));
                }
                break;
        }
    }


    /**
     * marker点击事件 显示窗口
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {

        // Markers without a title get no info window; returning true marks every marker click as
        // handled.
        String title = marker.getTitle();
        if (!TextUtils.isEmpty(title)) {
            marker.showInfoWindow();
        }
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        String title = marker.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // The title is expected to be the decimal index set in showHistoryDelay, and it
            // selects the bean from delayData.
            final Integer index = Integer.valueOf(title);
            View infoContent = LayoutInflater.from(this).inflate(R.layout.delay_infowindow, null);
            // Tapping the window closes it.
            infoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    marker.hideInfoWindow();
                }
            });
            HistoryDelayBean.DataBean dataBean = delayData.get(index);
            Log.d(TAG, "onMarkerClick: " + index);
            TextView duration = infoContent.findViewById(R.id.duration); // 时长
            TextView timeFrame = infoContent.findViewById(R.id.time_frame); // 起止时间
            TextView sendNum = infoContent.findViewById(R.id.sendNum); // 派件数
            TextView billingNum = infoContent.findViewById(R.id.billingNum); // 揽件数
            TextView istogether = infoContent.findViewById(R.id.istogether); // 是否带站证
            TextView address = infoContent.findViewById(R.id.address); // 地址
            duration.setText(dataBean.getDuration());
            // Start and end times are joined by a dash; the counts become text by appending an
            // empty string.
            timeFrame.setText(dataBean.getStartTime() + "-" + dataBean.getEndTime());
            sendNum.setText(dataBean.getSendNum() + "");
            billingNum.setText(dataBean.getBillingNum() + "");
            istogether.setText(dataBean.isIstogether() ? "有" : "无");
            // Same key formula as the geocoding listener; if no address has arrived for that key,
            // a failure text is shown instead.
            int location = (int) (marker.getPosition().latitude * 1e6 + marker.getPosition().longitude * 1e6);
            address.setText(TextUtils.isEmpty(addressByLocation.get(location)) ? "获取地址失败" : addressByLocation.get(location));

            return infoContent;
        }
        // No custom window is supplied for an untitled marker.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Only getInfoWindow supplies views; this one always returns null.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Click tracking runs before the switch, so it also records throttled query presses.
        Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.finish: // 关闭页面
                this.finish();
                break;
            case R.id.min_time_rl: // 起始时间
                minDatePicker.show(minTimeText.getText().toString());
                break;
            case R.id.max_time_rl: // 结束时间
                maxDatePicker.show(maxTimeText.getText().toString());
                break;
            case R.id.normal: // 常规过滤器
                normalOn = !normalOn;
                updateFilterStyle(normalButton);
                refreshNormalMarkers();
                break;
            case R.id.inefficient: // 低效过滤器
                inefficientOn = !inefficientOn;
                updateFilterStyle(inefficientButton);

                refreshInefficientMarkers();
                break;
            case R.id.together: // 同站带站证过滤器
                togetherOn = !togetherOn;
                updateFilterStyle(togetherButton);
                refreshTogetherMarkers();
                break;
            case R.id.query: // 查询
                // A query within 5 s of the last accepted one is dropped without a toast.
                if (!canQuery()) {
                    // 控制时间间隔
                    return;
                }
                queryHistoryDelay();
                ToastUtil.showToast("正在查询...");
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay);
        // Headers are filled before initDefaultDates and reportStatistics, which both send them.
        headers.put("loginName", IApplication.userName);
        headers.put("X-RDVS-APP-CODE", "YOUR_APP_CODE");
        initViews(savedInstanceState);
        initDefaultDates();
        reportStatistics();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onCreate", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each forwarding call keeps the MapView in step with the activity lifecycle, as AMap
        // expects.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onResume", true);
        super.onResume();
        mapView.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onResume", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save the state it reads back from the bundle given to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.rvds.activity.DelayActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
