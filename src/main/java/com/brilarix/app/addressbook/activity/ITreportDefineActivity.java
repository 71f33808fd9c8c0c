/*
 * Lets the user re-pick the three cascading fault categories of an IT report passed in as an
 * ITreportBean: event type, type description and detail category. The user can also attach one
 * picture, and the activity returns the edited bean. A tap on a row stores that row in clickedView
 * and sends a GET to the same endpoint with orderCode plus the codes chosen so far. resultHandler
 * matches the reply by type constant, fills itemNames with display names and a parallel list with
 * codes, then opens the shared popup. Picking an item writes the name into the row, the code into
 * the matching field, and resets the lower rows to "请选择". Submit refuses while any row still reads
 * "请选择", copies the chosen codes and names into the bean, returns it with result code 601 and
 * finishes.
 */
package com.brilarix.app.addressbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.BaseActivity;
import com.brilarix.app.addressbook.bean.AttPath;
import com.brilarix.app.addressbook.bean.FaultModel;
import com.brilarix.app.addressbook.bean.FaultSubModel;
import com.brilarix.app.addressbook.bean.ITreportBean;
import com.brilarix.app.addressbook.bean.ModulModel;
import com.brilarix.app.addressbook.bean.Result;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.HttpConnectionUtils;
import com.brilarix.app.addressbook.util.NetworkUtil;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.view.ActionBar;
import com.brilarix.app.addressbook.view.CalendarPopupWindow;
import com.brilarix.app.addressbook.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * IT问题事件重新定义
 */
public class ITreportDefineActivity extends BaseActivity implements View.OnClickListener {

    private ActionBar actionBar;
    private RelativeLayout eventLayout, eventDescLayout, detailTypeLayout, picLayout; //事件布局、事件描述布局、详细类别布局、图像布局
    private ITreportBean itBean;
    private ListView listView;
    private ArrayList<String> itemNames; //保存下拉列表选项
    private TextView eventTypeView, questionTypeView, detailTypeView, submitView;
    private Context context;
    private CalendarPopupWindow popupWindow;
    private HttpConnectionUtils httpUtils;
    private String actionUrl = NetConstants.BASE_URL + "/dpm-management/it_handlerEventInfo.action"; //获取事件分类数据链接
    private int screenHeight;  //屏幕高度
    private ImageView picView;  //图片
    /**
     * The first three are sent with each request and switched on in resultHandler to pick the
     * model type to parse; REQUEST_PIC is the request code for the picture picker.
     */
    private static final int TYPE_FAULT = 0, TYPE_FAULT_SUB = 1, TYPE_MODUL = 2, REQUEST_PIC = 100; //请求码
    /**
     * RESULT_REDEFINE is the result code the caller receives together with the "itRedefineBean"
     * extra on submit.
     */
    private static final int RESULT_REDEFINE = 601, TYPE_OTHER = 3; //返回结果码RESULT_REDEFINE = 601, TYPE_OTHER = 3
    /**
     * initParams seeds these from the incoming bean, popup picks overwrite them, and the load
     * methods send them as query parameters for the next level down.
     */
    private String faultCode, faultSubcode, modulCode, imagePath; //故障码、故障子码、模块代码
    private String imageUri = "";
    /**
     * The row whose tap started the pending request; the popup listener compares its id to decide
     * which code field a pick sets.
     */
    private View clickedView;

    /**
     * 加载IT问题类型描述
     */
    private void loadSubFaults() {
        // First-level parameters plus the chosen faultCode; faultSubcode is sent empty so the
        // server answers with the descriptions for that event type.
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", itBean.getOrderCode());
        map.put("faultCode", faultCode);
        map.put("faultSubcode", "");
        LoadingDialog.show(context);
        // The loading dialog shown just above is dismissed by resultHandler when the reply
        // arrives.
        httpUtils.sendGetRequest(map, actionUrl, resultHandler, TYPE_FAULT_SUB, true);
    }

