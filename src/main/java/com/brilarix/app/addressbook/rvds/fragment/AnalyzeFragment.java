/*
 * Shows a courier's analysis screen by firing four asynchronous Retrofit requests (battery,
 * ranking, mileage, delay) as soon as the view is inflated, each sharing one parameter map and the
 * courier code read from the hosting LocusActivity. Each callback writes its result into the
 * inflated text views or two donut charts, except ranking, which is handed back to the activity to
 * draw. Mileage and duration arrive as unit-suffixed strings that are parsed into an inside-area
 * percentage for the charts. Delay data fills up to three ranked rows each for stay points, time
 * slots and gathering counts. Failed or empty responses fall back to " - -" placeholders or a 0%
 * battery line, and view writes sit in try blocks that print rather than rethrow.
 */
package com.brilarix.app.addressbook.rvds.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.activity.DelayActivity;
import com.brilarix.app.addressbook.rvds.activity.LocusActivity;
import com.brilarix.app.addressbook.rvds.bean.AvgBatteryBean;
import com.brilarix.app.addressbook.rvds.bean.DelayAnalyzeBean;
import com.brilarix.app.addressbook.rvds.bean.MileageBean;
import com.brilarix.app.addressbook.rvds.bean.RankingBean;
import com.brilarix.app.addressbook.rvds.util.RetrofitUtil.RetrofitClient;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import f.j.a.a.e.b.e_2;
import f.j.a.a.e.b.i_2;
import f.j.a.a.i.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by a LocusActivity: initViews casts getActivity() to it, and the loaders and
 * openDelayHistory read its public courierCode field.
 */
