/*
 * Shows one courier's movement track, mileage and delay figures, and ranking across three
 * ViewPager tabs, and lets the user phone that courier. onCreate reads the courier code from the
 * launching intent, then initFragments builds the tabs and panels and calls fetchCourierInfo. That
 * method fires asynchronous Retrofit requests for courier info, track, orders and delay data. Each
 * callback stores its bean in a field and forwards it to the track fragment; the track reaches the
 * fragment once both courier info and track have arrived, coordinated through the static
 * dataLoaded and needDrawTrack flags. Switching tabs swaps which inflated panel fills the shared
 * top container and replays stored beans when the first tab returns.
 */
package com.brilarix.app.addressbook.rvds.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.adapter.LocusPagerAdapter;
import com.brilarix.app.addressbook.rvds.bean.CourierBean;
import com.brilarix.app.addressbook.rvds.bean.DelayBean;
import com.brilarix.app.addressbook.rvds.bean.DetailListBean;
import com.brilarix.app.addressbook.rvds.bean.FragmentInfo;
import com.brilarix.app.addressbook.rvds.bean.LocusBean;
import com.brilarix.app.addressbook.rvds.bean.OrderBean;
import com.brilarix.app.addressbook.rvds.bean.RankingBean;
import com.brilarix.app.addressbook.rvds.bean.StatisticsBean;
import com.brilarix.app.addressbook.rvds.custom.CustomViewpager;
import com.brilarix.app.addressbook.rvds.fragment.AnalyzeFragment;
import com.brilarix.app.addressbook.rvds.fragment.DetailFragment;
import com.brilarix.app.addressbook.rvds.fragment.LocusFragment;
import com.brilarix.app.addressbook.rvds.util.RetrofitUtil.RetrofitClient;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Location Track Page
    /*
    * implements ViewPager.OnPageChangeListener, View.OnClickListener
    * listens for ViewPager page changes and handles click actions
    */
public class    LocusActivity extends Base1Activity implements ViewPager.OnPageChangeListener,View.OnClickListener {

    /**
     * Passed to requestPermissions by the permission dialog; callCourier reassigns it to the same
     * single permission before checking.
     */
    private String[] permissions={Manifest.permission.CALL_PHONE};
    private String logTag="LocusActivity";
    // request headers
    private Map<String,String> requestHeaders=new HashMap<>();
    // retry counts for APIs
    private int locusRetryCount =2;
    /**
     * Tested before it is decremented, so starting at 2 allows two refetches after the first
     * request; once it reaches 0, an inaccurate or failing delay answer is dropped and the delay
     * views keep their text.
     */
    private int delayRetryCount =2;
    // intent
    private Intent intent;
    /**
     * Taken from the intent extra "courierCode" in onCreate and sent with every request; it stays
     * null if the extra is absent.
     */
    public String courierCode; // courier's work number
    /**
     * Stays null until the courier-info response arrives; both call handlers check it before
     * dialing.
     */
    private String mobileNo; // courier's phone number