    /**
     * 加载IT问题详细类别
     */
    private void loadModuls() {
        // Third level: both codes chosen so far narrow the reply to the detail categories.
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", itBean.getOrderCode());
        map.put("faultCode", faultCode);
        map.put("faultSubcode", faultSubcode);
        LoadingDialog.show(context);
        httpUtils.sendGetRequest(map, actionUrl, resultHandler, TYPE_MODUL, true);
    }

    /**
     * 加载IT问题事件类型
     */
    private void loadFaults() {
        // Both codes are sent empty, which asks the server for the top-level event types.
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", itBean.getOrderCode());
        map.put("faultCode", "");
        map.put("faultSubcode", "");
        LoadingDialog.show(context);
        httpUtils.sendGetRequest(map, actionUrl, resultHandler, TYPE_FAULT, true);
    }

    /**
     * Created as a field initializer on the main thread, so replies are handled on the UI thread,
     * where the popup and toasts can be shown.
     */
    Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so every reply type closes the dialog opened by its
            // load method.
            LoadingDialog.dismiss();
            switch (msg.what) {
                case TYPE_FAULT: //获取IT事件类型
                    Type type_e = new TypeToken<Result<List<FaultModel>>>() {
                    }.getType();
                    Result<List<FaultModel>> result_event = new Gson().fromJson(msg.obj.toString(), type_e);
                    // temp_events holds codes at the same indices as the names in itemNames. For
                    // example, data [{faultName "A", faultCode "01"}, {faultName "B", faultCode
                    // "02"}] gives itemNames [A, B] and temp_events [01, 02]. Picking position 1
                    // then sets faultCode to "02".
                    ArrayList<String> temp_events = new ArrayList<>();
                    // Replaced on every reply, so the popup and its listener only ever see the
                    // current level's names.
                    itemNames = new ArrayList<>();
                    // An errorCode of 0 means success; any other value shows a toast and opens no
                    // popup.
                    if (result_event.getErrorCode() == 0) {
                        for (int i = 0; i < result_event.getData().size(); i++) {
                            itemNames.add(result_event.getData().get(i).getFaultName());
                            temp_events.add(result_event.getData().get(i).getFaultCode());
                        }
                        showPopup(clickedView, eventTypeView, temp_events);
                    } else {
                        Toast.makeText(context, "获取数据异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Same parsing as the event types, but names come from faultDesc and codes from
                // faultSubcode.
                case TYPE_FAULT_SUB: //获取IT类型描述
                    Type type_d = new TypeToken<Result<List<FaultSubModel>>>() {
                    }.getType();
                    Result<List<FaultSubModel>> result_event_desc = new Gson().fromJson(msg.obj.toString(), type_d);
                    ArrayList<String> temp_event_desc = new ArrayList<>();
                    itemNames = new ArrayList<>();
                    if (result_event_desc.getErrorCode() == 0) {
                        for (int i = 0; i < result_event_desc.getData().size(); i++) {
                            itemNames.add(result_event_desc.getData().get(i).getFaultDesc());
                            temp_event_desc.add(result_event_desc.getData().get(i).getFaultSubcode());
                        }
                        showPopup(clickedView, questionTypeView, temp_event_desc);
                    } else {
                        Toast.makeText(context, "获取数据异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Detail categories: names come from faultModul and codes from modulCode.
                case TYPE_MODUL: //获取IT详细类型描述
                    Type type_m = new TypeToken<Result<List<ModulModel>>>() {
                    }.getType();
                    Result<List<ModulModel>> result_event_modul = new Gson().fromJson(msg.obj.toString(), type_m);
                    ArrayList<String> temp_event_modul = new ArrayList<>();
                    itemNames = new ArrayList<>();
                    if (result_event_modul.getErrorCode() == 0) {
                        for (int i = 0; i < result_event_modul.getData().size(); i++) {
                            itemNames.add(result_event_modul.getData().get(i).getFaultModul());
                            temp_event_modul.add(result_event_modul.getData().get(i).getModulCode());
                        }
                        showPopup(clickedView, detailTypeView, temp_event_modul);
                    } else {
                        Toast.makeText(context, "获取数据异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    };

    /**
     * 初始化事件
     */
    @Override
    public void initEvents() {
        // Prefills each row that the incoming bean already names and recolours it as filled; rows
        // with a blank name keep their layout text.
        itemNames = new ArrayList<>();
        if (!TextUtils.isEmpty(itBean.getFaultName())) {
            eventTypeView.setText(itBean.getFaultName());
            eventTypeView.setTextColor(getResources().getColor(R.color.it_redefine));
        }
        if (!TextUtils.isEmpty(itBean.getFaultDesc())) {
            questionTypeView.setText(itBean.getFaultDesc());
            questionTypeView.setTextColor(getResources().getColor(R.color.it_redefine));
        }
        if (!TextUtils.isEmpty(itBean.getFaultModul())) {
            detailTypeView.setText(itBean.getFaultModul());
            detailTypeView.setTextColor(getResources().getColor(R.color.it_redefine));
        }

    }

    /**
     * 动态加载Popup
     */
    public void showPopup(View view, final TextView textView, final List<String> temp) {
        // One popup is reused for all three levels. The listener is set again on every call so
        // that it captures the current target TextView and code list.
        if (popupWindow == null) {
            popupWindow = new CalendarPopupWindow(this);
        }
        popupWindow.setOnPopupWindowClickListener(new CalendarPopupWindow.IOnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(int position) {
                // A position equal to the item count, one past the last item, closes the popup
                // without changing any selection.
                if (position == itemNames.size()) {
                    popupWindow.dismiss();
                    listView.setVisibility(View.GONE);
                } else {
                    String s = itemNames.get(position);
                    textView.setText(s);
                    textView.setTextColor(getResources().getColor(R.color.it_redefine));
                    // Choosing a new event type resets the two lower rows to "请选择", so submit
                    // blocks until they are picked again for the new type.
                    if (clickedView.getId() == R.id.event_relativelayout) {
                        faultCode = temp.get(position);
                        String tempCode = itemNames.get(position);
                        questionTypeView.setText("请选择");
                        detailTypeView.setText("请选择");
                    } else if (clickedView.getId() == R.id.eventdesc_RelativeLayout) {
                        faultSubcode = temp.get(position);
                        String tempCode = itemNames.get(position);
                        detailTypeView.setText("请选择");
                    } else if (clickedView.getId() == R.id.detailtype_RelativeLayout) {
                        modulCode = temp.get(position);
                        String tempCode = itemNames.get(position);
                    }
                    popupWindow.dismiss();
                    listView.setVisibility(View.GONE);
                }
            }
        });
        popupWindow.setItems(itemNames);
        // The popup takes a third of the screen height, for example 640 px on a 1920 px screen.
        popupWindow.setHeight(screenHeight / 3);
        popupWindow.setMaskView(findViewById(R.id.root_masking));
        // listView serves only as the anchor for the bottom-aligned popup and is hidden again
        // after each pick.
        popupWindow.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by resultCode alone. Only the first returned path is used, matching
        // the single image requested through "imgcount".
        if (resultCode == ITReportImageActivity.RESULT_IMAGE_PATH) {
            String[] imgs = data.getStringArrayExtra("imagePath");
            imageUri = "file://" + imgs[0];
            imagePath = imgs[0];
            ImageLoader.getInstance().displayImage(imageUri, picView);
        }
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.event_relativelayout:  //事件
                // A tap on the event row loads the top level, but only while the network is
                // available.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    clickedView = view;
                    loadFaults();
                }
                break;
            case R.id.eventdesc_RelativeLayout:  //问题类型描述
                // While online, a tap made before an event type is chosen only shows a hint,
                // because the descriptions are fetched for faultCode.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    String text = eventTypeView.getText().toString();
                    if (text.equals("请选择")) {
                        ToastAlone.show(context, "请选择事件类型");
                        return;
                    }
                }
                clickedView = view;
                loadSubFaults();
                break;
            case R.id.detailtype_RelativeLayout: //详细分类
                // While online, a tap made before a description is chosen only shows a hint,
                // because the detail categories depend on faultSubcode.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    String text_detail = questionTypeView.getText().toString();
                    if (text_detail.equals("请选择")) {
                        ToastAlone.show(context, "请选择类型描述");
                        return;
                    }
                }
                clickedView = view;
                loadModuls();
                break;
            case R.id.pic_RelativeLayout: //添加图片
                Intent picIntent = new Intent(this, ITReportImageActivity.class);
                picIntent.putExtra("imgcount", 1);
                startActivityForResult(picIntent, REQUEST_PIC);
                break;
            case R.id.itreport_define_submit: //提交
                // The attachment list is set on the bean before validation, so the bean already
                // carries it even when a check below returns early.
                List<AttPath> list = new ArrayList<>(); //图片
                AttPath path = new AttPath("", imagePath);
                list.add(path);
                itBean.setAttPath(list);
                if (eventTypeView.getText().toString().equals("请选择")) {
                    Toast.makeText(context, "请选择事件类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (questionTypeView.getText().toString().equals("请选择")) {
                    Toast.makeText(context, "请选择类型描述", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (detailTypeView.getText().toString().equals("请选择")) {
                    Toast.makeText(context, "请选择详细类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A code is copied only when non-empty, together with the row's visible name.
                // Fields seeded from the bean write back the same values when their level was not
                // re-picked.
                if (!TextUtils.isEmpty(faultCode)) {
                    itBean.setFaultCode(faultCode);
                    itBean.setFaultName(eventTypeView.getText().toString());
                }

                if (!TextUtils.isEmpty(faultSubcode)) {
                    itBean.setFaultSubcode(faultSubcode);
                    itBean.setFaultDesc(questionTypeView.getText().toString());
                }

                if (!TextUtils.isEmpty(modulCode)) {
                    itBean.setModulCode(modulCode);
                    itBean.setFaultModul(detailTypeView.getText().toString());
                }
                Intent intent = new Intent();
                intent.putExtra("itRedefineBean", itBean);
                // The caller receives the edited bean under the same extra key this activity read
                // it from.
                setResult(RESULT_REDEFINE, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化参数
     */
    @Override
    public void initParams() {
        // Must run before any click or reply handling, since itBean, httpUtils and the row views
        // are all set here.
        this.context = this;
        // The three code fields start from the bean's current codes, so a submit without new picks
        // keeps them.
        itBean = (ITreportBean) getIntent().getSerializableExtra("itRedefineBean");
        faultCode = itBean.getFaultCode();
        faultSubcode = itBean.getFaultSubcode();
        modulCode = itBean.getModulCode();
        httpUtils = new HttpConnectionUtils(context);
        actionBar = findViewById(R.id.itreport_redefine_head);
        actionBar.setTitle(R.string.questionDeal, true, false, -2);
        actionBar.setLeftAction(new ActionBar.AbstractAction(R.mipmap.return_back) {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        eventLayout = findViewById(R.id.event_relativelayout);
        eventLayout.setOnClickListener(this);

        eventDescLayout = findViewById(R.id.eventdesc_RelativeLayout);
        eventDescLayout.setOnClickListener(this);

        detailTypeLayout = findViewById(R.id.detailtype_RelativeLayout);
        detailTypeLayout.setOnClickListener(this);

        picLayout = findViewById(R.id.pic_RelativeLayout);
        picLayout.setOnClickListener(this);

        eventTypeView = findViewById(R.id.eventType);
        questionTypeView = findViewById(R.id.questionType);
        detailTypeView = findViewById(R.id.detailType);

        listView = findViewById(R.id.it_ListView);

        picView = findViewById(R.id.pic_iamgeview);

        submitView = findViewById(R.id.itreport_define_submit);
        submitView.setOnClickListener(this);

        // The pixel height sizes the popup in showPopup.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle arg0) {

    }

    @Override
    public boolean isLoginRequired() {

        return true;
    }

    /**
     * The findViewById calls in initParams need this layout to be set first.
     */
    @Override
    public void initView() {
        setContentView(R.layout.itreport_redefine);
    }

}
