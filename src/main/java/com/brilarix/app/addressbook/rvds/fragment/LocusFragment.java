/*
 * Shows a courier's track on an AMap map and replays it. Track data arrives through onLocusLoaded
 * and is drawn as a speed-coloured line with a textured dotted line, start and end markers, and
 * start and end addresses found by reverse geocoding. During playback a SmoothMoveMarker moves
 * along the converted points. Its move listener records the travelled index in currentIndex, and a
 * background loop reads that index to cut the line back to the travelled part. The end of the
 * route, a reset or onDestroyView restore the full line. Buttons toggle markers for stay points
 * and for orders with status 0 or 2, and the bottom panel slides open or shut on a swipe or tap.
 */
package com.brilarix.app.addressbook.rvds.fragment;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.activity.LocusActivity;
import com.brilarix.app.addressbook.rvds.bean.CourierBean;
import com.brilarix.app.addressbook.rvds.bean.DelayBean;
import com.brilarix.app.addressbook.rvds.bean.LocusBean;
import com.brilarix.app.addressbook.rvds.bean.MyLatLng;
import com.brilarix.app.addressbook.rvds.bean.OrderBean;
import com.brilarix.app.addressbook.rvds.bean.StatisticsBean;
import com.brilarix.app.addressbook.rvds.util.RetrofitUtil.RetrofitClient;
import com.brilarix.app.addressbook.rvds.util.IconHelper;
import com.brilarix.app.addressbook.rvds.util.SpeedColorUtil;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.rvds.util.AppUtils;
import com.brilarix.app.addressbook.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc   : 轨迹展示
 */

public class LocusFragment extends BaseFragment implements View.OnTouchListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, View.OnClickListener {

    /**
     * Playback states stored in playState. onClick branches on them, and playState starts at 0, so
     * the first press of the playback button takes the STATE_IDLE path.
     */
    private static final int STATE_IDLE = 0; // 初始/停止状态

    private static final int STATE_PLAYING = 1; // 正在播放

    private static final int STATE_PAUSED = 2; // 已暂停

    /**
     * Set when the marker reaches the end of the route, on reset and in onDestroyView. The next
     * playback press then builds a new marker from the first point instead of taking the idle
     * path.
     */
    public static final int STATE_FINISHED = 3; // 已结束

    public static final String TAG = "LocusFragment";
    /**
     * Created in handleTrackData with one colour per point. Playback replaces its points and
     * colours with the travelled prefix, and the end of the route, a reset or onDestroyView put
     * the full point list back.
     */
    public Polyline trackLine; // 轨迹线
    TextView waitCollectView;
    TextView waitSendView;
    TextView delayView;
    TextView playOrPauseView;
    CardView playOrPauseCard;
    TextView playbackView;
    ImageView locusEndView;
    ImageView rectangleView;
    TextView startTimeView;
    View batteryColorView;
    TextView startBatteryView;
    TextView startAddressView;
    TextView endTimeView;
    View endBatteryColorView;
    TextView endBatteryView;
    TextView endAddressView;
    LinearLayout bottomLayout;
    private MapView mapView;
    private AMap aMap;
    /**
     * Starts true. animateBottomLayout flips it and onTouch reads it to choose the slide
     * direction.
     */
    private boolean expanded = true;
    private float touchStartY;
    private int bottomLayoutHeight;
    /**
     * Markers currently on the map for each toggle. The hide branches remove them, and
     * onMarkerClick opens info windows only once delayMarkers has been assigned.
     */
    private ArrayList<Marker> delayMarkers;
    private ArrayList<Marker> sendMarkers;
    private ArrayList<Marker> collectMarkers;
    /**
     * Options rebuilt each time a toggle is switched on. After the first use the lists are cleared
     * rather than replaced.
     */
    private ArrayList<MarkerOptions> delayOptions;
    private ArrayList<MarkerOptions> sendOptions;
    private ArrayList<MarkerOptions> collectOptions;
    /**
     * Taken from the first and last converted points in handleTrackData. Reverse geocoding, the
     * end button and the hide branches of the toggles read them, so they are null until a track
     * has been drawn.
     */
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Toggle states for the three marker buttons. onViewClicked flips each one before calling the
     * matching show-or-hide method, which reads the new value.
     */
    private boolean collectToggled = false;
    private boolean sendToggled = false;
    private boolean delayToggled = false;
    /**
     * Stay points from the delay data last shown. getInfoWindow indexes into this list with the
     * number stored in a marker's title.
     */
    private List<DelayBean.DataBean.StaypointsBean> staypoints;
    /**
     * One colour value per track point, built in handleTrackData. getSpeedColors hands out
     * prefixes of it during playback.
     */
    private List<Integer> speedColors;
    /**
     * Cache behind getLatLngs. Once filled, it is returned as is for every later call.
     */
    private List<LatLng> latLngs;
    private OrderBean orderBean;
    // 轨迹点列表
    public List<LocusBean.DataBean.TrackListBean> trackList;
    public TextView playOrPauseText;
    public TextView playbackText;
    private IApplication app;
    private DelayBean delayBean;
    private CourierBean.DataBean courierData;
    /**
     * Sent with the statistics request. The entries are filled in onCreateView before
     * reportLocation uses them.
     */
    private Map<String, String> headers = new HashMap<>();
    // 回放过程中当前点的索引
    public int currentIndex = 0;
    /**
     * The loop in updateTrackWhilePlaying runs only while this is true. Pausing leaves it true, so
     * the loop keeps redrawing at the paused index.
     */
    public boolean playing = true;
    public SmoothMoveMarker smoothMoveMarker;
    /**
     * Used by the move listener to turn the marker's own index, which starts again at 0 after a
     * restart, back into an index into the full track.
     */
    private boolean reverseFlag;
    public int reverseStartIndex;
    private boolean unusedFlag = false;