    XTabLayout tabLayout;
    LinearLayout titleLayout;
    ImageView finishButton;
    CustomViewpager viewPager;
    /**
     * Holds one of the three inflated panels at a time; initView adds the courier panel and
     * onPageSelected swaps panels on each tab change.
     */
    LinearLayout courierInfoLayout;
    RelativeLayout rootView;
    /**
     * Its order fixes the tab positions (0 track, 1 detail, 2 analysis) that the switch in
     * onPageSelected relies on.
     */
    private List<FragmentInfo> fragmentInfos=new ArrayList<>();
    private LocusFragment locusFragment;
    private DetailFragment detailFragment;
    private AnalyzeFragment analyzeFragment;
    // adapter for view pager
    private LocusPagerAdapter pagerAdapter;
    // used to show data on the UI
    private View courierInfoView;
    private TextView totalMileageView;
    private TextView inAreaMileageView;
    private TextView outAreaMileageView;
    private TextView totalTimeView;
    private TextView inAreaTimeView;
    private TextView outAreaTimeView;
    private TextView delayTimeView;
    private TextView inAreaDelayView;
    private TextView outAreaDelayView;
    private RoundedImageView avatarView;
    private ImageView lowFlagView;
    private ImageView callButton;
    private TextView nameView;
    private TextView idView;
    private TextView dutyView;
    private TextView unitNameView;
    private TextView totalBillView;
    private TextView deptRankingView;
    private TextView minRankingView;
    private TextView bigRankingView;
    private View detailView;
    private View analyzeView;
    /**
     * Static, so every instance of this activity shares it; onCreate clears it for each new
     * courier and the courier-info callback sets it after the fragment has the courier data.
     */
    public static boolean dataLoaded=false; // whether the courier information has been loaded successfully
    /**
     * Static like dataLoaded; this class sets it when a track bean is stored or the track fragment
     * is reset, and clears it only in onCreate.
     */
    public static boolean needDrawTrack=false; // set when a loaded track is to be drawn (again)
    /**
     * Filled only through setCourierData; the courier-info response is stored in courierBean
     * instead.
     */
    private CourierBean.DataBean courierData; //courier's personal information bean
    private CourierBean courierBean;
    private LocusBean locusBean;
    private DelayBean delayBean;
    private DelayBean.DataBean.StaypointsBean lastStaypoint;
    private OrderBean orderBean;

