/*
 * Shows today's timeline for the courier of the hosting LocusActivity, and hands the same response
 * to that activity's detail panel. onCreateView fills the request headers and wires the
 * RecyclerView to the shared details list through TimeLineAdapter. It then starts one asynchronous
 * detail request. A usable response replaces the list contents, refreshes the adapter and passes
 * the full body to the activity.
 */
package com.brilarix.app.addressbook.rvds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.rvds.activity.LocusActivity;
import com.brilarix.app.addressbook.rvds.adapter.TimeLineAdapter;
import com.brilarix.app.addressbook.rvds.bean.DetailListBean;
import com.brilarix.app.addressbook.rvds.util.RetrofitUtil.RetrofitClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 详情: 当天的时间线, 里程/时长/滞留汇总显示在 LocusActivity 的详情面板
 */
public class DetailFragment extends BaseFragment {
    /**
     * Shared by reference with the adapter, so it is changed in place and never replaced.
     */
    private final List<DetailListBean.DataBean.DetailsListBean> details = new ArrayList<>();
    private final Map<String, String> headers = new HashMap<>();
    private TimeLineAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The headers are put again on each onCreateView; the keys are fixed, so a repeat
        // overwrites the values and adds no entries.
        headers.put("loginName", IApplication.userName);
        headers.put("X-RDVS-APP-CODE", "YOUR_APP_CODE");
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.time_line);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TimeLineAdapter(details, getContext());
        recyclerView.setAdapter(adapter);
        loadDetail();
        return view;
    }

    private void loadDetail() {
        // Requires a LocusActivity host; its courierCode selects whose timeline is fetched.
        LocusActivity locusActivity = (LocusActivity) getActivity();
        // Today's date in the device time zone, as eight digits: year, month, day.
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        RetrofitClient.getApiService().getDetailList(headers, locusActivity.courierCode, date).enqueue(new Callback<DetailListBean>() {
            @Override
            public void onResponse(Call<DetailListBean> call, Response<DetailListBean> response) {
                DetailListBean body = response.body();
                // An unsuccessful, empty or list-less response leaves the shown timeline and the
                // activity panel as they were.
                if (!response.isSuccessful() || body == null || body.getData() == null || body.getData().getDetailsList() == null) {
                    return;
                }
                details.clear();
                details.addAll(body.getData().getDetailsList());
                adapter.notifyDataSetChanged();
                locusActivity.showDetailData(body);
            }

            @Override
            public void onFailure(Call<DetailListBean> call, Throwable t) {
            }
        });
    }
}