    // 缓存地址信息
    private Map<Double, String> addressCache = new HashMap<>();
    // 播放/暂停状态
    public int playState = 0;
    // 用于存储绘制路径的点
    private List<LatLng> pathPoints = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These headers go with the statistics call made a few lines below in reportLocation, so
        // they must be filled first.
        headers.put("loginName", IApplication.userName);
        headers.put("X-RDVS-APP-CODE", "YOUR_APP_CODE");
        View mRootView = inflater.inflate(R.layout.locus_layout, container, false);
        waitCollectView = mRootView.findViewById(R.id.wait_collect);
        waitSendView = mRootView.findViewById(R.id.wait_send);
        delayView = mRootView.findViewById(R.id.delay);
        playOrPauseView = mRootView.findViewById(R.id.playOrPause);
        playOrPauseCard = mRootView.findViewById(R.id.playOrPause_fa);
        playbackView = mRootView.findViewById(R.id.playback);
        locusEndView = mRootView.findViewById(R.id.locus_end);
        rectangleView = mRootView.findViewById(R.id.rectangle);
        startTimeView = mRootView.findViewById(R.id.startTime);
        batteryColorView = mRootView.findViewById(R.id.batteryColor);
        startBatteryView = mRootView.findViewById(R.id.startBattery);
        startAddressView = mRootView.findViewById(R.id.startAddress);
        endTimeView = mRootView.findViewById(R.id.endTime);
        endBatteryColorView = mRootView.findViewById(R.id.endBatteryColor);
        endBatteryView = mRootView.findViewById(R.id.endHBattery);
        endAddressView = mRootView.findViewById(R.id.endAddress);
        bottomLayout = mRootView.findViewById(R.id.ll_bottom);

