/*
 * Shows live video for one business office. The office and its camera list load from a URL built
 * from Intent extras; for the selected camera the activity fetches a preview URL and plays it on a
 * TextureView through the Hikvision player. The same office load fills two independent text
 * panels, store scores and operating risk, and enables two-way talk when the office has an audio
 * device. Network replies arrive on OkHttp threads and are posted back through a main-thread
 * Handler, while player start calls run on a single background executor. Choosing another office
 * in the search screen reloads everything.
 */
package com.brilarix.app.addressbook.isdm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.BaseTempActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.isdm.adapter.VideoAdapter;
import com.brilarix.app.addressbook.isdm.bean.AudioInfoBean;
import com.brilarix.app.addressbook.isdm.bean.DeviceInfoBean;
import com.brilarix.app.addressbook.isdm.bean.IsdmBean;
import com.brilarix.app.addressbook.isdm.bean.IsdmStoreDetails;
import com.brilarix.app.addressbook.isdm.bean.JsonRootBean;
import com.brilarix.app.addressbook.isdm.bean.PreviewURLBean;
import com.brilarix.app.addressbook.isdm.bean.TalkURLBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;

import f.f.a.c.a.c_2;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 营业部视频监控: 监控点实时预览、语音对讲、网点详情和运营风险, 可切换营业部、进入远程回放
 */
public class IsdmVideoActivity extends BaseTempActivity {

    /**
     * Marks the search screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SEARCH = 1130;

    ImageView finishView;
    TextView titleView;
    ImageView searchView;
    TextureView surfaceView;
    ProgressBar loadingBar;
    TextView cameraNameView;
    ImageView talkView;
    ImageView playbackView;
    RecyclerView cameraRecyclerView;
    TextView storeDetailView;
    TextView riskDetailView;

    /**
     * Query values taken from the launching Intent; searchInfo is later replaced by the deptCode
     * that the search screen returns.
     */
    private String empCode;
    private String searchInfo;
    private String deptSeq;
    private String psnLevel;
    private String mark;
    private String nowPage;
    private String token;

