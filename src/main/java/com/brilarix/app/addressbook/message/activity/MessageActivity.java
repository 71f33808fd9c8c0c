/*
 * Shows the list of notices of one type, taken from the "type" intent extra. The screen has a
 * pull-to-refresh list, a header icon that opens the app tied to that type, and a popup that marks
 * every notice read. initData reads the views and extras, initParams builds the list and starts
 * the first fetch, initTitle wires the clicks and initViews picks the icon. The clicks and
 * initViews need noticeType, and initTitle needs the adapter from initParams. Fetched notices
 * replace the contents of dataList in place, and tapping a row reports it read and opens a local
 * HTML package, a native screen or a workflow page.
 */
package com.brilarix.app.addressbook.message.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.ClockMapAddressActivity;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.appointmentActivity;
import com.brilarix.app.addressbook.activity.photo.PhotoStorage;
import com.brilarix.app.addressbook.app.BaseTempActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.fragment.home.WebAppsConfig;
import com.brilarix.app.addressbook.message.MessageModel;
import com.brilarix.app.addressbook.message.adapter.NoticeAdapter;
import com.brilarix.app.addressbook.message.bean.NoticemessageBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.manager.AppManager;
import com.brilarix.app.addressbook.web_apps.view.BaseWebActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Registered under this ARouter path so it can be opened by path; the caller supplies the "type"
 * and "typename" extras read in initData.
 */
