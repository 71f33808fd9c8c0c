/*
 * Searches organisations by the text typed into a search box and lets the user pick a camera under
 * one of them, returning the choice to the calling screen. Each text change schedules a SearchTask
 * on the main-thread handler; the task calls searchOrgs, which fills orgList. Tapping an
 * organisation row adds a nested device list under it and calls loadDevicesByOrg, whose result
 * showDevices puts into deviceList. Network callbacks arrive off the UI thread, so every list or
 * view change is posted back through handler. The back arrow, the cancel text and the back key all
 * end the screen with RESULT_CANCELED.
 */
package com.brilarix.app.addressbook.isdm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.BaseTempActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.isdm.adapter.VideoAdapter;
import com.brilarix.app.addressbook.isdm.adapter.SearchOrgAdapter;
import com.brilarix.app.addressbook.isdm.bean.AudioInfoBean;
import com.brilarix.app.addressbook.isdm.bean.DeviceInfoBean;
import com.brilarix.app.addressbook.isdm.bean.IsdmSearchBean;
import com.brilarix.app.addressbook.isdm.bean.SearchOrgbean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.e_2;

import f.f.a.c.a.c_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayBackSearchActivity extends BaseTempActivity {

    ImageView backFinishView;
    TextView titleView;
    LinearLayout titleLayout;
    EditText searchEdit;
    RecyclerView recyclerView;
    TextView cancelText;
    ImageView clearIcon;
    RelativeLayout historyLayout;
    /**
     * Replaced with a new list on every organisation tap, so it belongs to the most recently
     * tapped row; showDevices fills it.
     */
    List<DeviceInfoBean> deviceList;
    private String empCode;
    private String deptSeq;
    private String psnLevel;
    private String token;
    protected LinearLayoutManager layoutManager;
    private SearchOrgAdapter orgAdapter;
    private List<SearchOrgbean.DataBean> orgList;
    private VideoAdapter deviceAdapter;

    private ArrayAdapter<String> suggestionAdapter;

    private PopupWindow popupWindow;
    /**
     * Built by showDevices from the camera code of deviceList.get(selectedIndex), which is the
     * first camera after reordering.
     */
    private String rtspUrl = "";
    private String serverHost = "203.0.113.10";
    private int serverPort = 6714;
    private int currentPage = 1;
    private String encodeDevIndexCode;
    private String pendingDeviceCode;
    private boolean pendingFlag;

    private ArrayList<DeviceInfoBean> cachedDevices = new ArrayList<>();
    /**
     * Reset to 0 by showDevices, so rtspUrl always uses the first camera in deviceList.
     */
    private int selectedIndex = 0;
    // Debounced search, posted after the search text changes
    private SearchTask searchTask = new SearchTask();
    /**
     * Created while the activity is being built on the main thread, so both the debounced
     * SearchTask and the posted OkHttp results run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback_search;
    }

    /**
     * orgAdapter holds the orgList instance itself, so searchOrgs only clears and refills that
     * list and calls notifyDataSetChanged; assigning a new list would leave the adapter showing
     * the old one.
     */
    @Override
    public void initParams() {
        orgList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        backFinishView = findViewById(R.id.iv_back_finish);
        titleView = findViewById(R.id.tv_back_title_view);
        titleLayout = findViewById(R.id.ll_back_titles);
        searchEdit = findViewById(R.id.edittext_back);
        recyclerView = findViewById(R.id.recyclerview_back);
        cancelText = findViewById(R.id.tv_back_cancel);
        clearIcon = findViewById(R.id.iv_back_cancel);
        historyLayout = findViewById(R.id.rl_back_hisotry);
        recyclerView.setLayoutManager(layoutManager);
        orgAdapter = new SearchOrgAdapter(orgList);
        recyclerView.setAdapter(orgAdapter);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initViews() {

    }

    /**
     * Every value read here is placed straight into request URLs, and token is also sent as a
     * header; if an extra is absent, the string "null" ends up in the query.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        empCode = getIntent().getStringExtra("empCode");
        deptSeq = getIntent().getStringExtra("deptseq");
        psnLevel = getIntent().getStringExtra("psnlevel");
        token = getIntent().getStringExtra("token");
    }

    @Override
    public void initEvents() {
        backFinishView.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //搜索框的内容改变 , 异步搜索
                handler.removeCallbacks(searchTask);
                handler.postDelayed(searchTask, 1000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        orgAdapter.setOnItemClickListener(new c_2.k() {
            @Override
            public void onItemClick(c_2 adapter, View view, int position) {
                if (orgList.size() > 0) {
                    deviceList = new ArrayList<>();
                    // A final copy is needed because the anonymous click listener below can only
                    // capture final locals; it keeps pointing at this tap's list even after a
                    // later tap replaces the deviceList field.
                    final List<DeviceInfoBean> itemDevices = deviceList;

                    LinearLayout mll_playblankview = view.findViewById(R.id.playbackadditem);
                    // The container's tag records its state: a missing tag or 1 means collapsed, 2
                    // means expanded with a device list attached.
                    int tag;
                    if (mll_playblankview.getTag() != null) {
                        tag = (int) mll_playblankview.getTag();
                    } else {
                        tag = 1;
                    }

                    RecyclerView mRv_equipment = new RecyclerView(view.getContext());
                    deviceAdapter = new VideoAdapter(deviceList);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
                    mRv_equipment.setLayoutManager(linearLayoutManager);
                    mRv_equipment.setAdapter(deviceAdapter);
                    // Runs on every tap, including a tap that collapses the row, so collapsing
                    // still sends a device request.
                    loadDevicesByOrg(orgList.get(position).getOrgid());

                    if (tag == 1) {
                        mll_playblankview.addView(mRv_equipment);
                        // Tag 101 lets the collapse branch find this nested list later, since no
                        // reference to it is kept.
                        mRv_equipment.setTag(101);
                        mll_playblankview.setTag(2);
                        deviceAdapter.setOnItemClickListener(new c_2.k() {
                            @Override
                            public void onItemClick(c_2 adapter, View view, int position) {
                                // Returns the tapped camera's index code and name to the caller
                                // under the playback keys and closes the search screen.
                                if (itemDevices.size() > 0) {
                                    //点击播放
                                    //设备序列号
                                    Intent intent = new Intent();
                                    intent.putExtra("playbackuuid",itemDevices.get(position).getCameraIndexCode());
                                    intent.putExtra("playbackcameraName",itemDevices.get(position).getCameraName());
                                    setResult(PlayBackNewActivity.RESULT_PLAYBACK_SELECTED, intent);
                                    finish();
                                }
                            }
                        });
                    } else {
                        // The search starts from the tapped row view, so only the nested list
                        // inside this row is found and removed.
                        View viewWithTag = view.findViewWithTag(101);
                        mll_playblankview.removeView(viewWithTag);
                        mll_playblankview.setTag(1);
                    }
                }
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the soft keyboard
                // for the focused window so the results are not covered.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_finish) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.tv_back_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.iv_back_cancel) {
            // Emptying the text fires the TextWatcher, so an empty-query search is scheduled after
            // the usual delay.
            searchEdit.setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled here so the back key gives the same RESULT_CANCELED result as the on-screen back
        // and cancel controls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class SearchTask implements Runnable {

        @Override
        public void run() {
            // Moves the cursor to the end of non-empty text and shows the clear icon only when
            // there is something to clear.
            if (StringUtils.isNotEmpty(searchEdit.getText().toString())) {
                searchEdit.setSelection(searchEdit.getText().toString().length());
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                clearIcon.setVisibility(View.INVISIBLE);
            }
            recyclerView.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            //执行搜索操作
            searchOrgs(searchEdit.getText().toString());
        }
    }

    /**
     * Sends one GET for page 1 of organisations matching query; on success the results replace
     * orgList, otherwise the list is emptied and a no-data toast is shown.
     */
    private void searchOrgs(final String query) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", token);
        String encodedQuery;
        // Encoding keeps spaces, ampersands and non-ASCII characters from splitting the query
        // string; if UTF-8 were unsupported the raw text would be used.
        try {
            encodedQuery = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedQuery = query;
        }
        String url = NetConstants.ISDM_SEARCH_ORG_URL + "?" + "empCode=" + empCode + "&userId=" + IApplication.userName + "&searchInfo=" + encodedQuery + "&deptseq=" + deptSeq + "&psnlevel=" + psnLevel + "&token=" + token + "&mark=1" + "&nowPage=1";
        Call call = OkHttpUtils.buildCallWithHeaders(url, headers);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure on a worker thread, so the toast is posted to the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                e_2.c("搜索营业部返回" + result);
                try {
                    JSONObject resultjson = new JSONObject(result);
                    // A response is treated as data only when its error field equals "01"; any
                    // other value, or no error field, clears the list.
                    if (resultjson.has("error") && "01".equals(resultjson.getString("error"))) {
                        final SearchOrgbean searchOrgbean = new Gson().fromJson(result, SearchOrgbean.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing before adding replaces the previous results instead of
                                // adding to them, and this runs on the UI thread, where the
                                // adapter reads the list.
                                orgList.clear();
                                orgList.addAll(searchOrgbean.getData());
                                orgAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                orgList.clear();
                                orgAdapter.notifyDataSetChanged();
                                ToastAlone.show(PlayBackSearchActivity.this, "暂无数据", 0);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed, so the list keeps the results
                    // of the previous search and no message is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the cameras of one organisation and hands them to showDevices; an empty device list,
     * a non-"01" error or unparsable JSON each give a no-data toast.
     */
    private void loadDevicesByOrg(String voorgid) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", token);
        // The list and adapter are captured when the request starts, so the reply fills the nested
        // list of the row that was tapped even if another tap has since replaced the fields.
        final List<DeviceInfoBean> requestList = deviceList;
        final VideoAdapter requestAdapter = deviceAdapter;
        String url = NetConstants.ISDM_ORG_DEVICE_URL + "?" + "orgId=" + voorgid + "&userId=" + IApplication.userName + "&token=" + token;
        Call call = OkHttpUtils.buildCallWithHeaders(url, headers);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(e.getMessage());
                    }

                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject resultjson = new JSONObject(result);
                    if (resultjson.has("error") && "01".equals(resultjson.getString("error"))) {
                        final IsdmSearchBean isdmSearchBean = new Gson().fromJson(result, IsdmSearchBean.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update once the screen is closing, for example after a
                                // camera has already been picked.
                                if (PlayBackSearchActivity.this != null && !PlayBackSearchActivity.this.isFinishing()) {
                                    if (isdmSearchBean.getDeviceInfo().size() > 0) {
                                        deviceList = requestList;
                                        // Restoring both fields first is needed because
                                        // showDevices works on the deviceList and deviceAdapter
                                        // fields, not on parameters.
                                        deviceAdapter = requestAdapter;
                                        showDevices(isdmSearchBean.getAudioInfo(), isdmSearchBean.getDeviceInfo());
                                    } else {
                                        ToastAlone.show(PlayBackSearchActivity.this, "暂无数据", 0);
                                    }
                                }
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastAlone.show(PlayBackSearchActivity.this, "暂无数据", 0);
                            }

                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastAlone.show(PlayBackSearchActivity.this, "暂无数据", 0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills deviceList with the returned cameras, moves the one matching the audio info's camera
     * to the front and builds rtspUrl from the first entry; it expects at least one device, which
     * its only caller checks.
     */
    private void showDevices(AudioInfoBean audioInfoBean, List<DeviceInfoBean> deviceInfoBean) {
        encodeDevIndexCode = audioInfoBean.getEncodeDevIndexCode();
        // Clearing first makes a repeated call replace the list rather than append to it.
        deviceList.clear();
        selectedIndex = 0;
        deviceList.addAll(deviceInfoBean);
        // A match is removed and put back at index 0. Example: cameras A, B, C with B matching the
        // audio info; at i = 1 B is removed, leaving A, C, then inserted at the front, giving B,
        // A, C.
        for (int i = 0; i < deviceList.size(); i++) {
            if (audioInfoBean.getCameraIndexCode().equals(deviceList.get(i).getCameraIndexCode())) {
                DeviceInfoBean deviceInfo = deviceList.get(i);
                deviceList.remove(i);
                deviceList.add(0, deviceInfo);
            }
        }
        // The adapter refresh makes the nested RecyclerView under the tapped row show the new
        // cameras.
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
        // The camera code from the first list entry is inserted into a fixed stream address with a
        // sub-stream over TCP and fixed stream parameters.
        rtspUrl = "rtsp://203.0.113.10:556/realplay://" + deviceList.get(selectedIndex).getCameraIndexCode() + ":SUB:TCP?cnid=1&pnid=0&token=&auth=100&redirect=0&transcode=0&resolution=2&bitrate=100&framerate=10&videotype=2&systemformat=2";
    }
}