    private List<DeviceInfoBean> cameraList;
    private VideoAdapter cameraAdapter;
    private AudioInfoBean audioInfo;
    /**
     * Index into cameraList of the camera last selected; openPlayback reads it.
     */
    private int selectedIndex;
    private HikVideoPlayer player;
    /**
     * Written only on the main thread, by the talk toggle, the talk status callback and showOrg.
     */
    private boolean isTalking;
    /**
     * One worker thread, so player start calls run in submission order and never overlap; it is
     * shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Every network callback sends its UI work through this main-looper Handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_isdm_video;
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    /**
     * Missing extras stay null and appear as the text null when joined into the request URLs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        empCode = intent.getStringExtra("empCode");
        searchInfo = intent.getStringExtra("searchInfo");
        deptSeq = intent.getStringExtra("deptseq");
        psnLevel = intent.getStringExtra("psnlevel");
        mark = intent.getStringExtra("mark");
        nowPage = intent.getStringExtra("nowPage");
        token = intent.getStringExtra("token");
    }

    @Override
    public void initParams() {
        finishView = findViewById(R.id.iv_finish);
        titleView = findViewById(R.id.tv_title_view);
        searchView = findViewById(R.id.iv_search);
        surfaceView = findViewById(R.id.isdm_surface);
        loadingBar = findViewById(R.id.iv_loading);
        cameraNameView = findViewById(R.id.tv_camera_name);
        talkView = findViewById(R.id.iv_talk);
        playbackView = findViewById(R.id.iv_playback);
        cameraRecyclerView = findViewById(R.id.rv_cameras);
        storeDetailView = findViewById(R.id.tv_store_detail);
        riskDetailView = findViewById(R.id.tv_risk_detail);

        // The adapter holds this same list, so it is cleared and refilled in place and the adapter
        // is notified, never replaced.
        cameraList = new ArrayList<>();
        cameraRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cameraAdapter = new VideoAdapter(cameraList);
        cameraRecyclerView.setAdapter(cameraAdapter);
        // One player instance serves both preview and talk for the activity's lifetime.
        player = HikVideoPlayerFactory.provideHikVideoPlayer();
    }

    @Override
    public void initViews() {
        finishView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        talkView.setOnClickListener(this);
        playbackView.setOnClickListener(this);
        // Tapping a row switches the preview to that camera.
        cameraAdapter.setOnItemClickListener(new c_2.k() {
            @Override
            public void onItemClick(c_2 adapter, View view, int position) {
                selectCamera(position);
            }
        });
    }

    @Override
    public void initEvents() {
        // The first office load starts the whole chain: office, store details, risk and the first
        // camera's preview.
        loadOrgVideo();
    }

    /**
     * The token is sent both as this header and as a query parameter on each request.
     */
    private HashMap<String, String> tokenHeader() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", token);
        return headers;
    }

    /**
     * Returns null for malformed JSON, and Gson also gives null for an empty body, so each caller
     * has a single failure case to handle.
     */
    private <T> T parseJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 营业部和它的监控点
     */
    private void loadOrgVideo() {
        String url = NetConstants.ISDM_ORG_VIDEO_URL + "?empCode=" + empCode + "&userId=" + IApplication.userName
                + "&searchInfo=" + searchInfo + "&deptseq=" + deptSeq + "&psnlevel=" + psnLevel
                + "&mark=" + mark + "&nowPage=" + nowPage + "&token=" + token;
        OkHttpUtils.buildCallWithHeaders(url, tokenHeader()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> ToastUtil.show(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing runs on the OkHttp thread; showOrg treats a null result as no data.
                final IsdmBean isdmBean = parseJson(response.body().string(), IsdmBean.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showOrg(isdmBean);
                    }
                });
            }
        });
    }

    private void showOrg(IsdmBean isdmBean) {
        // Talk and playback are stopped first, so switching offices never leaves the previous
        // office's audio or video running.
        if (isTalking) {
            player.stopVoiceTalk();
        }
        player.stopPlay();
        isTalking = false;
        cameraList.clear();
        // A null reply, no org info or no cameras all clear the list and show the no-data toast;
        // the title, audio info and detail panels keep their earlier contents.
        if (isdmBean == null || isdmBean.getOrgInfo() == null || isdmBean.getDeviceInfo() == null
                || isdmBean.getDeviceInfo().isEmpty()) {
            cameraAdapter.notifyDataSetChanged();
            ToastUtil.show("暂无数据");
            return;
        }
        titleView.setText(isdmBean.getOrgInfo().getOrgname());
        audioInfo = isdmBean.getAudioInfo();
        // Talk is enabled only when the office reports an audio device.
        talkView.setEnabled(audioInfo != null);
        cameraList.addAll(isdmBean.getDeviceInfo());
        // Both detail requests run alongside the preview request and update separate views, so the
        // order their replies arrive in doesn't matter.
        loadStoreDetails(isdmBean.getOrgInfo().getOrgcode());
        loadRiskDetails(isdmBean.getOrgInfo().getOrgcode());
        // The empty case returned above, so index 0 exists.
        selectCamera(0);
    }

    /**
     * 选中监控点并实时预览
     */
    private void selectCamera(int position) {
        // The highlight moves before the network call, so the list reflects the tap at once.
        selectedIndex = position;
        cameraAdapter.setSelectedPosition(position);
        cameraAdapter.notifyDataSetChanged();
        final DeviceInfoBean camera = cameraList.get(position);
        cameraNameView.setText(camera.getCameraName());
        // The spinner is hidden by whichever path ends the attempt: request failure, bad preview
        // reply, start failure or the player's status callback.
        loadingBar.setVisibility(View.VISIBLE);
        String url = NetConstants.ISDM_PREVIEW_URL + "?cameraIndexCode=" + camera.getCameraIndexCode()
                + "&userId=" + IApplication.userName + "&token=" + token;
        OkHttpUtils.buildCallWithHeaders(url, tokenHeader()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    loadingBar.setVisibility(View.GONE);
                    ToastUtil.show(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                PreviewURLBean previewURLBean = parseJson(response.body().string(), PreviewURLBean.class);
                // Success needs code "0" and a data object; anything else, unparsable JSON
                // included, shows the camera-info failure text.
                if (previewURLBean != null && "0".equals(previewURLBean.code) && previewURLBean.data != null) {
                    // Called on the OkHttp thread; startRealPlay moves the surface and playback
                    // work off it.
                    startRealPlay(previewURLBean.data.url);
                } else {
                    handler.post(() -> {
                        loadingBar.setVisibility(View.GONE);
                        ToastUtil.show(getString(R.string.loading_camera_info_failure));
                    });
                }
            }
        });
    }

    private void startRealPlay(final String previewUrl) {
        // Once onDestroy has shut the executor down, late replies return here instead of
        // submitting to it.
        if (executor.isShutdown()) {
            return;
        }
        // The TextureView's surface texture is read and given to the player on the main thread.
        handler.post(() -> player.setSurfaceTexture(surfaceView.getSurfaceTexture()));
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // A false return is handled directly with the player's last error; a true return
                // leaves the outcome to onPlayerStatus.
                if (!player.startRealPlay(previewUrl, new HikVideoPlayerCallback() {
                    @Override
                    public void onPlayerStatus(@NonNull Status status, int errorCode) {
                        handler.post(() -> {
                            loadingBar.setVisibility(View.GONE);
                            if (status == Status.SUCCESS) {
                                ToastUtil.show(getString(R.string.rtsp_success));
                            } else {
                                showError(errorCode);
                            }
                        });
                    }
                })) {
                    final int error = player.getLastError();
                    handler.post(() -> {
                        loadingBar.setVisibility(View.GONE);
                        showError(error);
                    });
                }
            }
        });
    }

    private void showError(int errorCode) {
        // The code is shown in hex: 17 becomes "11", and a negative int such as -1 becomes
        // "ffffffff".
        ToastUtil.show(MessageFormat.format("发生异常，错误码：{0}", Integer.toHexString(errorCode)));
    }

    /**
     * 语音对讲: 与营业部拾音设备
     */
    private void toggleTalk() {
        // A second tap while talking ends the talk locally without any request.
        if (isTalking) {
            player.stopVoiceTalk();
            isTalking = false;
            ToastUtil.show("对讲已结束");
            return;
        }
        // No audio device for this office; the talk button is disabled in that case as well.
        if (audioInfo == null) {
            return;
        }
        String url = NetConstants.ISDM_TALK_URL + "?encodeDevIndexCode=" + audioInfo.getEncodeDevIndexCode()
                + "&userId=" + IApplication.userName + "&token=" + token;
        OkHttpUtils.buildCallWithHeaders(url, tokenHeader()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> ToastUtil.show(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TalkURLBean talkURLBean = parseJson(response.body().string(), TalkURLBean.class);
                // Same success rule as the preview: code "0" with data, else one generic failure
                // toast.
                if (talkURLBean == null || !"0".equals(talkURLBean.code) || talkURLBean.data == null) {
                    handler.post(() -> ToastUtil.show("对讲失败"));
                    return;
                }
                if (executor.isShutdown()) {
                    return;
                }
                executor.submit(() -> {
                    if (!player.startVoiceTalk(talkURLBean.data.url, new HikVideoPlayerCallback.VoiceTalkCallback() {
                        @Override
                        public void onTalkStatus(@NonNull HikVideoPlayerCallback.Status status, int errorCode) {
                            handler.post(() -> {
                                // isTalking follows the reported status, so a failed start leaves
                                // it false and the next tap tries again.
                                isTalking = status == HikVideoPlayerCallback.Status.SUCCESS;
                                ToastUtil.show(isTalking ? "对讲中" : "对讲失败");
                            });
                        }
                    })) {
                        // A false return means talk never started, so isTalking stays false.
                        final int error = player.getLastError();
                        handler.post(() -> showError(error));
                    }
                });
            }
        });
    }

    /**
     * 网点详情
     */
    private void loadStoreDetails(String deptCode) {
        // deptCode is the org code from the office reply.
        String url = NetConstants.ISDM_STORE_DETAIL_URL + "?deptCode=" + deptCode + "&token=" + token;
        OkHttpUtils.buildCallWithHeaders(url, tokenHeader()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> storeDetailView.setText(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                IsdmStoreDetails details = parseJson(response.body().string(), IsdmStoreDetails.class);
                handler.post(() -> {
                    // Filled only when success is true and returnMap is present; otherwise it
                    // shows the server's msg, or empty text if parsing failed.
                    if (details != null && details.success && details.returnMap != null) {
                        IsdmStoreDetails.ReturnMap map = details.returnMap;
                        storeDetailView.setText("网点总分：" + map.totalScore + "\n危险等级：" + map.dangerLevel
                                + "\n库存率：" + map.stockRate + "（" + map.stockScore + "分）"
                                + "\n爆仓率：" + map.wareFullRate + "（" + map.wareFullScore + "分）"
                                + "\n滞留清理率：" + map.stopCleanRate + "（" + map.stopScore + "分）"
                                + "\n投诉：" + map.tTousuVotes + "（" + map.tousuScore + "分）");
                    } else {
                        storeDetailView.setText(details == null ? "" : details.msg);
                    }
                });
            }
        });
    }

    /**
     * 运营风险详情
     */
    private void loadRiskDetails(String deptCode) {
        String url = NetConstants.ISDM_RISK_URL + "?deptCode=" + deptCode + "&token=" + token;
        OkHttpUtils.buildCallWithHeaders(url, tokenHeader()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> riskDetailView.setText(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonRootBean risk = parseJson(response.body().string(), JsonRootBean.class);
                handler.post(() -> {
                    // The risk reply nests data twice; isSuccess must be 1 and both levels must be
                    // present, else msg or empty text is shown.
                    if (risk != null && risk.getIsSuccess() == 1 && risk.getData() != null && risk.getData().data != null) {
                        JsonRootBean.Date2 data = risk.getData().data;
                        riskDetailView.setText("风险等级：" + data.riskLevel + "\n风险项：" + data.riskCnt
                                + "\n时效达成率：" + data.ttFinishRatio + "\n统计日期：" + data.dataDt);
                    } else {
                        riskDetailView.setText(risk == null ? "" : risk.getMsg());
                    }
                });
            }
        });
    }

    /**
     * 当前监控点的远程回放
     */
    private void openPlayback() {
        // With no cameras there is nothing selected to play back.
        if (cameraList.isEmpty()) {
            return;
        }
        DeviceInfoBean camera = cameraList.get(selectedIndex);
        Intent intent = new Intent(this, PlayBackNewActivity.class);
        intent.putExtra("camerauuid", camera.getCameraIndexCode());
        intent.putExtra("title", camera.getCameraName());
        intent.putExtra("empCode", empCode);
        intent.putExtra("deptseq", deptSeq);
        intent.putExtra("psnlevel", psnLevel);
        intent.putExtra("token", token);
        intent.putExtra("paly", false);
        // Audio is flagged only when the selected camera is the one tied to the office's audio
        // device.
        intent.putExtra("audio", audioInfo != null && camera.getCameraIndexCode().equals(audioInfo.getCameraIndexCode()));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finish) {
            finish();
        } else if (v.getId() == R.id.iv_search) {
            Intent intent = new Intent(this, IsdmSearchActivity.class);
            intent.putExtra("empCode", empCode);
            intent.putExtra("deptseq", deptSeq);
            intent.putExtra("psnlevel", psnLevel);
            intent.putExtra("token", token);
            // The search screen gets the same identity extras and returns a dept code and an
            // office name.
            startActivityForResult(intent, REQUEST_CODE_SEARCH);
        } else if (v.getId() == R.id.iv_talk) {
            toggleTalk();
        } else if (v.getId() == R.id.iv_playback) {
            openPlayback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed search reloads; cancelling keeps the current office and playback.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            // The chosen dept becomes the searchInfo query value for the reload, and the title
            // changes before the reply arrives.
            searchInfo = data.getStringExtra("deptCode");
            titleView.setText(data.getStringExtra("Orgname"));
            loadOrgVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops UI updates already queued on the main Handler before the player is stopped.
        handler.removeCallbacksAndMessages(null);
        if (isTalking) {
            player.stopVoiceTalk();
        }
        player.stopPlay();
        // shutdown lets an already-submitted start finish but rejects new submissions, which
        // startRealPlay and toggleTalk check for.
        executor.shutdown();
    }
}