public class AnalyzeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The text view fields below are assigned in onCreateView only after initViews has already
     * started the requests, and the async callbacks write into them.
     */
    TextView batteryText;
    TextView historyButton;
    TextView totalMileageText;
    TextView totalDurationText;
    TextView insideMileageText;
    TextView outsideMileageText;
    TextView insideDurationText;
    TextView outsideDurationText;
    /**
     * Both charts are looked up in initViews; setupPieChart draws mileagePieChart with type 0 and
     * durationPieChart with type 2.
     */
    private PieChart mileagePieChart;
    private PieChart durationPieChart;
    TextView totalCountText;
    TextView avgDayCountText;
    TextView avgDurationText;
    ImageView historyImage;
    TextView countOneText;
    TextView countTwoText;
    TextView countThreeText;
    TextView addressOneText;
    TextView addressTwoText;
    TextView addressThreeText;
    TextView hiddenLabel;
    TextView timeOneText;
    TextView timeTwoText;
    TextView timeThreeText;
    TextView togetherText;
    TextView togetherRankingOneText;
    TextView togetherRankingTwoText;
    TextView togetherRankingThreeText;
    /**
     * Cached in initViews; supplies courierCode to every request and receives the ranking result.
     */
    private LocusActivity locusActivity;

    /**
     * Set in loadAllData before any request starts, so it is ready when updateDelay resolves
     * stay-point coordinates into address text.
     */
    private IApplication appInstance;
    /**
     * One map shared by all four API calls; loadAllData puts the login name and an app code into
     * it before the calls are enqueued, and a later call overwrites the same two keys.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Last delay response that had data, stored by updateDelay; stays null until one arrives and
     * is read by openDelayHistory.
     */
    private DelayAnalyzeBean delayData;
    private static final String TAG="AnalyzeFragment";
    // 更新里程数据
    private void updateMileage(MileageBean mileageBean) {


            // A null body or null data drops to the else branch, which shows placeholders and
            // full-ring charts instead.
            if(mileageBean!=null&&mileageBean.getData()!=null){
                MileageBean.DataBean data = mileageBean.getData();
                // 里程以 km 结尾, 时长以 h 结尾
                String totalMileage = data.getTotalMileage();
                String totalDuration = data.getTotalDuration();
                String insideMileage = data.getInsideMileage();
                String outsideMileage = data.getOutsideMileage();
                String insideDuration = data.getInsideDuration();
                String outsideDuration = data.getOutsideDuration();
                // If the total text view is not bound yet, the update is skipped entirely,
                // including both charts.
                try {if (totalMileageText == null)
                    return;
                    // An empty or null value shows " - -"; otherwise the server string is shown as
                    // is, unit suffix included.
                    totalMileageText.setText(TextUtils.isEmpty(totalMileage)?" - -":totalMileage);
                    totalDurationText.setText(TextUtils.isEmpty(totalDuration)?" - -":totalDuration);
                    // Inside and outside lines carry an area prefix, so "3.2km" becomes "区内:3.2km"
                    // and an empty value becomes "区内: - -".
                    insideMileageText.setText(TextUtils.isEmpty(insideMileage)?"区内: - -":"区内:"+insideMileage);
                    outsideMileageText.setText(TextUtils.isEmpty(outsideMileage)?"区外: - -":"区外:"+outsideMileage);
                    insideDurationText.setText(TextUtils.isEmpty(insideDuration)?"区内: - -":"区内:"+insideDuration);
                    outsideDurationText.setText(TextUtils.isEmpty(outsideDuration)?"区外: - -":"区外:"+outsideDuration);
                    // Each chart gets the inside share of its total as a whole percentage; the raw
                    // strings, not the displayed labels, are what computePercent parses.
                    setupPieChart(mileagePieChart, 0,computePercent(totalMileage,insideMileage,true));
                    setupPieChart(durationPieChart, 2,computePercent(totalDuration,insideDuration,false));
            } catch (Exception e) {
                e.printStackTrace();
            }
            }else {
            // In this branch the inside and outside labels get no area prefix, and both charts
            // receive 100, so the first slice is 0 and the second fills the ring.
            try {
            totalMileageText.setText(" - -");
            totalDurationText.setText(" - -");
            insideMileageText.setText(" - -");
            outsideMileageText.setText(" - -");
            insideDurationText.setText(" - -");
            outsideDurationText.setText(" - -");
            setupPieChart(mileagePieChart, 0,100);
            setupPieChart(durationPieChart, 2,100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    /**
     * Builds the chart's data set from the entries setupPieChart prepared; colors are applied to
     * entries by position, so the first entry (the remaining share) gets the first color and the
     * value share gets the second.
     */
    private void fillPieData(ArrayList<PieEntry> yVals1, PieChart pieChart, int type) {
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        ArrayList<Integer> integers = new ArrayList<>();
        if (type == 2) {
            // Alpha 0 makes the first slice fully transparent, so only the value share is visibly
            // drawn; type 2 selects "#49B1B3" and other types "#38ADFF" for that share.
            integers.add(Color.argb(0, 0, 0, 0));
            integers.add(Color.parseColor("#49B1B3"));
        }else {
            integers.add(Color.argb(0, 0, 0, 0));
            integers.add(Color.parseColor("#38ADFF"));
        }
        integers.add(a.d());
        dataSet.setColors(integers);
        ChartData<i_2> data = new PieData(dataSet);
        data.setValueFormatter(new f.j.a.a.c.i_2());
        data.setValueTextSize(11f);
        // -1 is 0xFFFFFFFF, opaque white, used for the slice value labels.
        data.setValueTextColor(-1);
        pieChart.setData(data);
        pieChart.G(null);

        //        取消按下效果
        List<i_2> datas = ((PieData) pieChart.getData()).getDataSets();
        for(e_2 pieData : datas) {
            pieData.S(false);
        }
        // Forces a redraw so the newly set data appears without waiting for another layout pass.
        pieChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // Both the history image and the history text button lead to the same screen.
        switch (v.getId()) {
            case R.id.intoHistoryDelay:
                openDelayHistory();
                break;
            case R.id.into_history:
                openDelayHistory();
                break;
        }
    }

    private void openDelayHistory() {
        if (delayData != null && delayData.getData() != null) {
            delayData.getData().getStaypintList();
        }else {
            new ArrayList<>();
        }
        // DelayActivity receives only the courier code, under the extra key "courierCode", taken
        // from the hosting LocusActivity.
        Intent intent = new Intent(getContext(), DelayActivity.class);
        intent.putExtra("courierCode",((LocusActivity)getActivity()).courierCode);
        startActivity(intent);
        // Plays the slide-in-from-right animation for the new screen while this one uses the keep
        // animation.
        getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.keep);
    }


    // 加载电量
    private void loadBattery() {
        // Enqueues the average battery request; Retrofit delivers the result to one of the two
        // callbacks below.
        RetrofitClient.getApiService().getAvgBattery(requestParams, locusActivity.courierCode).enqueue(new Callback<AvgBatteryBean>() {
            @Override
            public void onResponse(Call<AvgBatteryBean> call, Response<AvgBatteryBean> response) {
                Log.i(TAG, "onResponse: "+response);
                if(response.isSuccessful()){
                    AvgBatteryBean body = response.body();
                    // Defaults to 0 so a successful response with an empty body still prints a 0%
                    // line.
                    double batteryValue=0;
                    if(body!=null)
                        batteryValue=body.getData();

                    // "%.0f" rounds to a whole number, so 87.6 is shown as "88"; formatting
                    // follows the device's default locale.
                    try {batteryText.setText("近一周开机电量" + String.format("%.0f",batteryValue) + "%(请提醒快递员上班前充满电)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {

                    try {

                        // A non-successful HTTP status shows the same sentence with 0%.
                        batteryText.setText("近一周开机电量" + 0 + "%(请提醒快递员上班前充满电)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AvgBatteryBean> call, Throwable t) {
                try {

                    // Network or conversion failures also show 0%, so the battery line is never
                    // left at its layout default after a response or failure.
                    batteryText.setText("近一周开机电量" + 0 + "%(请提醒快递员上班前充满电)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 加载滞留点
    private void loadDelay() {
        // Enqueues the delay analysis request; all outcomes funnel into updateDelay.
        RetrofitClient.getApiService().getDelayAnalyze(requestParams, locusActivity.courierCode).enqueue(new Callback<DelayAnalyzeBean>() {
            @Override
            public void onResponse(Call<DelayAnalyzeBean> call, Response<DelayAnalyzeBean> response) {
                if (response.isSuccessful()) {
                    DelayAnalyzeBean body = response.body();
                    // A successful response can still have a null body, which updateDelay treats
                    // like a failure.
                    updateDelay(body);

                }else {
                    // Passing null makes updateDelay do nothing, so the delay rows keep whatever
                    // they showed before, unlike the mileage placeholders.
                    updateDelay(null);

                }
            }

            @Override
            public void onFailure(Call<DelayAnalyzeBean> call, Throwable t) {
                updateDelay(null);
            }
        });
    }

    // 加载里程数据
    private void loadMileage() {
        // Enqueues the mileage request; a null argument to updateMileage resets the labels to " -
        // -" and both charts to a full ring.
        RetrofitClient.getApiService().getMileage(requestParams, locusActivity.courierCode).enqueue(new Callback<MileageBean>() {
            @Override
            public void onResponse(Call<MileageBean> call, Response<MileageBean> response) {
                if (response.isSuccessful()) {
                    MileageBean body = response.body();
                    updateMileage(body);
                }else {
                    updateMileage(null);
                }
            }

            @Override
            public void onFailure(Call<MileageBean> call, Throwable t) {
                updateMileage(null);
            }
        });
    }

    // 加载排名
    private void loadRanking() {
        // Ranking is not drawn in this fragment; the body, or null on any failure, goes to
        // LocusActivity.showRankingData.
        RetrofitClient.getApiService().getRanking(requestParams, locusActivity.courierCode).enqueue(new Callback<RankingBean>() {
            @Override
            public void onResponse(Call<RankingBean> call, Response<RankingBean> response) {
                if (response.isSuccessful()) {
                    RankingBean body = response.body();
                    locusActivity.showRankingData(body);
                }else {
                    locusActivity.showRankingData(null);
                }
            }

            @Override
            public void onFailure(Call<RankingBean> call, Throwable t) {
                locusActivity.showRankingData(null);
            }
        });
    }

    /**
     * Returns the inside value as a truncated percentage of the total: flag true strips "km" and
     * flag false strips "h". For example "12.5km" and "5km" parse to 12.5 and 5, giving (5 / 12.5)
     * * 100 = 40.
     */
    private int computePercent(String totalMileage,String insideMileage,boolean flag) {
        int percent = 0;
        String[] mTotalMileage;
        String[] mInsideMileage;

        if (flag) {
            // split keeps the text before the first unit suffix as element 0, which is the number
            // that is parsed.
            mTotalMileage = (totalMileage != null ? totalMileage.split("km") : null);
            mInsideMileage = (insideMileage != null ? insideMileage.split("km") : null);
            double total = 0;
            double inside = 0;
            try {
                // A null string parses as "0"; an empty or non-numeric one such as "" throws
                // NumberFormatException and the method returns 0.
                total = Double.parseDouble((mTotalMileage != null ? mTotalMileage[0] : "0"));
                inside = Double.parseDouble((mInsideMileage != null ? mInsideMileage[0] : "0"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
            Log.d(TAG, "getValue: totalMileage" + total);
            Log.d(TAG, "getValue: insideMileage" + inside);
            // The cast truncates rather than rounds, so 2 of 3 hours gives 66.66... and returns
            // 66.
            percent = (int) ((inside / total) * 100);
            Log.d(TAG, flag+"getValue: " +  percent);
        } else {
            mTotalMileage = totalMileage != null ? totalMileage.split("h") : null;
            mInsideMileage = insideMileage != null ? insideMileage.split("h") : null;
            double total = 0;
            double inside = 0;

            try {
                total = Double.parseDouble(mTotalMileage != null ? mTotalMileage[0] : "0");
                inside = Double.parseDouble(mInsideMileage != null ? mInsideMileage[0] : "0");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
            Log.d(TAG, "getValue:totalMileage " + total);
            Log.d(TAG, "getValue:insideMileage " + inside);
            percent = (int) ((inside / total) * 100);
            Log.d(TAG, flag+"getValue: " +  percent);
        }

        return percent;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs first and already starts the network requests, so the callbacks depend on
        // not running until this method has finished assigning the text view fields below.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.analyze, container, false);
        initViews(inflate);
        batteryText = inflate.findViewById(R.id.battery);
        historyButton = inflate.findViewById(R.id.into_history);
        totalMileageText = inflate.findViewById(R.id.avg_mileage_total);
        totalDurationText = inflate.findViewById(R.id.avg_duration_total);
        insideMileageText = inflate.findViewById(R.id.avg_mileage_inside);
        outsideMileageText = inflate.findViewById(R.id.avg_mileage_outside);
        insideDurationText = inflate.findViewById(R.id.avg_duration_inside);
        outsideDurationText = inflate.findViewById(R.id.avg_duration_outside);
        totalCountText = inflate.findViewById(R.id.total_count);
        avgDayCountText = inflate.findViewById(R.id.avg_day_count);
        avgDurationText = inflate.findViewById(R.id.avg_duration);
        historyImage = inflate.findViewById(R.id.intoHistoryDelay);
        countOneText = inflate.findViewById(R.id.count_one);
        countTwoText = inflate.findViewById(R.id.count_two);
        countThreeText = inflate.findViewById(R.id.count_three);
        addressOneText = inflate.findViewById(R.id.address_one);
        addressTwoText = inflate.findViewById(R.id.address_two);
        addressThreeText = inflate.findViewById(R.id.address_three);
        hiddenLabel = inflate.findViewById(R.id.haha);
        timeOneText = inflate.findViewById(R.id.time_one);
        timeTwoText = inflate.findViewById(R.id.time_two);
        timeThreeText = inflate.findViewById(R.id.time_three);
        togetherText = inflate.findViewById(R.id.hahaha);
        togetherRankingOneText = inflate.findViewById(R.id.together_ranking_one);
        togetherRankingTwoText = inflate.findViewById(R.id.together_ranking_two);
        togetherRankingThreeText = inflate.findViewById(R.id.together_ranking_three);
        // Both clickable views share this fragment's onClick, which routes by view id.
        historyImage.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        return inflate;
    }

    /**
     * Configures one donut chart with a white hole and no rotation, then feeds it two entries
     * built from value, which is expected to be a percentage between 0 and 100.
     */
    private void setupPieChart(PieChart chart, int type,int value) {
        chart.setDrawCenterText(false);
        chart.setDescription("");
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(-1);
        // The hole radius comes from dimension resources: x63 for the duration chart (type 2), x64
        // for the mileage chart.
        chart.setHoleRadius(type==2?getContext().getResources().getDimension(R.dimen.x63):getContext().getResources().getDimension(R.dimen.x64));
        chart.setRotationEnabled(false);
        chart.setTransparentCircleAlpha(0);
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        // The first entry is the remainder and the second the value, so value 40 yields entries 60
        // and 40, with the 60 drawn transparent by fillPieData.
        pieEntries.add(new PieEntry( (100-value), ""));
        pieEntries.add(new PieEntry(value, ""));
        fillPieData(pieEntries, chart, type);
    }

    /**
     * Looks up the charts, caches the host activity and starts loading, so every view creation
     * issues a new set of requests.
     */
    private void initViews(View view) {
        mileagePieChart = view.findViewById(R.id.consume_pie_chart);
        durationPieChart = view.findViewById(R.id.consume_pie_chart_two);
        locusActivity = (LocusActivity) getActivity();
        loadAllData();

    }

    /**
     * Fills the shared parameters and the application reference before enqueuing, since all four
     * requests read requestParams and updateDelay uses appInstance.
     */
    private void loadAllData() {
        requestParams.put("loginName", IApplication.userName);
        requestParams.put("X-RDVS-APP-CODE", "YOUR_APP_CODE");
        appInstance = IApplication.instance;
        loadBattery();
        loadRanking();
        loadMileage();
        loadDelay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Acts only when the response has data; otherwise it changes nothing. Each section (retention,
     * time slots, gatherings) is filled independently, and a list with fewer than three items
     * leaves the remaining rows untouched.
     */
    private void updateDelay(DelayAnalyzeBean analyzeBean) {
        if(analyzeBean!=null&&analyzeBean.getData()!=null){
        // Stored before the sections are drawn, so openDelayHistory sees this response even if a
        // later view write throws.
        delayData = analyzeBean;
        if(analyzeBean.getData().getRetentionTop3()!=null){
        DelayAnalyzeBean.DataBean.RetentionTop3Bean retentionTop3 = null;
        // The three summary values are wrapped in colored font spans through Html.fromHtml; an
        // exception here is printed and the ranked rows below are still attempted.
        try{
        retentionTop3 = analyzeBean.getData().getRetentionTop3();

            //滞留
            //总次数:
            totalCountText.setText(Html.fromHtml("<font color=\"#9B9B9B\">总次数 </font>" + "<font color=\"#F5A563\">" + retentionTop3.getTotal() + " </font>"));
            //日均次数:
            avgDayCountText.setText(Html.fromHtml("<font color=\"#9B9B9B\">日均次数 </font>" + "<font color=\"#F5A563\">" + retentionTop3.getAvgNum() + " </font>"));
            //平均滞留时长:
            avgDurationText.setText(Html.fromHtml("<font color=\"#9B9B9B\">平均滞留时长 </font>" + "<font color=\"#F5A563\">" + retentionTop3.getAvgDuration() + " 小时/次</font>"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Row one is filled only when the list has at least one item; a null item shows " - -" for
        // both count and address.
        if (retentionTop3.getTop3() != null && retentionTop3.getTop3().size() > 0) {
            DelayAnalyzeBean.DataBean.RetentionTop3Bean.Top3Bean top3Bean = retentionTop3.getTop3().get(0);
            if (top3Bean == null) {
                try {
                    countOneText.setText(" - -");
                    addressOneText.setText(" - -");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //一
                try {
                    //次数
                    countOneText.setText(top3Bean.getTimes() + "次");
                    //地址
                    double latitude = top3Bean.getLatitude();
                    double longitude = top3Bean.getLongitude();
                    // Any coordinate below 3 is replaced by 0 before the address lookup, so a
                    // latitude of 1.2 is looked up as 0.
                    if(latitude<3) latitude=0;
                    if(longitude<3) longitude=0;
                    // The address text is written by the application object, which receives the
                    // target view and the coordinate pair.
                    appInstance.showAddressFromLatLng(addressOneText, new LatLng(latitude, longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Row two follows the same rules as row one, using the second list item.
        if (retentionTop3.getTop3() != null && retentionTop3.getTop3().size() > 1) {
            DelayAnalyzeBean.DataBean.RetentionTop3Bean.Top3Bean top3Bean = retentionTop3.getTop3().get(1);
            //二
            if (top3Bean == null) {
                try {
                    countTwoText.setText(" - -");
                    addressTwoText.setText(" - -");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {    //次数
                    countTwoText.setText(top3Bean.getTimes() + "次");
                    //地址
                    double latitude = top3Bean.getLatitude();
                    double longitude = top3Bean.getLongitude();
                    if(latitude<3) latitude=0;
                    if(longitude<3) longitude=0;
                    appInstance.showAddressFromLatLng(addressTwoText, new LatLng(latitude, longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Row three follows the same rules, using the third list item.
        if (retentionTop3.getTop3() != null && retentionTop3.getTop3().size() > 2) {
            DelayAnalyzeBean.DataBean.RetentionTop3Bean.Top3Bean top3Bean = retentionTop3.getTop3().get(2);
            if (top3Bean == null) {
                try {
                    countThreeText.setText(" - -");
                    addressThreeText.setText(" - -");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {    //次数
                    countThreeText.setText(top3Bean.getTimes() + "次");
                    //地址
                    double latitude = top3Bean.getLatitude();
                    double longitude = top3Bean.getLongitude();
                    if(latitude<3) latitude=0;
                    if(longitude<3) longitude=0;
                    appInstance.showAddressFromLatLng(addressThreeText, new LatLng(latitude, longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
        // Time slots are shown as start time and end time joined with "-", one row per list item,
        // up to three.
        if(analyzeBean.getData().getTimeSlotTop3()!=null){
        if (analyzeBean.getData().getTimeSlotTop3().size() > 0) {
            DelayAnalyzeBean.DataBean.TimeSlotTop3Bean timeSlotTop3Bean = analyzeBean.getData().getTimeSlotTop3().get(0);
            if (timeSlotTop3Bean != null) {
                String s = timeSlotTop3Bean.getStartTime() + "-" + timeSlotTop3Bean.getEndTime();
                try {
                    timeOneText.setText(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    timeOneText.setText(" - -");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (analyzeBean.getData().getTimeSlotTop3().size() > 1) {

            DelayAnalyzeBean.DataBean.TimeSlotTop3Bean timeSlotTop3Bean = analyzeBean.getData().getTimeSlotTop3().get(1);
            if (timeSlotTop3Bean != null) {
                try {
                    String s = timeSlotTop3Bean.getStartTime() + "-" + timeSlotTop3Bean.getEndTime();
                    timeTwoText.setText(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    timeTwoText.setText(" - -");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only the first three slots are ever shown; extra items in the list are ignored.
        if (analyzeBean.getData().getTimeSlotTop3().size() > 2) {

            DelayAnalyzeBean.DataBean.TimeSlotTop3Bean timeSlotTop3Bean = analyzeBean.getData().getTimeSlotTop3().get(2);
            if (timeSlotTop3Bean != null) {
                String s = timeSlotTop3Bean.getStartTime() + "-" + timeSlotTop3Bean.getEndTime();
                try {
                    timeThreeText.setText(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    timeThreeText.setText(" - -");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
        // Shows the total gathering count, then up to three ranked entries.
        if(analyzeBean.getData().getTogether()!=null){
        DelayAnalyzeBean.DataBean.TogetherBean together = analyzeBean.getData().getTogether();
            try {
            //聚众分布
            togetherText.setText("聚众分布" + " " + together.getTotal() + "次");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name, count and code lists are read at the same index, but only the name list's size
        // is checked; an index missing from the others throws inside the try, so that row keeps
        // its previous text.
        if(together.getTop3Name()!=null){

        if (together.getTop3Name().size() > 0) {
            // Each row reads as "N次: name (code)", with the count in "#F5A563" and name and code
            // in "#C0C0C0".
            try {                togetherRankingOneText.setText(Html.fromHtml("<font color=\"#F5A563\">" + String.valueOf(together.getTop3Num().get(0)) + "次: </font>" + "<font color=\"#C0C0C0\">" + together.getTop3Name().get(0) + " </font>" + "<font color=\"#C0C0C0\">" + "(" + together.getTop3Code().get(0) + ") </font>"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
        if (together.getTop3Name().size() > 1) {
            try {
                togetherRankingTwoText.setText(Html.fromHtml("<font color=\"#F5A563\">" + String.valueOf(together.getTop3Num().get(1)) + "次: </font>" + "<font color=\"#C0C0C0\">" + together.getTop3Name().get(1) + " </font>" + "<font color=\"#C0C0C0\">" + "(" + together.getTop3Code().get(1) + ") </font>"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (together.getTop3Name().size() > 2) {
            try {                togetherRankingThreeText.setText(Html.fromHtml("<font color=\"#F5A563\">" + String.valueOf(together.getTop3Num().get(2)) + "次: </font>" + "<font color=\"#C0C0C0\">" + together.getTop3Name().get(2) + " </font>" + "<font color=\"#C0C0C0\">" + "(" + together.getTop3Code().get(2) + ") </font>"));

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        }
    }
    }
}
}