    /*
    * A hub for loading delay metric data.
    */
    private void fetchDelayData(String courierCode,String isOriginate) {
        // formatting date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Requests today's delay data; the pattern gives an eight-digit year, month and day string
        // in the device's default time zone.
        String date = sdf.format(new Date());
        // The first call passes "0" for isOriginate and every retry passes "1".
        RetrofitClient.getApiService().getDelayData(requestHeaders, courierCode, date, isOriginate).enqueue(new Callback<DelayBean>() {
            @Override
            public void onFailure(Call<DelayBean> call, Throwable t) {
                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<DelayBean> call, Response<DelayBean> response) {
                // Any exception in the handler, for example a null body, spends a retry in the
                // same way as an inaccurate answer.
                try {
                    if(response.isSuccessful()){
                        if(response.body().getData().isIsAccuracy()){// if data is accurate
                            delayBean =response.body();
                            // The fragment gets the bean before the totals are worked out, so it
                            // has the data even if the loop below throws.
                            locusFragment.setDelayBean(delayBean);
                            onDelayDataLoaded(delayBean);
                            double inAreaDelay=0;
                            double outAreaDelay=0;
                            double totalDelay=0;

                            // This inner try keeps a missing staypoint list from triggering a
                            // retry; the totals then stay 0 and the views show zero.
                            try {
                                // calculate the delay time
                                for (DelayBean.DataBean.StaypointsBean staypointsBean : delayBean.getData().getStaypoints()) {
                                    // Durations are divided by 60 before the h suffix is added.
                                    // Example: staypoints of 30 (isinside 1) and 45 (isinside 0)
                                    // give total 75, shown as "1.25h", in-area 0.50 and out-area
                                    // 0.75.
                                    double duration=staypointsBean.getDuration();
                                    totalDelay+=duration;
                                    // Only isinside equal to 1 counts as in area; any other value
                                    // is added to the out-of-area total.
                                    if(staypointsBean.getIsinside()==1){
                                        inAreaDelay+=duration;
                                    }else{
                                        outAreaDelay+=duration;
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // At least one integer digit and exactly two decimals, so 0.5 is shown
                            // as "0.50".
                            DecimalFormat decimalFormat=new DecimalFormat("#0.00");
                            // A zero total is written as a literal so it does not appear as
                            // "0.00h".
                            delayTimeView.setText(totalDelay ==0 ?"0h":decimalFormat.format(totalDelay /60)+"h");
                            inAreaDelayView.setText(inAreaDelay ==0 ?("区内:"+0+"h"): ("区内:" + decimalFormat.format(inAreaDelay / 60)));
                            outAreaDelayView.setText(outAreaDelay ==0 ?("区外:"+0+"h"): ("区外:" + decimalFormat.format(outAreaDelay / 60)));
                        }else{// if data is not accurate
                            if(delayRetryCount ==0){
                                return;
                            }
                            delayRetryCount --;
                            // The retry passes this method's courierCode parameter, which shadows
                            // the field.
                            fetchDelayData(courierCode,"1");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception path uses the same budget as the inaccurate-data path, so both
                    // together allow at most two refetches.
                    if(delayRetryCount ==0){
                        return;
                    }
                    delayRetryCount --;
                    fetchDelayData(courierCode,"1");
                }
            }
        });
    }

    /*
    * hub function for fetching track data
    */
    private void fetchLocusData(String courierCode, String isOriginate) {

        // A network failure is only logged; it is not retried.
        RetrofitClient.getApiService().getLocusData(requestHeaders, courierCode, isOriginate).enqueue(new Callback<LocusBean>() {
            @Override
            public void onFailure(Call<LocusBean> call, Throwable t) {
                Log.d(logTag, "onFailure: 轨迹获取失败");

            }
            // when a response is returned after the data fetch:
            @Override
            public void onResponse(Call<LocusBean> call, Response<LocusBean> response) {

                // An unsuccessful HTTP status is ignored, so neither the bean nor the flag
                // changes.
                if (response.isSuccessful()) {
                    if(response.body().getData().isIsAccuracy()){ // if data is accurate
                        locusBean =response.body();
                        // Marks that a track is available to draw, even when courier info has not
                        // yet arrived.
                        needDrawTrack=true;
                        // If courier info is not loaded yet, its answer hands this track to the
                        // fragment when it arrives.
                        if(dataLoaded){ // courier information has already been loaded
                            locusFragment.onLocusLoaded(locusBean);
                        }
                        Log.e(logTag, "setLocusData: 1");
                    }else{
                        // Example with the starting value 2: first inaccurate answer gives 1 and
                        // refetches; the second gives 0 and falls through to draw it.
                        locusRetryCount--;
                        if(locusRetryCount ==0){
                            // Once retries run out, the inaccurate track is stored and sent to the
                            // fragment without waiting for dataLoaded.
                            locusBean =response.body();
                            needDrawTrack=true;
                            locusFragment.onLocusLoaded(locusBean);
                            Log.e(logTag, "setLocusData: 2" );
                            return;
                        }
                        fetchLocusData(courierCode, "1");
                    }
                }
            }
        });
    }

    /*
    * Hub method for fetching courier information
    */
    private void fetchCourierInfo() {
        // Answers may arrive before or after the track, so both callbacks check the other's state
        // before handing the track over.
        RetrofitClient.getApiService().getCourierInfo(requestHeaders, courierCode).enqueue(new Callback<CourierBean>() {
            @Override
            public void onFailure(Call<CourierBean> call, Throwable t) {
                Log.d(logTag, "onFailure: ");
            }

            @Override
            public void onResponse(Call<CourierBean> call, Response<CourierBean> response) {
                if (response.isSuccessful()) {
                    try {
                        // A null body or null data throws into the outer catch and leaves
                        // dataLoaded false; an accurate track is then held in locusBean and
                        // reaches the fragment only when tab 0 is selected again.
                        courierBean =response.body();
                        CourierBean.DataBean data = courierBean.getData();
                        String id=data.getCourierCode();
                        String name=data.getCourierName();
                        String unitName=data.getDeptName();
                        // Setting the number here is what lets the call button dial.
                        mobileNo=data.getMobileNo();
                        // Null fields fall back to fixed placeholder labels instead of showing
                        // "null".
                        nameView.setText(null==name?"姓名  ":(name+" "));
                        idView.setText(null==id?"  工号":("  "+id));
                        unitNameView.setText(null==unitName?"获取单位名称失败":unitName);
                        // The avatar image follows isPda and the flag image follows isLow30.
                        avatarView.setImageResource(data.isPda()?(R.mipmap.avatar_on):(R.mipmap.avatar_off));
                        lowFlagView.setImageResource(data.isLow30()?(R.mipmap.oval17copy2):(R.mipmap.oval17copy));
                        // The fragment gets the courier data before dataLoaded is set and before
                        // the track is handed over, so the track is drawn with courier info in
                        // place.
                        locusFragment.updateCourierInfo(data);
                        dataLoaded=true;
                        // Covers the order in which the track answered first and was held back
                        // because dataLoaded was still false.
                        if(locusBean!=null){
                            locusFragment.onLocusLoaded(locusBean);
                        }
                        // set zone where courier is responsible for
                        try {
                            List<CourierBean.DataBean.DutyDeptListBean> dutyDeptList=data.getDutyDeptList();
                            // Only the first duty department is shown; a null or empty list throws
                            // here and the catch shows "--".
                            String area=dutyDeptList.get(0).getRegionsname();
                            dutyView.setText(area);
                        }catch (Exception e){
                            e.printStackTrace();
                            dutyView.setText("--");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        // The track, order and delay requests are enqueued right after courier info without
        // waiting for it, so all four answers can arrive in any order.
        fetchLocusData(courierCode,"0");
        // The order bean is stored for replay on tab 0 and forwarded at once; failures are
        // ignored.
        RetrofitClient.getApiService().getOrderData(requestHeaders,courierCode,"0").enqueue(new Callback<OrderBean>() {
            @Override
            public void onResponse(Call<OrderBean> call, Response<OrderBean> response) {
                try {
                    if(response.isSuccessful()){
                        orderBean=response.body();
                        locusFragment.setOrderBean(orderBean);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OrderBean> call, Throwable t) {

            }
        });
        fetchDelayData(courierCode,"0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 每次打开是另一位快递员: 上一次的加载状态不算数
        dataLoaded = false;
        needDrawTrack = false;
        setContentView(R.layout.activity_locus);
        tabLayout = findViewById(R.id.tabLayout);
        titleLayout = findViewById(R.id.ll_title);
        finishButton = findViewById(R.id.finish);
        viewPager = findViewById(R.id.vp);
        courierInfoLayout = findViewById(R.id.courier_info);
        rootView = findViewById(R.id.rootView);
        // Routes the back button through onViewClicked, which handles only R.id.finish.
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        // These headers are sent with every request from this activity; the login name comes from
        // the application-wide userName.
        requestHeaders.put("loginName",IApplication.userName);
        requestHeaders.put("X-RDVS-APP-CODE","YOUR_RDVS_APP_CODE");
        intent = getIntent();
        courierCode = intent.getStringExtra("courierCode");
        // Must run after courierCode is read, since it starts the network requests.
        initFragments();

    }

    private void initFragments() {
        // Fragments and adapter are built once per instance, while the code after this block runs
        // on every call.
        if(pagerAdapter ==null){
            locusFragment =new LocusFragment();
            detailFragment =new DetailFragment();
            analyzeFragment =new AnalyzeFragment();
            fragmentInfos.add(new FragmentInfo(locusFragment,"轨迹"));
            fragmentInfos.add(new FragmentInfo(detailFragment,"详情"));
            fragmentInfos.add(new FragmentInfo(analyzeFragment,"分析"));
            pagerAdapter =new LocusPagerAdapter(getSupportFragmentManager(),fragmentInfos);
            viewPager.setAdapter(pagerAdapter);
            // Tab titles come from the FragmentInfo titles added above.
            tabLayout.setupWithViewPager(viewPager);
        }
        viewPager.addOnPageChangeListener(this);
        // initView must run before the next lines, because it assigns callButton and idView.
        initView();
        // A view holds one click listener, so this replaces the activity listener that initView
        // set on the same R.id.call view.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mobileNo ==null){
                    ToastUtil.showToast("未能成功获取到快递员电话");
                    return;
                }
                callCourier(mobileNo);
            }
        });
        // Shows the code from the intent at once; the courier-info response later overwrites it.
        idView.setText(null==courierCode?"  ":("  "+courierCode));
        fetchCourierInfo();
    }

    private void initView() {
        // Inflated without a parent so the activity can attach and detach each panel itself.
        courierInfoView= LayoutInflater.from(this).inflate(R.layout.courier_info_layout,null,false);
        courierInfoView.findViewById(R.id.call).setOnClickListener(this);
        detailView= LayoutInflater.from(this).inflate(R.layout.detail_info_layout,null,false);
        analyzeView=LayoutInflater.from(this).inflate(R.layout.analyze_info_layout,null,false);
        // The courier panel is shown first, matching tab 0 selected at start.
        courierInfoLayout.addView(courierInfoView);
        // The lookups run once; the text views are spread over the three panels, so each comes
        // from its own inflated view.
        if(null==totalMileageView){
            totalMileageView=detailView.findViewById(R.id.total_mileage);
            inAreaMileageView=detailView.findViewById(R.id.in_area_mileage);
            outAreaMileageView=detailView.findViewById(R.id.out_area_mileage);
            totalTimeView=detailView.findViewById(R.id.total_time);
            inAreaTimeView=detailView.findViewById(R.id.in_area_time);
            outAreaTimeView=detailView.findViewById(R.id.out_area_time);
            delayTimeView=detailView.findViewById(R.id.delay_time);
            inAreaDelayView=detailView.findViewById(R.id.in_area_delay);
            outAreaDelayView=detailView.findViewById(R.id.out_area_delay);
            avatarView=courierInfoView.findViewById(R.id.avatar);
            lowFlagView=courierInfoView.findViewById(R.id.isLow);
            nameView=courierInfoView.findViewById(R.id.name);
            idView=courierInfoView.findViewById(R.id.id);
            dutyView=courierInfoView.findViewById(R.id.duty);
            unitNameView=courierInfoView.findViewById(R.id.unitName);
            callButton=courierInfoView.findViewById(R.id.call);
            totalBillView=analyzeView.findViewById(R.id.total_bill);
            deptRankingView=analyzeView.findViewById(R.id.dept_ranking);
            minRankingView=analyzeView.findViewById(R.id.min_ranking);
            bigRankingView=analyzeView.findViewById(R.id.big_ranking);
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }
    // resets the location tracks and playback controls when switching tabs
    private void resetLocusFragment(){
        // Resets playback by writing the fragment's public fields directly; if the marker or lines
        // are null, the catch skips the remaining steps.
        if(locusFragment!=null){
            try {
                locusFragment.currentIndex=0;
                locusFragment.playState=3;
                locusFragment.smoothMoveMarker.destroy();
                locusFragment.playOrPauseText.setText("暂停");
                locusFragment.playOrPauseText.setBackgroundResource(R.drawable.shape_blue_background);
                locusFragment.playOrPauseText.setTextColor(getResources().getColor(R.color.white));
                locusFragment.playOrPauseText.setVisibility(View.GONE);
                locusFragment.playbackText.setText("回放");
                locusFragment.playbackText.setBackgroundResource(R.drawable.shape_search_background);
                locusFragment.playbackText.setTextColor(getResources().getColor(R.color.font_color_locus));
                locusFragment.smoothMoveMarker.destroy();
                locusFragment.playing=false;
                locusFragment.reverseStartIndex =0;
                locusFragment.trackLine.remove();
                locusFragment.dottedLine.remove();
                // Marks the track for redrawing, since its lines were removed above.
                needDrawTrack=true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Clears the container and hides all panels so that exactly one is added back below.
        courierInfoLayout.removeAllViews();
        analyzeView.setVisibility(View.GONE);
        courierInfoView.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        switch (i){
            case 1:
                // Each tab selection sends a statistics event named after the tab.
                reportTrackEvent("快递员详情");
                Log.d(logTag, "onPageSelected: 这应该是详情界面才对  "+i);
                detailView.setVisibility(View.VISIBLE);
                courierInfoLayout.addView(detailView);
                // Leaving the track tab stops playback and removes the drawn lines.
                resetLocusFragment();
                break;
            case 2:
                reportTrackEvent("快递员分析");
                analyzeView.setVisibility(View.VISIBLE);
                courierInfoLayout.addView(analyzeView);
                resetLocusFragment();
                break;
            case 0:
                reportTrackEvent("快递员轨迹");
                Log.d(logTag, "onPageSelected:这应该是第一个地图页面才对  "+i);
                courierInfoView.setVisibility(View.VISIBLE);
                courierInfoLayout.addView(courierInfoView);
                // This branch needs a non-null duty list, unlike the courier-info callback, which
                // falls back on an exception.
                if(courierBean!=null&&courierBean.getData()!=null&&courierBean.getData().getDutyDeptList()!=null){
                    CourierBean.DataBean data = courierBean.getData();
                    String id=data.getCourierCode();
                    String name=data.getCourierName();
                    String unitName=data.getDeptName();
                    mobileNo=data.getMobileNo();
                    nameView.setText(null==name?"姓名  ":(name+" "));
                    idView.setText(null==id?"  工号":("  "+id));
                    unitNameView.setText(null==unitName?"获取单位名称失败":unitName);
                    avatarView.setImageResource(data.isPda()?(R.mipmap.avatar_on):(R.mipmap.avatar_off));
                    lowFlagView.setImageResource(data.isLow30()?(R.mipmap.oval17copy2):(R.mipmap.oval17copy));
                    if(!data.getDutyDeptList().isEmpty()){
                        String area=data.getDutyDeptList().get(0).getRegionsname();
                        dutyView.setText(area);
                    }else{
                        dutyView.setText("--");
                    }

                }
                Log.d(logTag, "onPageSelected:");
                // Replays the stored beans so the fragment redraws after resetLocusFragment
                // cleared it.
                if(delayBean!=null){
                    locusFragment.setDelayBean(delayBean);
                }
                if(locusBean!=null){
                    locusFragment.onLocusLoaded(locusBean);
                    Log.e(logTag, "setLocusData: 3");
                }
                if(orderBean!=null){
                    locusFragment.setOrderBean(orderBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Only R.id.finish is handled; it closes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;

        }

    }

    /*
     * prompts permission to access cell functions
     */
    private void showCallPermissionDialog(){
        // Cannot be cancelled, so the user must choose; the positive button requests CALL_PHONE
        // with request code 321.
        new AlertDialog.Builder(this).setTitle("电话权限不可用").
                setMessage("拨打电话需要相关权限,请授权；\n否则，您将无法正常使用拨打电话功能").
                setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(LocusActivity.this,permissions,321);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    /*
    * generic method for call retrofit api to report user interface interactions
    */
    private void reportTrackEvent(String pageId){
        // Fire and forget: both callbacks are empty, so failures are not reported.
        RetrofitClient.getApiService().reportStatistics(requestHeaders, true, "实时位置", pageId, "", "").enqueue(new Callback<StatisticsBean>() {
            @Override
            public void onFailure(Call<StatisticsBean> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<StatisticsBean> call, Response<StatisticsBean> response) {

            }
        });
    }

    
    /**
     * Fills the detail panel from a bean passed in by the caller. Mileage is divided by 1000
     * before being shown in km (2500 gives "2.50km"), and times are divided by 3600 before being
     * shown in hours (5400 gives "1.50h").
     */
    public void showDetailData(DetailListBean detailListBean) {
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        DetailListBean.DataBean data = detailListBean.getData();
        totalMileageView.setText(data.getTotalMieage()==0? "0km":(decimalFormat.format(data.getTotalMieage()/1000.0))+"km");
        inAreaMileageView.setText(data.getInsideMileage()==0? "区内:0km":("区内:"+ (decimalFormat.format(data.getInsideMileage()/1000.0))));
        outAreaMileageView.setText(data.getOutsideMieage()==0? "区外:0km":("区外:"+ (decimalFormat.format(data.getOutsideMieage()/1000.0))));
        totalTimeView.setText((decimalFormat.format(data.getTotalTime()/3600.0F))+"h");
        inAreaTimeView.setText(("区内:"+ (decimalFormat.format(data.getInsideTime()/3600.0F))));
        outAreaTimeView.setText(("区外:"+(decimalFormat.format(data.getOutsideTime()/3600.0F))));
        int totalDelay=0;
        int inAreaDelay=0;
        // Only entries of type "1" count as delay. Example: 90 in area and 30 outside give total
        // 120 as "2.00h", in-area "1.50" and out-area "0.50".
        for (DetailListBean.DataBean.DetailsListBean detailsListBean : detailListBean.getData().getDetailsList()) {
            if("1".equals(detailsListBean.getType())){
                totalDelay+=detailsListBean.getDuration();
                if(detailsListBean.isIsinside()){
                    inAreaDelay+=detailsListBean.getDuration();
                }
            }
        }
        // Out-of-area delay is derived as the remainder rather than summed separately.
        int outAreaDelay=(totalDelay-inAreaDelay);
        // The float cast avoids integer division; without it 90/60 would give 1 instead of 1.5.
        delayTimeView.setText(totalDelay==0? "0h":(decimalFormat.format((float) totalDelay/60)+"h"));
        inAreaDelayView.setText(inAreaDelay==0? "区内:0":("区内:"+(decimalFormat.format((float) inAreaDelay/60))));
        outAreaDelayView.setText(outAreaDelay==0? "区外:0":("区外:"+ (decimalFormat.format((float) outAreaDelay/60))));
    }

    /*
    * implementation of the dial function
    */
    public void callCourier(String phone) {
        // From Android M, CALL_PHONE is a runtime permission; without it the dialog is shown
        // instead of dialing. ACTION_CALL places the call directly rather than opening the dialer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions=new String[]{Manifest.permission.CALL_PHONE};
            int checkcall= ContextCompat.checkSelfPermission(this, permissions[0]);
            if(checkcall!= PackageManager.PERMISSION_GRANTED){
                showCallPermissionDialog();
            }else{
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(i);

            }
        }else{
            Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(i);
        }
    }

    public CourierBean.DataBean getCourierData() {
        return courierData;
    }

    /**
     * A null bean or null data shows dash placeholders; otherwise the total gets a ticket-count
     * suffix.
     */
    public void showRankingData(RankingBean rankingBean) {
        if((null!=rankingBean)&&(null!=rankingBean.getData())){
            totalBillView.setText((rankingBean.getData().getRdNum()+"票"));
            deptRankingView.setText(""+ rankingBean.getData().getBusiness());
            minRankingView.setText(""+ rankingBean.getData().getSmall());
            bigRankingView.setText(""+ rankingBean.getData().getBig());
        }else{
            totalBillView.setText(" - -");
            deptRankingView.setText(" - -");
            minRankingView.setText(" - -");
            bigRankingView.setText(" - -");
        }
    }

    /**
     * Expects a bean with non-null data, and shows the total without a suffix.
     */
    public void showRankingSummary(RankingBean rankingBean) {
        totalBillView.setText(""+rankingBean.getData().getRdNum());
        deptRankingView.setText(""+rankingBean.getData().getBusiness());
        minRankingView.setText(""+rankingBean.getData().getSmall());
        bigRankingView.setText(""+rankingBean.getData().getBig());
    }

    public void setCourierData(CourierBean.DataBean data) {
        this.courierData = data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.call:
                // TextUtils.isEmpty treats an empty number as missing too, not only null.
                if(!TextUtils.isEmpty(mobileNo)){
                    callCourier(mobileNo);
                }else{
                    ToastUtil.showToast("未成功获取到快递员电话");
                }
                break;
        }
    }

    private void onDelayDataLoaded(DelayBean delayBean){

    }
}