@Route(path = "/message/MessageActivity", name = "通知消息")
public class MessageActivity extends BaseTempActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private NoticemessageBean noticeBean;
    /**
     * The single list instance handed to the adapter in initParams; setNoticeData clears and
     * refills it rather than replacing it, and row clicks index it by adapter position.
     */
    private ArrayList<NoticemessageBean.DataBean> dataList = new ArrayList<NoticemessageBean.DataBean>();
    private NoticeAdapter adapter;
    ImageView backImage;
    /**
     * Anchor for the read-all popup; initData hides it when the type is "1".
     */
    ImageView rightImage2;
    /**
     * Header icon whose image and click target both depend on noticeType.
     */
    ImageView rightImage;
    /**
     * Notice category code as a string, such as "4" or "12"; it picks the icon and the click
     * targets, and it is sent as the type parameter to both read endpoints. If the extra is
     * missing it is null, and the noticeType.equals calls then throw.
     */
    private String noticeType;
    private String typeName;
    /**
     * Built on the first toggle and reused for every later one.
     */
    private PopupWindow popupWindow;
    TextView titleView;
    /**
     * Set from NewUtil in initParams and appended to several package URLs; it stays 0 until then.
     */
    int androidVersion = 0;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there;
     * markAllRead uses it to move the server reply off the OkHttp callback thread before touching
     * the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 2 is the only message sent, by markAllRead, and obj holds the raw response
            // body.
            if (msg.what == 2) {
                String body = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int errorCode = jsonObject.getInt("errorCode");
                    // errorCode 0 means success: each loaded row is flagged read locally instead
                    // of fetching again; any other code shows the server's errorMessage.
                    if (errorCode == 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            NoticemessageBean.DataBean dataBean = dataList.get(i);
                            dataBean.setRead(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastAlone.show(MessageActivity.this, jsonObject.getString("errorMessage"), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }
    };

    /**
     * Must run before anything uses the view fields, which is why initData calls it first.
     */
    private void initViews3() {
        backImage = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        rightImage = findViewById(R.id.iv_right);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.smartRefreshlayout);
        rightImage2 = findViewById(R.id.iv_right2);
    }

    /**
     * TemplateActivity reads the relative package path and query string from the "path" extra.
     */
    private void openTemplate(String templateUrl2) {
        Intent intent = new Intent(this, TemplateActivity.class);
        intent.putExtra("path", templateUrl2);
        startActivity(intent);
    }

    /**
     * Callback target for MessageModel.fetchNotices. It wraps the list in a fresh bean and copies
     * its data into dataList, so an empty result clears the screen. It calls
     * adapter.notifyDataSetChanged, so the adapter must exist by the time results arrive. It
     * returns null to fit the Unit-returning callback.
     */
    private Unit setNoticeData(List<NoticemessageBean.DataBean> allinfo) {
        noticeBean = new NoticemessageBean();
        noticeBean.setData(allinfo);
        dataList.clear();
        dataList.addAll(noticeBean.getData());
        adapter.notifyDataSetChanged();
        return null;
    }

    /**
     * The item click handler appends this directly to the old workflow URL, so the bean's toString
     * output becomes part of the query string.
     */
    private String oldWorkflowToString(NoticemessageBean.DataBean.OldWorkflowBean oldWorkflowBean) {
        return oldWorkflowBean.toString();
    }

    /**
     * Describes the web app to AppManager with BaseWebActivity as the host screen; unlike the
     * openTemplate branches, no package check is done first.
     */
    private void openH5App(String appENS, String appLink, String appType) {
        ItemH5AppResponse.AppInfo appInfo = new ItemH5AppResponse.AppInfo();
        appInfo.setActivityName(BaseWebActivity.class.getName());
        appInfo.setAppEN(appENS);
        appInfo.setAppLink(appLink);
        appInfo.setAppType(appType);
        AppManager.openApp(this, appInfo);
    }

    /**
     * Handles three states: with no popup yet it inflates and shows one, while the popup is
     * showing it dismisses it, and while it is hidden it shows it again below rightImage2.
     */
    private void togglePopup() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.message_popwindow, null);
            // The read-all entry dismisses the popup and then starts markAllRead; popupWindow is
            // assigned before this click can fire.
            addSubscription(RxView.e(view.findViewById(R.id.tv_read)).F4(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {

                @Override
                public void call(Void aVoid) {
                    popupWindow.dismiss();
                    markAllRead();
                }
            }));
            // Width comes from a dimen resource and height wraps the content; focusable and
            // outside-touchable with a background drawable let a touch outside close the popup.
            popupWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.dimen_105_dip), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(rightImage2);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(rightImage2);
        }
    }

    /**
     * Picks the header icon by type. Types 3 and 6 share one icon, and so do 10 and 11. Codes with
     * no branch, such as 13 or 2's neighbours beyond 14, keep the icon set by the layout. It reads
     * noticeType, so initData must already have run.
     */
    @Override
    public void initViews() {
        if (noticeType.equals("1")) {
            rightImage.setImageResource(R.mipmap.appointment);
        } else if (noticeType.equals("2")) {
            rightImage.setImageResource(R.mipmap.email);
        } else if (noticeType.equals("3") || noticeType.equals("6")) {
            rightImage.setImageResource(R.mipmap.doc);
        } else if (noticeType.equals("4")) {
            rightImage.setImageResource(R.mipmap.anps);
        } else if (noticeType.equals("5")) {
            rightImage.setImageResource(R.mipmap.nwfs);
        } else if (noticeType.equals("7")) {
            rightImage.setImageResource(R.mipmap.wage);
        } else if (noticeType.equals("8")) {
            rightImage.setImageResource(R.mipmap.attendance_record);
        } else if ("9".equals(noticeType)) {
            rightImage.setImageResource(R.mipmap.vms);
        } else if ("10".equals(noticeType)) {
            rightImage.setImageResource(R.mipmap.mcp);
        } else if ("11".equals(noticeType)) {
            rightImage.setImageResource(R.mipmap.mcp);
        } else if ("12".equals(noticeType)) {
            rightImage.setImageResource(R.mipmap.bi);
        } else if ("14".equals(noticeType)) {
            rightImage.setImageResource(R.mipmap.inventory);
        }
    }

    @Override
    public void initTitle() {
        addSubscription(RxView.e(backImage).F4(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        }));
        // The header icon opens the module for the whole category. Branches with a package check
        // open it only when PhotoStorage finds that folder and show a toast otherwise; types 2 and
        // 11 do nothing here.
        addSubscription(RxView.e(rightImage).F4(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (noticeType.equals("1")) {
                    startActivity(new Intent(MessageActivity.this, appointmentActivity.class));
                } else if (noticeType.equals("3") || noticeType.equals("6")) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "doc")) {
                        // The query carries the current session values from IApplication. Ids are
                        // appended as they are, while names go through Uri.encode so spaces or
                        // ampersands cannot break the query.
                        openTemplate("app_package/doc/index.html?&userId=" + IApplication.userName + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceToken=" + IApplication.pushDeviceToken);
                    } else {
                        ToastAlone.show(MessageActivity.this, "没有安装欢行应用", Toast.LENGTH_SHORT);
                    }
                } else if (noticeType.equals("4")) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "ANPS")) {
                        // For type 4 the header opens the package index, while a row click
                        // deep-links to one notice.
                        openTemplate("app_package/ANPS/index.html?token=" + IApplication.deviceToken + "&userId=" + IApplication.userName + "&emName=" + Uri.encode(IApplication.employee.getEmpName()) + "&mobileNo=" + IApplication.employee.getMobileNo() + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&androidVersoin=" + MessageActivity.this.androidVersion);
                    } else {
                        ToastAlone.show(MessageActivity.this, "没有安装公文应用", Toast.LENGTH_SHORT);
                    }
                } else if (noticeType.equals("5")) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "nwfs")) {
                        openTemplate("app_package/nwfs/index.html?token=" + IApplication.deviceToken + "&userId=" + IApplication.userName + "&emailUserName=" + IApplication.employee.getEmailUserName() + "&empName=" + Uri.encode(IApplication.employee.getEmpName()) + "&mobileNo=" + IApplication.employee.getMobileNo() + "&orgName=" + Uri.encode(IApplication.organization.getOrgName()) + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&androidVersoin=" + MessageActivity.this.androidVersion);
                    } else {
                        ToastAlone.show(MessageActivity.this, "没有安装新工作流应用", Toast.LENGTH_SHORT);
                    }
                } else if (noticeType.equals("7")) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "Wages")) {
                        openTemplate("app_package/Wages/index.html?userId=" + IApplication.userName + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceType=android&androidVersoin=" + MessageActivity.this.androidVersion + "&userName=" + Uri.encode(IApplication.employee.getEmpName()) + "&deptName=" + Uri.encode(IApplication.organization.getOrgName()));
                    } else {
                        ToastAlone.show(MessageActivity.this, "没有安装我的工资应用", Toast.LENGTH_SHORT);
                    }
                } else if (noticeType.equals("8")) {
                    // Type 8 opens through openH5App with a fixed link and no query string.
                    MessageActivity.this.openH5App("kqzz", "app_package/kqzz/index.html", "H5");
                } else if ("9".equals(noticeType)) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "VMS")) {
                        openTemplate("app_package/VMS/index.html?" + "&userId=" + IApplication.userName + "&empName=" + Uri.encode(IApplication.employee.getEmpName()) + "&jobName=" + Uri.encode(IApplication.organization.getOrgName()) + "&mobileNo=" + IApplication.employee.getMobileNo() + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceToken=" + IApplication.pushDeviceToken);
                    } else {
                        ToastUtil.showToast("沒有安装车队应用");
                    }
                } else if ("10".equals(noticeType)) {
                    startActivity(new Intent(MessageActivity.this, ClockMapAddressActivity.class));
                } else if ("11".equals(noticeType)) {
                } else {
                    if ("12".equals(noticeType)) {
                        if (PhotoStorage.appPackageExists(MessageActivity.this, "BI")) {
                            openTemplate("app_package/BI/index.html?userId=" + IApplication.userName + "&token=" + IApplication.deviceToken + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId);
                        } else {
                            ToastUtil.showToast("沒有安装移动BI应用");
                        }
                    } else if ("14".equals(noticeType)) {
                        if (PhotoStorage.appPackageExists(MessageActivity.this, "inventory")) {
                            openTemplate("app_package/inventory/index.html?" + "userId=" + IApplication.userName + "&token=" + IApplication.deviceToken + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId);
                        } else {
                            ToastUtil.showToast("沒有固定资产应用");
                        }
                    }
                }
            }
        }));
        addSubscription(RxView.e(rightImage2).F4(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                togglePopup();
            }
        }));
        // A row tap first reports that notice read and then opens the target for the type. Because
        // position indexes dataList, the list and the adapter must stay in step.
        adapter.setOnItemClickListener(new f.f.a.c.a.c_2.k() {
            @Override
            public void onItemClick(f.f.a.c.a.c_2 baseQuickAdapter, View view, int position) {
                // Fire-and-forget: only the server is told, and the row's local read flag is not
                // changed here.
                markRead(position, dataList.get(position).getNoticeId());
                if (noticeType.equals("1")) {
                    MessageActivity.this.startActivity(new Intent(MessageActivity.this, appointmentActivity.class));
                } else if (noticeType.equals("3") || noticeType.equals("6")) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "doc")) {
                        openTemplate("app_package/doc/index.html?&userId=" + IApplication.userName + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceToken=" + IApplication.pushDeviceToken);
                    } else {
                        ToastAlone.show(MessageActivity.this, "没有安装欢行应用", 0);
                    }
                } else if (noticeType.equals("4")) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "ANPS")) {
                        // Adds a hash route to the detail of this notice's id; the parameters
                        // after "#" belong to the fragment, not to the query.
                        openTemplate("app_package/ANPS/index.html?userId=" + IApplication.userName + "#/issueDetail?noticeId=" + dataList.get(position).getNoticeId() + "&from=main&state=0&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceToken=" + IApplication.pushDeviceToken + "&token=" + IApplication.deviceToken);
                    } else {
                        ToastAlone.show(MessageActivity.this, "没有安装公文应用", 0);
                    }
                } else if (noticeType.equals("5")) {
                    // A type 5 row carries either a new or an old workflow; a null new workflow
                    // sends control to the old one, which is then expected to be present.
                    if (dataList.get(position).getNewWorkflow() == null) {
                        NoticemessageBean.DataBean.OldWorkflowBean oldWorkflowBean = dataList.get(position).getOldWorkflow();
                        Intent intent = new Intent(MessageActivity.this, TemplateActivity.class);
                        // The old workflow page is named by jspname and carries flowtype plus the
                        // bean's toString; the "workflow" extra tags the intent for
                        // TemplateActivity.
                        intent.putExtra("path", "app_package/workflow/n_workflow/" + oldWorkflowBean.getJspname() + "?&userId=" + IApplication.userName + "&entry=home" + "&flowtype=" + oldWorkflowBean.getFlowtype() + "&ui_type=android" + "&deviceType=android" + "&sessionId=" + IApplication.sessionId + "&casCookie=" + IApplication.casCookie + MessageActivity.this.oldWorkflowToString(oldWorkflowBean));
                        intent.putExtra("workflow", "workflow");
                        startActivity(intent);
                    } else {
                        NoticemessageBean.DataBean.NewWorkflowBean newWorkflowBean = dataList.get(position).getNewWorkflow();
                        Intent intent2 = new Intent(MessageActivity.this, TemplateActivity.class);
                        // 如果是fssc的地址需要走fssc的模板
                        String folderAddress = newWorkflowBean.getPageAdress().substring(0, newWorkflowBean.getPageAdress().lastIndexOf("/"));
                        // pageAdress is split at its last slash and last dot, so
                        // "fssc/expense.html" gives folderAddress "fssc" and jsName "expense". A
                        // value with no slash or no dot, or with its last dot before its last
                        // slash, makes substring throw.
                        String jsName = newWorkflowBean.getPageAdress().substring(newWorkflowBean.getPageAdress().lastIndexOf("/") + 1, newWorkflowBean.getPageAdress().lastIndexOf("."));
                        NoticemessageBean.DataBean.NewWorkflowBean.RequestInfoBean requestInfoBean = newWorkflowBean.getRequestInfo();
                        // Both routes start from WebAppsConfig.buildBaseUrl(intent2). fssc folders
                        // use "#/other/" with request id, request mark and current node id, and
                        // any other folder uses "#/wfDet/" with only the request id. For example,
                        // folder "hr", page "leave" and request 42 give ".../#/wfDet/hr/leave/42/"
                        // followed by the user, the fixed flags and typeX. With no requestInfo the
                        // path is an empty string.
                        String path = requestInfoBean != null ? "fssc".equals(folderAddress) ? WebAppsConfig.buildBaseUrl(intent2) + "&sessionId=" + IApplication.sessionId + "&casCookie=" + IApplication.casCookie + "&entry=home" + "#/other/" + folderAddress + "/" + jsName + "/" + requestInfoBean.getRequestId() + "/" + requestInfoBean.getRequestMark() + "/" + requestInfoBean.getCurrentNodeId() + "/" + IApplication.userName + "/true/true/0/1/进行中待我审批/" + requestInfoBean.getTypeX() : WebAppsConfig.buildBaseUrl(intent2) + "&sessionId=" + IApplication.sessionId + "&casCookie=" + IApplication.casCookie + "&entry=home" + "#/wfDet/" + folderAddress + "/" + jsName + "/" + requestInfoBean.getRequestId() +
                                 "/" + IApplication.userName + "/true/true/0/1/进行中待我审批/" + requestInfoBean.getTypeX() : "";
                        // An empty path is still passed on to TemplateActivity.
                        intent2.putExtra("path", path);
                        startActivity(intent2);
                    }
                } else if (noticeType.equals("7")) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "Wages")) {
                        openTemplate("app_package/Wages/index.html?userId=" + IApplication.userName + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceType=android&androidVersoin=" + MessageActivity.this.androidVersion + "&userName=" + Uri.encode(IApplication.employee.getEmpName()) + "&deptName=" + Uri.encode(IApplication.organization.getOrgName()));
                    } else {
                        ToastAlone.show(MessageActivity.this, "没有安装我的工资应用", 0);
                    }
                } else if (noticeType.equals("8")) {
                    MessageActivity.this.openH5App("kqzz", "app_package/kqzz/index.html", "H5");
                } else if ("9".equals(noticeType)) {
                    if (PhotoStorage.appPackageExists(MessageActivity.this, "VMS")) {
                        openTemplate("app_package/VMS/index.html?" + "&userId=" + IApplication.userName + "&empName=" + Uri.encode(IApplication.employee.getEmpName()) + "&jobName=" + Uri.encode(IApplication.organization.getOrgName()) + "&mobileNo=" + IApplication.employee.getMobileNo() + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceToken=" + IApplication.pushDeviceToken);
                    } else {
                        ToastUtil.showToast("沒有安装车队应用");
                    }
                } else if ("10".equals(noticeType)) {
                    MessageActivity.this.startActivity(new Intent(MessageActivity.this, ClockMapAddressActivity.class));
                } else if ("11".equals(noticeType)) {
                } else {
                    if ("12".equals(noticeType)) {
                        if (PhotoStorage.appPackageExists(MessageActivity.this, "BI")) {
                            openTemplate("app_package/BI/index.html?userId=" + IApplication.userName + "&token=" + IApplication.deviceToken + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId);
                        } else {
                            ToastUtil.showToast("沒有移动BI应用");
                        }
                    } else if ("14".equals(noticeType)) {
                        if (PhotoStorage.appPackageExists(MessageActivity.this, "inventory")) {
                            openTemplate("app_package/inventory/index.html?" + "userId=" + IApplication.userName + "&token=" + IApplication.deviceToken + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId);
                        } else {
                            ToastUtil.showToast("沒有固定资产应用");
                        }
                    }
                }
            }
        });
        // Pull-to-refresh starts a new fetch, and the list changes only when setNoticeData
        // receives the result.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNotices();
                refreshLayout.d0(5000);
            }
        });
    }

    /**
     * Fetches the notices of the current type from MessageModel and hands the list to
     * setNoticeData; pull-to-refresh calls it again.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void loadNotices() {
        MessageModel.fetchNotices(noticeType, allinfo -> setNoticeData(allinfo));
    }

    /**
     * Sends a GET with type and noticeId to MARK_READ. The reply and any failure are only logged,
     * and nothing on screen changes.
     */
    public void markRead(int selectedNwFs, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", noticeType);
        params.put("noticeId", id);
        OkHttpUtils.buildGetCall(NetConstants.MARK_READ, params).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                com.orhanobut.logger.e_2.c("更新已读error=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                com.orhanobut.logger.e_2.c("更新已读=" + response.body().string());
            }
        });
    }

    /**
     * Marks every notice of this type read through MARK_ALL_READ. onResponse runs on an OkHttp
     * thread, so the body is forwarded as message 2 to the handler, which updates the rows on the
     * main thread. Failures are only logged.
     */
    public void markAllRead() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", noticeType);
        OkHttpUtils.buildGetCall(NetConstants.MARK_ALL_READ, params).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                com.orhanobut.logger.e_2.c("全部已读error=" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and reused for both the log and the message, because an
                // OkHttp response body can be consumed only once.
                String body = response.body().string();
                com.orhanobut.logger.e_2.c("全部已读=" + body);
                Message message = new Message();
                message.obj = body;
                message.what = 2;
                MessageActivity.this.handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 2 so handleMessage does not touch the adapter after the
        // activity is destroyed.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews3();
        typeName = getIntent().getStringExtra("typename");
        noticeType = getIntent().getStringExtra("type");
        if ("1".equals(noticeType)) {
            rightImage2.setVisibility(View.GONE);
        }
    }

    @Override
    public void initParams() {
        // The fetch starts before the adapter is created a few lines below, so setNoticeData needs
        // its callback to arrive after that. The title comes from the "typename" extra, and
        // androidVersion is read last, for the URLs built on later clicks.
        loadNotices();
        titleView.setText(typeName);
        refreshLayout.R(false);
        refreshLayout.i0(true);
        refreshLayout.c(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(dataList);
        recyclerView.setAdapter(adapter);
        androidVersion = NewUtil.getAndroidVersion();
    }

    @Override
    public void initEvents() {
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noticemessage;
    }
}
