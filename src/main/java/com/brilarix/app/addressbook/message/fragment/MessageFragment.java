/*
 * Shows one type of notice in a pull-to-refresh list and routes taps to the matching screen.
 * initView reads the message type and user name from the hosting HuanxingActivity. loadNoticeList
 * fetches notices of that type with OkHttp, parses them with Gson on the callback thread and posts
 * them as a what=1 message to handler. The handler then replaces dataList, toggles the empty view
 * and refreshes the adapter. A tap sends a mark-read request and opens either an appointment
 * screen or a TemplateActivity page built from session values in IApplication. A "readAll" string
 * event marks every loaded item read when its JSON reports errorCode 0.
 */
package com.brilarix.app.addressbook.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.appointmentActivity;
import com.brilarix.app.addressbook.activity.photo.PhotoStorage;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.fragment.base.BaseFragment;
import com.brilarix.app.addressbook.fragment.home.WebAppsConfig;
import com.brilarix.app.addressbook.message.activity.HuanxingActivity;
import com.brilarix.app.addressbook.message.adapter.NoticeAdapter;
import com.brilarix.app.addressbook.message.bean.NoticemessageBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.e_2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import f.f.a.c.a.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MessageFragment extends BaseFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView emptyView;
    /**
     * The adapter is built on this same list instance, so the list is only changed in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private ArrayList<NoticemessageBean.DataBean> dataList = new ArrayList<>();
    /**
     * Created once in onCreate and unsubscribed in onDestroyView; addSubscription and
     * removeSubscription act on it.
     */
    private CompositeSubscription subscriptions;
    private NoticeAdapter noticeAdapter;
    /**
     * Sent as the only list query parameter and compared in the click handler. initView must set
     * it before any tap, because type.equals is called on it.
     */
    private String type;
    private String userName;
    private NoticemessageBean noticeBean;
    /**
     * Receives parsed results from the OkHttp callback, so the list and views are changed on this
     * handler's thread rather than on the network thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                noticeBean = (NoticemessageBean) msg.obj;
                // Contents are replaced rather than appended, so each refresh shows only the
                // latest result. Null data leaves the list empty.
                dataList.clear();
                if (noticeBean.getData() != null) {
                    dataList.addAll(noticeBean.getData());
                }
                // The empty view is hidden when there are items and shown again after an empty
                // result.
                if (noticeBean.getData() != null && noticeBean.getData().size() != 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                noticeAdapter.notifyDataSetChanged();
            }
        }
    };

    private void openTemplate(String filePath) {
        Intent intent = new Intent(getActivity(), TemplateActivity.class);
        intent.putExtra("path", filePath);

        startActivity(intent);
    }

    /**
     * The result is appended straight onto the workflow URL, so whatever OldWorkflowBean.toString
     * returns becomes part of its query string.
     */
    private String workflowToString(NoticemessageBean.DataBean.OldWorkflowBean oldWorkflow) {
        return oldWorkflow.toString();
    }

    private void initListeners() {
        noticeAdapter.setOnItemClickListener(new c_2.k() {
            @Override
            public void onItemClick(c_2 adapter, View view, int position) {
                // The mark-read request is sent for every tap before navigating and is not
                // awaited; its reply is only logged.
                markAsRead(position, dataList.get(position).getNoticeId());
                // Type "1" opens the appointment screen. Any type other than 1, 3, 4 or 5 only
                // marks the item read.
                if (type.equals("1")) {
                    startActivity(new Intent(getActivity(), appointmentActivity.class));
                } else if (type.equals("3")) {
                    // Type "3" needs the local "doc" package; without it a toast is shown and
                    // nothing opens.
                    if (PhotoStorage.appPackageExists(getContext(), "doc")) {
                        openTemplate("app_package/doc/index.html?&userId=" + IApplication.userName + "&casCookie=" +
                                IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceToken=" +
                                IApplication.pushDeviceToken);
                    } else {
                        ToastAlone.show(getActivity(), "没有安装欢行应用", Toast.LENGTH_SHORT);
                    }

                } else if (type.equals("4")) {
                    // Type "4" needs the local "ANPS" package and routes to the tapped notice by
                    // putting its noticeId into the hash path.
                    if (PhotoStorage.appPackageExists(getActivity(), "ANPS")) {
                        openTemplate("app_package/ANPS/index.html?userId=" + IApplication.userName + "#/issueDetail?noticeId=" +
                                dataList.get(position).getNoticeId() + "&from=main&state=0&casCookie=" + IApplication.casCookie +
                                "&sessionId=" + IApplication.sessionId + "&deviceToken=" + IApplication.pushDeviceToken + "&token=" + IApplication.deviceToken);
                    } else {
                        ToastAlone.show(getActivity(), "没有安装公文应用", Toast.LENGTH_SHORT);
                    }

                } else if (type.equals("5")) {
                    // Type "5" opens the older JSP workflow page when the item has no new
                    // workflow, and the route-based page otherwise.
                    if (dataList.get(position).getNewWorkflow() == null) {
                        NoticemessageBean.DataBean.OldWorkflowBean oldWorkflow = dataList.get(position).getOldWorkflow();
                        Intent intent = new Intent(getActivity(), TemplateActivity.class);
                        intent.putExtra("path", "app_package/workflow/n_workflow/" + oldWorkflow.getJspname() +
                                "?&userId=" + IApplication.userName + "&entry=home&flowtype=" + oldWorkflow.getFlowtype() +
                                "&ui_type=android&deviceType=android&sessionId=" + IApplication.sessionId + "&casCookie=" +
                                IApplication.casCookie + workflowToString(oldWorkflow));
                        intent.putExtra("workflow", "workflow");
                        startActivity(intent);
                    } else {

                        NoticemessageBean.DataBean.NewWorkflowBean newWorkflow = dataList.get(position).getNewWorkflow();
                        Intent intent = new Intent(getActivity(), TemplateActivity.class);
                        String url = newWorkflow.getPageAdress();
                        // The page address needs a "/" before its last "."; for example,
                        // "fssc/detail.html" gives model "fssc" and modelPage "detail". Without
                        // both characters in that order, substring throws.
                        String model = url.substring(0, url.lastIndexOf("/"));
                        String modelPage = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                        NoticemessageBean.DataBean.NewWorkflowBean.RequestInfoBean requestInfo = newWorkflow.getRequestInfo();
                        // When the item carries no request info, the path stays empty and the page
                        // is still started with it.
                        String path = "";
                        if (requestInfo != null) {
                            // The "fssc" model uses the "#/other/" route, which also carries the
                            // request mark and current node id. Every other model uses "#/wfDet/"
                            // without them.
                            if ("fssc".equals(model)) {
                                path = WebAppsConfig.buildBaseUrl(intent) +
                                        "&sessionId=" + IApplication.sessionId + "&casCookie=" + IApplication.casCookie + "&entry=home" +
                                        "#/other/" + model + "/" + modelPage + "/" + requestInfo.getRequestId() + "/" + requestInfo.getRequestMark() + "/" +
                                        requestInfo.getCurrentNodeId() + "/" + IApplication.userName + "/true/true/0/1/进行中待我审批/" +
                                        requestInfo.getTypeX();
                            } else {
                                path = WebAppsConfig.buildBaseUrl(intent) +
                                        "&sessionId=" + IApplication.sessionId + "&casCookie=" + IApplication.casCookie + "&entry=home" +
                                        "#/wfDet/" + model + "/" + modelPage + "/" + requestInfo.getRequestId() + "/" +
                                        IApplication.userName + "/true/true/0/1/进行中待我审批/" + requestInfo.getTypeX();
                            }
                        }
                        intent.putExtra("path", path);
                        startActivity(intent);
                    }

                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull re-fetches the same type, and the list is replaced once the reply
                // arrives.
                loadNoticeList();
                refreshlayout.d0(5000);
            }
        });
    }


    /**
     * Anything added here is cancelled together with the rest in onDestroyView.
     */
    protected void addSubscription(Subscription s) {
        this.subscriptions.add(s);
    }

    public void loadNoticeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        Call call = OkHttpUtils.buildGetCall(NetConstants.NOTICE_LIST_URL, params);
        call.enqueue(new Callback() {
            // A failed request is ignored: no message is posted and the current list stays as it
            // is.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's callback thread and reads the whole body as one string, which
                // can be consumed only once.
                String result = response.body().string();
                e_2.c("消息列表==" + result);
                NoticemessageBean mBean;
                // Malformed JSON becomes null. A reply is forwarded only when parsing succeeded
                // and errorCode is 0; any other reply leaves the list unchanged.
                try {
                    mBean = new Gson().fromJson(result, NoticemessageBean.class);
                } catch (JsonParseException e) {
                    mBean = null;
                }
                if (mBean != null && mBean.getErrorCode() == 0) {
                    Message msg = new Message();
                    // what = 1 is the only value the handler acts on.
                    msg.what = 1;
                    msg.obj = mBean;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    protected void removeSubscription(Subscription s) {
        this.subscriptions.remove(s);
    }

    /**
     * Reports one notice as read to the server along with the current type; the local item's read
     * flag is not changed here.
     */
    public void markAsRead(int position, String noticeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("noticeId", noticeId);
        Call call = OkHttpUtils.buildGetCall(NetConstants.NOTICE_READ_URL, params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e_2.c("更新已读error=" + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                e_2.c("更新已读=" + response.body().string());

            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.smartRefreshlayout);
        emptyView = rootView.findViewById(R.id.tv_empty);
        // The host activity must be a HuanxingActivity; otherwise these casts throw.
        userName = ((HuanxingActivity) getActivity()).getUserName();
        type = ((HuanxingActivity) getActivity()).getMessageType();

        refreshLayout.R(false);
        refreshLayout.i0(true);
        refreshLayout.c(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeAdapter = new NoticeAdapter(dataList);
        recyclerView.setAdapter(noticeAdapter);
        // Called after the adapter and refresh layout exist, because it attaches listeners to
        // both.
        initListeners();
    }

    @Override
    protected void loadData() {
        // Performs the first fetch; later fetches come from pull-to-refresh.
        loadNoticeList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_production;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a single composite for the life of this fragment instance.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in registerEventBus.
        EventBus.getDefault().unregister(this);
        // Unsubscribing cancels every subscription added through addSubscription.
        this.subscriptions.unsubscribe();
        this.subscriptions.clear();
        if (handler != null) {
            // Drops result messages that are still queued, so a reply already posted does not
            // update views of a destroyed layout.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if (msg == null) {
            return;
        }
        // Strings without this prefix are ignored.
        if (msg.startsWith("readAll")) {
            // the JSON result follows the "readAll" prefix
            String json = msg.substring(7);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing errorCode or invalid JSON throws JSONException, which is only printed
                // and leaves the list as it is.
                int code = jsonObject.getInt("errorCode");
                if (code == 0) {
                    // On success every loaded item is flagged read locally, without a refetch.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setRead(true);
                    }
                    noticeAdapter.notifyDataSetChanged();
                } else {
                    // Any non-zero code shows the server's errorMessage as a toast.
                    ToastAlone.show(getActivity(), jsonObject.getString("errorMessage"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void registerEventBus(Bundle savedInstanceState) {
        // The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
    }
}