        // Each of these buttons is routed through onViewClicked. The listener set here on
        // R.id.playback is replaced later in initViews, because a View keeps only one click
        // listener.
        mRootView.findViewById(R.id.playback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                onViewClicked(view);
            }
        });
        mRootView.findViewById(R.id.locus_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                onViewClicked(view);
            }
        });
        mRootView.findViewById(R.id.delay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                onViewClicked(view);
            }
        });
        mRootView.findViewById(R.id.wait_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                onViewClicked(view);
            }
        });
        mRootView.findViewById(R.id.wait_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                onViewClicked(view);
            }
        });
        app = IApplication.instance;
        // Marker clicks and info windows for this map are handled by this fragment, so
        // onMarkerClick and getInfoWindow apply to every marker, including the playback marker.
        mapView = mRootView.findViewById(R.id.aliMapView);
        aMap = mapView.getMap();
        // The MapView must get its lifecycle calls. onResume, onPause, onSaveInstanceState and
        // onDestroyView forward the rest of them.
        mapView.onCreate(savedInstanceState);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // initViews runs after the listeners above, so its click listeners on the playback and
        // pause texts are the ones that stay.
        initViews(mRootView);
        reportLocation("快递员轨迹");
        // The cast requires the host activity to be a LocusActivity. onLocusLoaded later passes
        // this data to updateCourierInfo.
        courierData = ((LocusActivity) getActivity()).getCourierData();
        return mRootView;
    }

    private float averageSpeed(List<LocusBean.DataBean.TrackListBean> trackList, int index) {
        float speed = 0;
        for (int i = 0; i < 2; i++) {
            try {
                speed += trackList.get(index + i).getSpeed();
            } catch (Exception e) {
                e.printStackTrace();
                return speed / (i + 1);
            }
        }
        return speed / 2;
    }

    // 获取当前索引
    private int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the first index + 1 colours as a view of speedColors, so index 4 gives 5 entries. An
     * index at or past the end of the list makes subList throw.
     */
    private List<Integer> getSpeedColors(int index) {
        return speedColors.subList(0, index + 1);
    }

    /**
     * The duration is totalPoints / 20 in integer division, capped at 30 only above 100 points.
     * For example, 60 points give 3, 400 give 20 and 1000 give 30. Fewer than 20 points give 1.
     */
    private int getStepDuration() {
        int totalPoints = trackList.size();
        if (totalPoints > 100) {
            int duration = totalPoints / 20;
            return Math.min(duration, 30);
        } else {
            return Math.max(1, totalPoints / 20);
        }
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 for Date. It formats hours, minutes and
     * seconds in the device's default time zone, so 3661 gives 01:01:01 when that zone is UTC.
     */
    private String formatTime(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Called when playback resumes, so the paused-point window opened by showPlaybackInfo closes.
     * Does nothing before a playback marker exists.
     */
    private void hideInfoWindow2() {
        if (smoothMoveMarker != null) {
            smoothMoveMarker.getMarker().hideInfoWindow();
        }
    }

    /**
     * 初始化控件
     *
     * @param rootView 根View
     */
    private void initViews(View rootView) {
        // 初始化地图
        app.disableMapControls(mapView);
        // The bottom panel handles its own touches for the swipe and tap gesture in onTouch.
        bottomLayout.setOnTouchListener(this);
        playbackText = rootView.findViewById(R.id.playback);
        playOrPauseText = rootView.findViewById(R.id.playOrPause);
        // Both buttons go to this fragment's onClick, which holds the playback state machine.
        playbackText.setOnClickListener(this);
        playOrPauseText.setOnClickListener(this);
    }

    /**
     * Builds a new SmoothMoveMarker over all converted points on every call and fits the camera to
     * them. The caller must then start the move and the redraw loop. The end-of-route callback
     * destroys the marker, so every new playback needs this call again.
     */
    private void startPlayback() {
        List<LatLng> latLngList = getLatLngs();
        // 将地图视野调整到包含整条轨迹
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        // The bounds builder needs at least one point. onClick reaches this method only with three
        // or more track points, and the camera keeps 100 pixels of padding.
        for (int i = 0; i < latLngList.size(); i++) {
            boundsBuilder.include(latLngList.get(i));
        }
        LatLngBounds bounds = boundsBuilder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

        smoothMoveMarker = new SmoothMoveMarker(aMap);
        smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.user_position));
        smoothMoveMarker.setPoints(latLngList);
        // The total move time comes from the point count through getStepDuration, so longer tracks
        // play longer up to its cap.
        smoothMoveMarker.setTotalDuration(getStepDuration());
        // 移动过程中回调
        smoothMoveMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(double distance) {
                // The marker's index is its position in its current point list. The steps below
                // map it back to an index in the full track and store it in currentIndex for the
                // loop and the info window.
                int index = smoothMoveMarker.getIndex();
                // reverseFlag, once set, stays set until the end of the route, a reset or
                // onDestroyView clears it together with reverseStartIndex and currentIndex.
                if (index == 0 && currentIndex > index) {
                    reverseFlag = true;
                }
                // Example: paused at currentIndex 40, the marker reports 0 on restart, so
                // reverseStartIndex becomes 40 and the index becomes 41. A later report of 5 then
                // gives 5 + 41 = 46.
                if (index == 0 && currentIndex > 0) {
                    reverseStartIndex = currentIndex;
                }
                if (reverseFlag) {
                    index += (reverseStartIndex + 1);
                }
                // A reported 0 that was not remapped leaves currentIndex as it was, so a fresh run
                // stays at 0 after a reset.
                if (index == 0) {
                    currentIndex = currentIndex;
                } else {
                    currentIndex = index;
                }
                Log.i(TAG, "move: currentIndex" + currentIndex);
                // The end-of-route view changes are posted to the main thread, because this
                // callback is not assumed to run there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A distance of 0 is taken as the end of the route.
                        if (distance == 0) {
                            // 播放结束时的操作
                            // 更新播放状态为“已结束”
                            playState = STATE_FINISHED;
                            playOrPauseText.setVisibility(View.GONE);
                            playbackText.setText("回放");
                            // 设置“回放”按钮为次级样式
                            playbackText.setBackgroundResource(R.drawable.shape_search_background);
                            playbackText.setTextColor(getContext().getResources().getColor(R.color.font_color_locus));
                            // Destroying the marker and clearing playing end the redraw loop. The
                            // reverse state and index are reset so the next run starts at the
                            // first point, and the line gets every point back with its gradient.
                            smoothMoveMarker.destroy();
                            playing = false;
                            reverseFlag = false;
                            reverseStartIndex = 0;
                            currentIndex = 0;
                            PolylineOptions polylineOptions = trackLine.getOptions();
                            polylineOptions.useGradient(true);
                            polylineOptions.setPoints(latLngs);
                            trackLine.setOptions(polylineOptions);
                            // 绘制虚线
                            dottedLine.setPoints(latLngs);
                            // The camera fits the whole track again once the replay is over.
                            Utils.moveCameraToFit(getLatLngs(), aMap);
                        }
                    }
                });
            }
        });
        // 显示InfoWindow
        smoothMoveMarker.getMarker().showInfoWindow();
    }

    /**
     * 底部布局在两个位置之间做平移动画，并切换展开状态
     *
     * @param topOfVisibleRegion 起始平移量
     * @param collapsedHeight    结束平移量
     */
    private void animateBottomLayout(float topOfVisibleRegion, int collapsedHeight) {
        // Animates translationY over 200 ms. expanded flips as soon as the animation starts, so a
        // touch that arrives mid-animation already sees the new state.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                topOfVisibleRegion, collapsedHeight);
        animator.setDuration(200);
        animator.start();
        expanded = !expanded;
    }

    public Polyline dottedLine;

    /**
     * Returns without drawing when the bean, its data or its track list is null or empty, and
     * leaves trackList, startPoint and endPoint unchanged. Otherwise it stores the track and
     * converts the points through Utils.convertToLatLng. It then draws the coloured line and the
     * textured dotted line over the same points, adds start and end markers, and asks for their
     * addresses.
     */
    private void handleTrackData(LocusBean bean) {
        Log.e("zhangsan", "onGetData: ");
        // 先测试返回信息是否为空
        if (bean == null || bean.getData() == null || bean.getData().getTrackList() == null ||
                bean.getData().getTrackList().size() == 0) {
            return;
        }
        // Stored before drawing. getLatLngs and the playback code read it, and they convert the
        // points separately with CoordinateConverter.
        trackList = bean.getData().getTrackList();
        List<MyLatLng> myLatLngs = new ArrayList<>();
        for (int i = 0; i < bean.getData().getTrackList().size(); i++) {
            LocusBean.DataBean.TrackListBean trackListBean = bean.getData().getTrackList().get(i);
            myLatLngs.add(new MyLatLng(trackListBean.getLatitude(), trackListBean.getLongitude()));
        }
        List<LatLng> latLngList = Utils.convertToLatLng(myLatLngs, getContext());
        Utils.moveCameraToFit(latLngList, aMap);
        // 绘制轨迹线
        speedColors = buildSpeedColors(bean.getData().getTrackList());
        trackLine = aMap.addPolyline(new PolylineOptions()
                .addAll(latLngList)
                .width(30)
                .useGradient(true)
                .colorValues(speedColors)
        );
        // 绘制虚线
        List<BitmapDescriptor> customTextureList = new ArrayList<>();
        customTextureList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ori_64));
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(48)
                .addAll(latLngList)
                .setDottedLine(true)
                .setCustomTextureList(customTextureList);
        dottedLine = aMap.addPolyline(polylineOptions);
        // 设置起点标记
        MarkerOptions startMarkerOptions = new MarkerOptions();
        // reverseGeocodeStartEnd needs both end points, and it is called only after both are set
        // below.
        startPoint = latLngList.get(0);
        startMarkerOptions.position(startPoint);
        startMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.group11, IconHelper.getHelper(IApplication.getContext()).getIconRes())));
        aMap.addMarker(startMarkerOptions);
        // 设置终点标记
        MarkerOptions endMarkerOptions = new MarkerOptions();
        endPoint = latLngList.get(latLngList.size() - 1);
        endMarkerOptions.position(endPoint);
        endMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.group9, IconHelper.getHelper(IApplication.getContext()).getIconRes())));
        aMap.addMarker(endMarkerOptions);
        // 获取地址信息
        reverseGeocodeStartEnd("高德");
    }

    /**
     * 反向地理编码，结果缓存到addressCache
     *
     * @param latLngs 待解析的坐标点
     */
    private void reverseGeocodeAll(List<LatLng> latLngs) {
        // Clears the address cache, then sends one asynchronous query per point with a 500 m
        // radius. Results land in addressCache as they arrive, so an info window opened before its
        // reply shows the failure text.
        addressCache.clear();
        // 初始化GeocodeSearch
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    // Uses the same key formula as getInfoWindow. The key comes from the query's
                    // own point, so it matches a marker placed at that converted position.
                    double distance = result.getRegeocodeQuery().getPoint().getLatitude() * 1E6 + result.getRegeocodeQuery().getPoint().getLongitude() * 1E6;
                    String address = result.getRegeocodeAddress().getFormatAddress();
                    // 缓存起来
                    addressCache.put(distance, address);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // 这里不需要处理地理编码结果
            }
        });
        // 发起逆地理编码请求
        for (LatLng latLng : latLngs) {
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * First switches the line to flat colours over all points. It then starts one background task
     * that, every 16 ms while playing is true, cuts the line to the points up to currentIndex plus
     * the marker's position and centres the camera on the marker at the current zoom.
     * smoothMoveMarker must already exist, because the loop reads its position.
     */
    private void updateTrackWhilePlaying() {

        PolylineOptions polylineOptions = this.trackLine.getOptions();
        polylineOptions.colorValues(buildSpeedColors(this.trackList));
        polylineOptions.setPoints(getLatLngs());
        polylineOptions.useGradient(false);
        trackLine.setOptions(polylineOptions);
        // A new single-thread executor is made for each playback. shutdown right after execute
        // lets the running task finish, and the task ends when playing turns false or its sleep is
        // interrupted.
        ExecutorService playbackExecutor = Executors.newSingleThreadScheduledExecutor();
        playbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Set here as well as by the callers, so the loop starts even if playing was left
                // false by the previous run.
                playing = true;
                while (playing) {
                    // 清空pathPoints列表以避免重复累积
                    pathPoints.clear();
                    List<LatLng> points = getLatLngs();
                    int currentIndex = getCurrentIndex();
                    // 当前点数
                    System.out.println("当前点数: " + currentIndex);
                    // 绘制从起点到当前点的轨迹
                    for (int i = 0; i <= currentIndex; i++) {
                        pathPoints.add(points.get(i));
                    }

                    // 更新地图中心点到Marker的位置
                    LatLng currentPointPos = smoothMoveMarker.getMarker().getPosition();
                    float currentZoom = aMap.getCameraPosition().zoom; // 获取当前缩放级别
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentPointPos, currentZoom,
                            0,
                            0));

                    aMap.moveCamera(cameraUpdate);

                    // 绘制从起点到当前点的轨迹 + 当前点
                    pathPoints.add(currentPointPos);

                    // 更新现有线条
                    Polyline polyline = trackLine;
                    if (polyline != null) {
                        List<LatLng> drawnPoints = new ArrayList<>(pathPoints);
                        // Colours for the first currentIndex + 1 points, taken as a view of
                        // speedColors.
                        List<Integer> drawnColors = getSpeedColors(currentIndex);
                        // Drawn on the main thread and only while playing, so a late pass cannot
                        // overwrite the full line that the route's end or a reset restores.
                        getActivity().runOnUiThread(() -> {
                            if (!playing) {
                                return;
                            }
                            PolylineOptions options = polyline.getOptions();
                            options.setPoints(drawnPoints);
                            options.useGradient(false);
                            options.colorValues(drawnColors);
                            trackLine.setOptions(options);

                            // 更新虚线
                            dottedLine.setPoints(drawnPoints);
                        });
                    }
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        playbackExecutor.shutdown();

    }

    /**
     * 上报统计
     *
     * @param test 页面名称
     */
    private void reportLocation(String test) {
        // Sends one statistics record with the headers set in onCreateView. Both callbacks ignore
        // the outcome.
        Call<StatisticsBean> call = RetrofitClient.getApiService().reportStatistics(headers, true, "实时位置", test, "", "");
        call.enqueue(new Callback<StatisticsBean>() {
            @Override
            public void onResponse(Call<StatisticsBean> call, Response<StatisticsBean> response) {

            }

            @Override
            public void onFailure(Call<StatisticsBean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the list once from trackList, converting each point from Baidu coordinates with
     * CoordinateConverter, and returns that same list from then on. If it is first called while
     * trackList is null, it caches an empty list, and a later trackList is not picked up.
     */
    public List<LatLng> getLatLngs() {
        if (this.latLngs != null) {
            return this.latLngs;
        }
        this.latLngs = new ArrayList<>();
        if (trackList != null) {
            for (int i = 0; i < this.trackList.size(); i++) {
                LocusBean.DataBean.TrackListBean point = trackList.get(i);
                LatLng originalLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                // 创建坐标转换器
                CoordinateConverter coordinateConverter = new CoordinateConverter(getContext());
                coordinateConverter.from(CoordinateConverter.CoordType.BAIDU);
                // 设置需要转换的原始 LatLng
                coordinateConverter.coord(originalLatLng);
                // 执行转换操作
                LatLng convertedLatLng = coordinateConverter.convert();
                latLngs.add(convertedLatLng);
            }
        }
        return this.latLngs;
    }

    /**
     * 更新快递员信息
     */
    public void updateCourierInfo(CourierBean.DataBean data) {
        if (data != null) {
            if (data.getLocus() != null) {
                ((LocusActivity) getActivity()).setCourierData(data);
                CourierBean.DataBean.LocusBean locus = data.getLocus();
                // 更新开始时间和结束时间
                startTimeView.setText(TextUtils.isEmpty(locus.getStartTime()) ? "--" : locus.getStartTime());
                endTimeView.setText(TextUtils.isEmpty(locus.getEndTime()) ? "--" : locus.getEndTime());
                // 电量条最大宽度
                float maxWidth = getContext().getResources().getDimension(R.dimen.x46);
                // A missing battery value counts as "0". If either value fails to parse, both bars
                // get width 0 while the texts still show the raw strings.
                String startBattery = locus.getStartBattery();
                if (TextUtils.isEmpty(startBattery)) {
                    startBattery = "0";
                }
                String endBattery = locus.getEndBattery();
                if (TextUtils.isEmpty(endBattery)) {
                    endBattery = "0";
                }
                int startBatteryInt;
                int endBatteryInt;
                try {
                    startBatteryInt = Integer.parseInt(startBattery);
                    endBatteryInt = Integer.parseInt(endBattery);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    startBatteryInt = 0;
                    endBatteryInt = 0;
                }
                // 根据电池电量设置矩形宽度
                ViewGroup.LayoutParams batteryParams = this.batteryColorView.getLayoutParams();
                // The width is maxWidth × percent / 100, so a maxWidth of 80 px and "75" give 60
                // px.
                batteryParams.width = (int) (maxWidth * ((float) startBatteryInt / 100));
                this.batteryColorView.setLayoutParams(batteryParams);
                ViewGroup.LayoutParams endBatteryParams = this.endBatteryColorView.getLayoutParams();
                endBatteryParams.width = (int) (maxWidth * ((float) endBatteryInt / 100));
                this.endBatteryColorView.setLayoutParams(endBatteryParams);
                // 更新开始电量和结束电量
                startBatteryView.setText("" + startBattery);
                endBatteryView.setText("" + endBattery);
            }
            // 设置范围背景色
            if (data != null && data.getDutyDeptList() != null && data.getDutyDeptList().size() > 0) {
                List<CourierBean.DataBean.DutyDeptListBean> dutyDeptList = data.getDutyDeptList();
                // Holds the codes already drawn. The first department is always drawn and later
                // ones only when their code is new, so codes A, B, A draw A and B.
                List<String> drawedDeptList = new ArrayList<>();
                for (int i = 0; i < dutyDeptList.size(); i++) {
                    // A fresh list for each department, which addDutyArea fills with that
                    // department's points.
                    List<MyLatLng> myLatLngs = new ArrayList<>();
                    List<CourierBean.DataBean.DutyDeptListBean.ListBean> list = dutyDeptList.get(i).getList();
                    boolean flag = false;
                    String code = dutyDeptList.get(0).getCode();
                    if (i == 0) {
                        addDutyArea(list, myLatLngs);
                        drawedDeptList.add(code);
                    } else {
                        for (int j = 0; j < drawedDeptList.size(); j++) {
                            flag = dutyDeptList.get(i).getCode().equals(drawedDeptList.get(j));
                            if (flag) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            drawedDeptList.add(dutyDeptList.get(i).getCode());
                            addDutyArea(list, myLatLngs);
                        }
                    }
                }
            }
        }
    }

    /**
     * 将坐标点连接成封闭多边形
     *
     * @param list      区域边界点
     * @param myLatLngs 用于收集转换前坐标的列表
     */
    private void addDutyArea(List<CourierBean.DataBean.DutyDeptListBean.ListBean> list, List<MyLatLng> myLatLngs) {
        // Skips null lists and lists with fewer than two points. Otherwise it appends the points
        // to myLatLngs, converts them and adds a filled polygon through them.
        if (list != null) {
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    CourierBean.DataBean.DutyDeptListBean.ListBean listBean = list.get(i);
                    myLatLngs.add(new MyLatLng(listBean.getLat(), listBean.getLng()));
                }
                List<LatLng> polygonPoints = Utils.convertToLatLng(myLatLngs, getContext());
                PolygonOptions polygonOptions = new PolygonOptions()
                        .addAll(polygonPoints)
                        .strokeWidth(2)
                        .strokeColor(Color.argb(128, 0, 0, 128))
                        .fillColor(Color.argb(120, 53, 116, 247));
                // 在地图上添加多边形
                aMap.addPolygon(polygonOptions);
            }
        }
    }

    /**
     * 反地理编码获取起点和终点地址
     */
    private void reverseGeocodeStartEnd(String test) {
        // 初始化GeocodeSearch
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
        // Each end point uses its own GeocodeSearch, so each listener writes only to its own view.
        // startPoint and endPoint must already be set, which handleTrackData does just before
        // calling this method.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A missing result or address shows the failure text instead of leaving the old
                // address in place.
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    // 只有当TextView存在时才尝试设置文本
                    if (startAddressView != null) {
                        startAddressView.setText(addressName);
                    }
                } else {
                    // 更新UI以显示无法找到地址的消息
                    // 同样地，这里也要检查TextView的存在性
                    if (startAddressView != null) {
                        startAddressView.setText("获取地址失败");
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        RegeocodeQuery queryStart = new RegeocodeQuery(new LatLonPoint(startPoint.latitude, startPoint.longitude), 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(queryStart);

        // 初始化GeocodeSearch
        GeocodeSearch geocodeSearchEnd = new GeocodeSearch(getContext());
        geocodeSearchEnd.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    // 只有当TextView存在时才尝试设置文本
                    if (endAddressView != null) {
                        endAddressView.setText(addressName);
                    }
                } else {
                    // 更新UI以显示无法找到地址的消息
                    // 同样地，这里也要检查TextView的存在性
                    if (endAddressView != null) {
                        endAddressView.setText("获取地址失败");
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // 创建逆地理编码请求
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(endPoint.latitude, endPoint.longitude), 500, GeocodeSearch.AMAP);
        // 发起逆地理编码请求
        geocodeSearchEnd.getFromLocationAsyn(query);
    }

    /**
     * Each marker toggle restyles its button from the old state, flips the state, then shows or
     * hides its markers. The end button centres the map on endPoint at the current zoom.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.wait_collect) {
            setToggleStyle(waitCollectView, collectToggled);
            collectToggled = !collectToggled;
            showOrHideWaitCollect();
        } else if (i == R.id.wait_send) {
            setToggleStyle(waitSendView, sendToggled);
            sendToggled = !sendToggled;
            showOrHideWaitSend();
        } else if (i == R.id.delay) {
            setToggleStyle(delayView, delayToggled);
            delayToggled = !delayToggled;
            showOrHideDelay();
        } else if (i == R.id.locus_end) {
            if (aMap != null) {
                float currentZoom = aMap.getCameraPosition().zoom; // 获取当前缩放级别
                // endPoint is null until a track has been drawn.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(endPoint, currentZoom,
                        0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * Showing needs at least one stay point, otherwise it only shows a toast. It converts the stay
     * points, starts address lookups for them, titles each marker with its list position, moves
     * the camera to the first one and adds them all. Hiding moves the camera back to endPoint and
     * removes the markers.
     */
    private void showOrHideDelay() {
        if (delayToggled) {
            if (delayBean == null || delayBean.getData() == null ||
                    delayBean.getData().getStaypoints() == null ||
                    delayBean.getData().getStaypoints().size() == 0) {
                ToastUtil.showToast("暂无滞留");
                return;
            }
            if (delayOptions == null) {
                delayOptions = new ArrayList<>();
            } else {
                delayOptions.clear();
            }
            staypoints = delayBean.getData().getStaypoints();
            List<MyLatLng> myLatLngs = new ArrayList<>();
            for (int i = 0; i < staypoints.size(); i++) {
                DelayBean.DataBean.StaypointsBean staypointsBean = staypoints.get(i);
                myLatLngs.add(new MyLatLng(staypointsBean.getLatitude(), staypointsBean.getLongitude()));
            }
            List<LatLng> latLngs = Utils.convertToLatLng(myLatLngs, getContext());
            reverseGeocodeAll(latLngs);
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.group7copy2);
            boolean skipped = true;
            try {
                for (int i = 0; i < latLngs.size(); i++) {
                    LatLng latLng = latLngs.get(i);
                    // The title is the position as text, such as "0" or "1", which getInfoWindow
                    // parses back to find the duration and address.
                    MarkerOptions markerOptions = new MarkerOptions()
                            .title(i + "")
                            .position(latLng)
                            .icon(markerIcon);
                    delayOptions.add(markerOptions);
                    if (skipped) {
                        AppUtils.moveMapCamera(latLng, aMap);
                        skipped = false;
                    }
                }
                Log.d(TAG, "showOrHideDelay: ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The false argument leaves the camera where the loop put it, on the first stay point.
            delayMarkers = aMap.addMarkers(delayOptions, false);
        } else {
            if (endPoint != null) {
                AppUtils.moveMapCamera(endPoint, aMap);
            }
            if (delayMarkers != null && delayMarkers.size() > 0) {
                for (Marker marker : delayMarkers) {
                    if (marker != null) marker.remove();
                }
            }
        }
    }

    /**
     * Shows markers for orders with status 0, skips any whose latitude or longitude is exactly 0,
     * and moves the camera to the first one shown. Coordinates are used without conversion. Hiding
     * removes the markers, clears the list and returns the camera to endPoint. A null orderBean
     * only shows a toast.
     */
    private void showOrHideWaitCollect() {
        if (collectToggled) {
            if (orderBean == null) {
                ToastUtil.showToast("暂无待收");
                return;
            }
            if (collectOptions == null) {
                collectOptions = new ArrayList<>();
            } else {
                collectOptions.clear();
            }
            List<OrderBean.DataBean> data = orderBean.getData();
            try {
                boolean skipped = true;
                for (OrderBean.DataBean datum : data) {
                    if (datum.getStatus() == 0) {
                        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.group7copy);
                        double latitude = datum.getLatitude();
                        double longitude = datum.getLongitude();
                        if (latitude == 0 || longitude == 0) {
                            continue;
                        }
                        LatLng latLng = new LatLng(latitude, longitude);
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(latLng)
                                .icon(markerIcon);
                        collectOptions.add(markerOptions);
                        if (skipped) {
                            AppUtils.moveMapCamera(latLng, aMap);
                            skipped = false;
                        }
                    }
                }
            } catch (Exception e) {
                // An exception while reading the orders shows the same toast, and the markers
                // collected before it are still added below.
                e.printStackTrace();
                ToastUtil.showToast("暂无待收");
            }
            collectMarkers = aMap.addMarkers(collectOptions, false);
        } else {
            if (endPoint != null) {
                AppUtils.moveMapCamera(endPoint, aMap);
            }
            if (collectMarkers != null) {
                if (collectMarkers.size() > 0) {
                    for (Marker marker : collectMarkers) {
                        if (marker != null) marker.remove();
                    }
                }
                collectMarkers.clear();
            }
        }
    }

    /**
     * Follows the same flow for orders with status 2, but skips points whose latitude or longitude
     * is below 3, such as 0.0 or 2.9.
     */
    private void showOrHideWaitSend() {
        if (sendToggled) {
            if (orderBean == null) {
                ToastUtil.showToast("暂无待派");
                return;
            }
            if (sendOptions == null) {
                sendOptions = new ArrayList<>();
            } else {
                sendOptions.clear();
            }
            List<OrderBean.DataBean> data = orderBean.getData();
            try {
                boolean skipped = true;
                for (OrderBean.DataBean datum : data) {
                    if (datum.getStatus() == 2) {
                        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.group7);
                        double latitude = datum.getLatitude();
                        double longitude = datum.getLongitude();
                        if (latitude < 3 || longitude < 3) {
                            continue;
                        }
                        LatLng latLng = new LatLng(datum.getLatitude(), datum.getLongitude());
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(latLng)
                                .icon(markerIcon);
                        sendOptions.add(markerOptions);
                        if (skipped) {
                            AppUtils.moveMapCamera(latLng, aMap);
                            skipped = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("暂无待派");
            }
            sendMarkers = aMap.addMarkers(sendOptions, false);
        } else {
            if (endPoint != null) {
                AppUtils.moveMapCamera(endPoint, aMap);
            }
            if (sendMarkers != null) {
                if (sendMarkers.size() > 0) {
                    for (Marker marker : sendMarkers) {
                        if (marker != null) marker.remove();
                    }
                }
                sendMarkers.clear();
            }
        }
    }

    /**
     * 标记设置为选择或非选中状态
     *
     * @param icon    按钮
     * @param toggled 切换前的状态
     */
    private void setToggleStyle(TextView icon, boolean toggled) {
        if (toggled) {
            icon.setBackgroundResource(R.drawable.shape_search_background);
            icon.setTextColor(getContext().getResources().getColor(R.color.font_color_locus));
        } else {
            icon.setBackgroundResource(R.drawable.shape_blue_background);
            icon.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private List<List<LocusBean.DataBean.TrackListBean>> splitTrackList(LocusBean locusBean) {
        List<LocusBean.DataBean.TrackListBean> list = locusBean.getData().getTrackList();
        for (int i = 0; i < list.size(); i++) {
        }
        return null;
    }

    /**
     * Titling the playback marker "回放" makes getInfoWindow build the time and address view for
     * currentIndex. smoothMoveMarker must exist, which is true while playback is paused.
     */
    private void showPlaybackInfo() {
        if (trackList != null) {
            Marker marker = smoothMoveMarker.getMarker();
            marker.setTitle("回放");
            marker.showInfoWindow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 停止回放
        if (smoothMoveMarker != null && trackLine != null) {
            currentIndex = 0;
            this.playing = false;
            reverseFlag = false;
            reverseStartIndex = 0;
            playState = STATE_FINISHED;
            smoothMoveMarker.destroy();
            PolylineOptions polylineOptions = trackLine.getOptions();
            polylineOptions.colorValues(buildSpeedColors(trackList));
            polylineOptions.setPoints(getLatLngs());
            polylineOptions.useGradient(true);
            trackLine.setOptions(polylineOptions);
        }
        mapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        String title = marker.getTitle();
        if (!TextUtils.isEmpty(title)) {
            if (delayMarkers != null) {
                marker.showInfoWindow();
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onPause() {
        // Forwards the pause to the MapView. onResume below does the same for resume.
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Kept for the next time the stay-point toggle is switched on. Markers already on the map are
     * not refreshed.
     */
    public void setDelayBean(DelayBean delayBean) {
        this.delayBean = delayBean;
    }

    /**
     * Refreshes the courier info on every load but draws the track only while
     * LocusActivity.needDrawTrack is set. The flag is cleared after success and after failure, so
     * a failed draw is not retried on the next load.
     */
    public void onLocusLoaded(LocusBean bean) {
        updateCourierInfo(courierData);
        if (LocusActivity.needDrawTrack) {
            try {
                handleTrackData(bean);
                LocusActivity.needDrawTrack = false;
            } catch (Exception e) {
                e.printStackTrace();
                LocusActivity.needDrawTrack = false;
            }
        }
    }

    /**
     * Kept for the next time either order toggle is switched on. Markers already on the map are
     * not refreshed.
     */
    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Maps speed to 0..1: 5 or less gives 0, above 20 gives 1, and values in between are linear,
     * so 12.5 gives (12.5 − 5) / 15 = 0.5.
     */
    private float normalizeSpeed(float speed) {
        if (speed <= 5.0f) return 0.0f;
        if (speed > 20.0f) return 1.0f;
        return (speed - 5.0f) / (20.0f - 5.0f);
    }

    /**
     * Produces one entry per track point, in order, so the list lines up with the line's points.
     * SpeedColorUtil turns each normalized speed into the stored value.
     */
    public List<Integer> buildSpeedColors(List<LocusBean.DataBean.TrackListBean> trackList) {
        List<Integer> speedColors = new ArrayList<>();
        for (LocusBean.DataBean.TrackListBean point : trackList) {
            float rawSpeed = point.getSpeed();
            float normalized = normalizeSpeed(rawSpeed);
            int colorIndex = SpeedColorUtil.toColorIndex(normalized);
            speedColors.add(colorIndex);
        }
        return speedColors;
    }

    /**
     * When visible is true it returns the ori14 image. Otherwise it makes an icon from an empty
     * View with alpha 0.
     */
    public BitmapDescriptor getTrackIcon(boolean visible) {
        BitmapDescriptor descriptor;
        if (visible) {
            descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ori14);
        } else {
            // 透明的占位图标
            View view = new View(getContext());
            view.setAlpha(0.0F);
            descriptor = BitmapDescriptorFactory.fromView(view);
        }
        return descriptor;
    }

    @Nullable
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 返回自定义的infoWindow窗口信息
     *
     * @param marker 被点击的标记
     * @return 窗口View，标题为空时返回null
     */
    @Nullable
    @Override
    public View getInfoWindow(Marker marker) {
        // 标题为“回放”时显示回放点的时间和地址，其余标题为滞留点的序号
        String title = marker.getTitle();
        if (!TextUtils.isEmpty(title) && title.equals("回放")) {
            // Reads trackList and getLatLngs at currentIndex, so both lists must cover that index.
            LocusBean.DataBean.TrackListBean trackListBean = trackList.get(getCurrentIndex());
            long locTime = trackListBean.getLocTime();
            LatLng playbackPoint = getLatLngs().get(getCurrentIndex());
            double latitude = playbackPoint.latitude;
            double longitude = playbackPoint.longitude;
            View infoWindow = LayoutInflater.from(getContext()).inflate(R.layout.info_window_locus_layout, null);
            TextView time = infoWindow.findViewById(R.id.time);
            TextView address = infoWindow.findViewById(R.id.address);
            time.setText(Html.fromHtml("<font color=\"#383B4F\">时间: </font><font color=\"#929292\">" + formatTime(locTime) + " </font>"));
            // 初始化GeocodeSearch
            GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
            // The time is set at once. The address query runs asynchronously and writes into the
            // returned view when its reply arrives.
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        String addressName = result.getRegeocodeAddress().getFormatAddress();
                        address.setText(Html.fromHtml("<font color=\"#383B4F\">地址: </font><font color=\"#929292\">" + addressName + " </font>"));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
            RegeocodeQuery queryStart = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 500, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(queryStart);
            return infoWindow;
        }
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        // 加载自定义的infowindow窗口
        int delayIndex = Integer.parseInt(title);
        // The title holds the stay point's list position set in showOrHideDelay, so it indexes
        // staypoints for the duration. Tapping the window closes it.
        View infoWindow = LayoutInflater.from(getContext()).inflate(R.layout.info_window_layout, null);
        infoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                marker.hideInfoWindow();
            }
        });
        TextView delayAddress = infoWindow.findViewById(R.id.delay_address);
        TextView delayTime = infoWindow.findViewById(R.id.delay_time);
        delayTime.setText(staypoints.get(delayIndex).getDuration() + "分钟");
        // 使用地址缓存展示信息
        double latLngDistance = marker.getPosition().latitude * 1E6 + marker.getPosition().longitude * 1E6;
        // A missing or empty cache entry, for example before the address reply arrives, shows the
        // failure text.
        delayAddress.setText(TextUtils.isEmpty(addressCache.get(latLngDistance)) ? "解析地址失败" : addressCache.get(latLngDistance));
        return infoWindow;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // The pause button acts only in STATE_PLAYING or STATE_PAUSED and is ignored in the other
        // states. Pausing also opens the info window for the current point, and resuming closes
        // it.
        if (v.getId() == R.id.playOrPause) {
            // 切换播放/暂停状态
            if (playState == STATE_PLAYING) {
                // 当前正在播放，执行暂停操作
                smoothMoveMarker.stopMove();
                playState = STATE_PAUSED; // 更新播放状态为暂停
                playOrPauseText.setText("播放");
                showPlaybackInfo();
                playOrPauseText.setBackgroundResource(R.drawable.shape_search_background);
                playOrPauseText.setTextColor(getContext().getResources().getColor(R.color.font_color_locus));
            } else if (playState == STATE_PAUSED) {
                // 当前是暂停状态，执行继续播放操作
                smoothMoveMarker.startSmoothMove();
                playState = STATE_PLAYING; // 更新播放状态为播放中
                playOrPauseText.setText("暂停");
                hideInfoWindow2();
                playOrPauseText.setBackgroundResource(R.drawable.shape_blue_background);
                playOrPauseText.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        } else if (v.getId() == R.id.playback) {
            // 检查点位是否小于3条
            if (trackList == null || trackList.size() < 3) {
                ToastUtil.showToast("暂无轨迹数据");
                return;
            }

            // From here the playback button's text decides the action: "重置" resets, and otherwise
            // playState chooses between a first start and a restart.
            playOrPauseText.setVisibility(View.VISIBLE);
            // 更新文本和背景样式
            if ("重置".equals(playbackText.getText())) {
                // Clearing playing stops the loop and drops any redraw still queued. The marker is
                // destroyed, and the full coloured line, the dotted line and the camera fit come
                // back. STATE_FINISHED makes the next press take the restart path.
                playing = false;
                smoothMoveMarker.destroy();
                PolylineOptions polylineOptions = trackLine.getOptions();
                polylineOptions.colorValues(buildSpeedColors(trackList));
                polylineOptions.setPoints(getLatLngs());
                polylineOptions.useGradient(true);
                trackLine.setOptions(polylineOptions);
                Utils.moveCameraToFit(getLatLngs(), aMap);
                dottedLine.setPoints(getLatLngs());
                playState = STATE_FINISHED;
                playbackText.setText("回放");
                // 设置“回放”按钮为次级样式
                playbackText.setBackgroundResource(R.drawable.shape_search_background);
                playbackText.setTextColor(getContext().getResources().getColor(R.color.font_color_locus));
                reverseFlag = false;
                reverseStartIndex = 0;
                currentIndex = 0;
                playOrPauseText.setVisibility(View.GONE);

            } else {
                if (playState == STATE_IDLE) {
                    // The marker must exist before the loop starts, because the loop reads its
                    // position, and the move itself starts last.
                    startPlayback();
                    updateTrackWhilePlaying();
                    smoothMoveMarker.startSmoothMove();
                    playState = STATE_PLAYING; // 更新播放状态为播放中
                    playbackText.setText("重置");
                    playbackText.setBackgroundResource(R.drawable.shape_blue_background);
                    playbackText.setTextColor(getContext().getResources().getColor(R.color.white));
                } else if (playState == STATE_FINISHED) {
                    // Restart after the end of the route or a reset: a new marker is built, placed
                    // on the first point and started, then the redraw loop starts again.
                    List<LatLng> latLngs = getLatLngs();
                    startPlayback();
                    smoothMoveMarker.setPosition(latLngs.get(0));
                    smoothMoveMarker.setPoints(latLngs);
                    smoothMoveMarker.startSmoothMove();
                    updateTrackWhilePlaying();
                    playing = true;
                    playState = STATE_PLAYING; // 更新播放状态为播放中
                    playbackText.setText("重置");
                    playbackText.setBackgroundResource(R.drawable.shape_blue_background);
                    playbackText.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取触摸事件的目标View
        View targetView = v;
        // The panel height is measured on every event. collapsedHeight is that height minus
        // R.dimen.y40, so the collapsed panel slides down leaving that strip visible, for example
        // 600 − 80 = 520.
        if (targetView.getId() == R.id.ll_bottom) {
            bottomLayoutHeight = bottomLayout.getMeasuredHeight();
            switch (event.getAction()) {
                // Returning true for the down event is what lets the panel receive the matching up
                // event.
                case MotionEvent.ACTION_DOWN:
                    // 记录触摸开始时的Y坐标
                    touchStartY = event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    // 获取触摸结束时的Y坐标
                    float touchEndY = event.getY();
                    // An upward swipe expands the panel only if it is collapsed, a downward swipe
                    // collapses it only if it is expanded, and a touch with no movement toggles
                    // it.
                    float collapsedHeight = bottomLayoutHeight - getContext().getResources().getDimension(R.dimen.y40);
                    // 判断滑动方向（上滑或下滑），并进行动画处理
                    if (touchStartY - touchEndY > 0) {
                        // 上滑动
                        if (!expanded) {
                            // 如果layout当前是卷起状态，则向上滑动展开
                            animateBottomLayout(collapsedHeight, 0);
                        }
                    } else if (touchStartY - touchEndY < 0) {
                        // 下滑动
                        if (expanded) {
                            // 如果layout当前是展开状态，则向下滑动卷起
                            animateBottomLayout(0, (int) collapsedHeight);
                        }
                    } else {
                        // 滑动距离为0，即点击事件，根据expanded状态调用相应的动画方法
                        if (expanded) {
                            // 点击展开的卷起
                            animateBottomLayout(0, (int) collapsedHeight);
                        } else {
                            // 点击卷起的展开
                            animateBottomLayout(collapsedHeight, 0);
                        }
                    }

                    break;
            }
        }
        // 返回true表示事件已经被处理
        return true;
    }
}
