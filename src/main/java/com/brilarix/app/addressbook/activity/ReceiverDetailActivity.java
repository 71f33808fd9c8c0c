/*
 * Shows one employee's details, passed in as a JSON string in the "searchCode" extra. onCreate
 * looks up the views, sends every tappable view to onViewClicked, registers with EventBus, sets up
 * the action bar and then parses the JSON. parseDetail maps the data into empDetail and bindDetail
 * writes it to the views, storing phone numbers, email and photo URL as view tags. The click
 * handlers later read those tags to call, text, email or preview. The follow button sends a
 * request tagged with event code 3012, and onEventMainThread hides the button when a 3012 event
 * arrives.
 */
package com.brilarix.app.addressbook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.EmpDetail;
import com.brilarix.app.addressbook.bean.MessageEvent;
import com.brilarix.app.addressbook.bean.NewLoadBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.IntentUtil;
import com.brilarix.app.addressbook.util.MobileUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.view.ActionBar;
import com.brilarix.app.addressbook.view.LoadImageDiaglog;
import com.brilarix.culture.widget.CircleImageViews;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收件人详情
 */
public class ReceiverDetailActivity extends BasicActivity {

	/**
	 * All view fields are assigned in onCreate and stay null until then, so bindDetail must not
	 * run before the lookups.
	 */
	ActionBar actionBar;// 头部相关
	CircleImageViews photo;// 头像
	ImageButton attentionButton;// +号关注
	TextView nameView;// 名字
	TextView organizationView;// 组织
	TextView empCodeView;// ID
	LinearLayout linearLayout;
	TextView sjView;// sj
	TextView phoneView;// Phone
	ImageView vacationTypeView;// vacationType
	ImageView messageHomeView;// messageHome
	ImageView callHomeView;// callHome
	TextView phone2View; // Phone2
	ImageView callHome2View;// callHome2
	TextView emailView; // empEmail1
	TextView orgNameView; // orgName
	ImageView nextView; // nextNext
	LinearLayout orgLayout;
	TextView jobNameView;// jobName
	TextView jobSequenceView;// jobSequce

	/**
	 * Stays null until parseDetail maps a response with errorCode "0"; the right action bar button
	 * checks for null before using it.
	 */
	EmpDetail empDetail;

	Context context;
	/**
	 * Set by bindDetail and sent as collectEmpCode by the follow click; onDestroy resets it to "".
	 */
	String empCode = "";

	// region Init-Method
	/**
	 * init ActionBar
	 */
	private void initActionBar() {

		// head
		actionBar.setTitle(R.string.emp_detail, true, true, -2);
		// The left button simply closes the screen.
		actionBar.setLeftAction(new ActionBar.AbstractAction(
				R.mipmap.return_back) {

			@Override
			public void performAction(final View view) {
				finish();
			}

		});//往联系人通讯录中添加一个联系人
		// The right button opens the system contact-insert screen, pre-filled with the employee's
		// name and mobile number; the user confirms the save there.
		actionBar.setRightAction(new ActionBar.AbstractAction(
				R.mipmap.icon_down_detail) {

			@Override
			public void performAction(final View view) {
				// Before a successful parse, or after a response whose errorCode is not "0",
				// tapping this button does nothing.
				if (empDetail == null) {
					return;
				}
				Uri uri = ContactsContract.Contacts.CONTENT_URI;
				Intent intent = new Intent(Intent.ACTION_INSERT,uri);  //添加联系人
				intent.putExtra(ContactsContract.Intents.Insert.NAME, empDetail.getEmpName());  //添加联系人昵称
				intent.putExtra(ContactsContract.Intents.Insert.PHONE, empDetail.getMobileNo());  //设置号码
				startActivity(intent);
			}

		});

	}

	// endregion

	// region Other-Method
	private void parseDetail(String result) {
		// Only a response whose errorCode is the string "0" is bound. For example
		// {"errorCode":"1"} leaves every view at its layout default.
		JSONObject json = JSON.parseObject(result);
		if ("0".equals(json.getString("errorCode"))) {
			try {
				// The "data" member is parsed, serialized again and then mapped to EmpDetail.
				// empDetail is assigned before binding, so the contact button still works if
				// bindDetail throws partway through. Views set before the exception keep their
				// values.
				empDetail = JSON.parseObject(JSON.parseObject(json.getString("data")).toString(), EmpDetail.class);// 详细信息
				bindDetail(empDetail);// 绑定数据到Ui

			} catch (Exception ex) {
				// malformed detail data is ignored
			}
		}
	}

	/**
	 * Besides filling in text, this stores each phone number, the email and the photo URL as view
	 * tags. onViewClicked, MobileUtil and IntentUtil read them back from those tags.
	 */
	private void bindDetail(EmpDetail detail) {
		empCode = detail.getEmpCode();//员工代码
		organizationView.setText(detail.getOrgName()); // 组织
		empCodeView.setText(detail.getEmpCode()); // 工号
		phoneView.setText(detail.getMobileNo());
		// Both the call icon and the SMS icon carry the mobile number. The call case reads it from
		// the tag, and sendSms is handed the view itself.
		callHomeView.setTag(detail.getMobileNo());
		messageHomeView.setTag(detail.getMobileNo());
		emailView.setText(detail.getEmail());
		// IntentUtil.sendEmailByTag reads the address from this tag when the email text is tapped.
		emailView.setTag(detail.getEmail());
		//设置下划线
		emailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		orgNameView.setText(detail.getOrgName()); //组织架构
		jobSequenceView.setText(detail.getJobDuty());//岗位
		// A null, empty or literal "null" job name shows 未知 as the job name.
		if (detail.getJobName()==null||TextUtils.isEmpty(detail.getJobName())||"null".equals(detail.getJobName())){
			//职位为空
			nameView.setText(detail.getEmpName());//姓名
			jobNameView.setText("未知");
		}else {
			nameView.setText(detail.getEmpName());//姓名
			jobNameView.setText(detail.getJobName());//职位
		}
		//电话号码
		if (detail.getTel()==null||"".equals(detail.getTel().trim())){
			//为空
			phone2View.setText("未填写");//业务
			phone2View.setVisibility(View.GONE);
		}else {
			// The second number is shown and also stored as a tag.
			phone2View.setText(detail.getTel());
			phone2View.setTag(detail.getTel());
		}
		//头像
		if (detail.getHeadPhoto()==null||TextUtils.isEmpty(detail.getHeadPhoto())||detail.getHeadPhoto().equals("null")){
			if (detail.getGender().equals("m")){
				photo.setImageResource(R.mipmap.man);
			}else {
				photo.setImageResource(R.mipmap.woman);
			}

		}else{

			// Glide loads the image asynchronously, tied to this activity's lifecycle.
			Glide.with(this).load(detail.getHeadPhoto()).into(photo);
			photo.setTag(detail.getHeadPhoto());//点击大图
		}
		//电话
		if (detail.getMobileNo() == null || "".equals(detail.getMobileNo().trim())) {
			phoneView.setVisibility(View.GONE);//电话
			phoneView.setVisibility(View.GONE);//电话
		}
		phoneView.setTag(detail.getMobileNo());
		// The follow "+" stays visible unless the status is exactly "Y". For example, "y", "N" or
		// null all show it.
		if (detail.getMyFavoritesStatus()==null||detail.getMyFavoritesStatus().isEmpty()||!detail.getMyFavoritesStatus().equals("Y")) {
			//显示关注+号
			attentionButton.setVisibility(View.VISIBLE);
		}else {
			attentionButton.setVisibility(View.GONE);
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Trace calls mark the start and end of onCreate; the one with false runs after all the
		// setup below.
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onCreate", true);
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call, or every lookup returns null.
		setContentView(R.layout.receiver_layout_item_detail);
		// 初始化控件
		actionBar = findViewById(R.id.Receiverdetail_head);
		photo = findViewById(R.id.Receiverdetail_photo);
		attentionButton = findViewById(R.id.Receiverdetail_attention);
		nameView = findViewById(R.id.Receiverdetail_Name);
		organizationView = findViewById(R.id.Receiverdetail_organization);
		empCodeView = findViewById(R.id.eReceiverdetail_ID);
		linearLayout = findViewById(R.id.Receiverdetail_linearlayout);
		sjView = findViewById(R.id.Receiverdetail_sj);
		phoneView = findViewById(R.id.Receiverdetail_Phone);
		vacationTypeView = findViewById(R.id.Receiverdetail_vacationType);
		messageHomeView = findViewById(R.id.Receiverdetail_messageHome);
		callHomeView = findViewById(R.id.Receiverdetail_callHome);
		phone2View = findViewById(R.id.Receiverdetail_Phone2);
		callHome2View = findViewById(R.id.Receiverdetail_callHome2);
		emailView = findViewById(R.id.Receiverdetail_empEmail1);
		orgNameView = findViewById(R.id.Receiverdetail_orgName);
		nextView = findViewById(R.id.Receiverdetail_nextnext);
		orgLayout = findViewById(R.id.Receiverdetail_orgname);
		jobNameView = findViewById(R.id.Receiverdetail_jobName);
		jobSequenceView = findViewById(R.id.Receiverdetail_jobSequce);
		// Each listener records the click with Tracker and then passes the view to onViewClicked,
		// which chooses what to do by view id.
		findViewById(R.id.Receiverdetail_empEmail1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_callHome2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_Phone2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_callHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_messageHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_vacationType).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_Phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_sj).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_attention).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});
		findViewById(R.id.Receiverdetail_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				onViewClicked(v);
			}
		});

		// Kept as the Context handed to MobileUtil and IntentUtil in the click handlers.
		context = this;
		// Registration lets onEventMainThread receive the 3012 follow result; onDestroy
		// unregisters to match.
		EventBus.getDefault().register(this);
		// 初始化ActionBar相关
		Bundle bundle = getIntent().getExtras();
		String result = bundle.getString("searchCode");
		initActionBar();
		parseDetail(result);// 解析数据
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onCreate", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from delivering events to, or keeping a reference to, this
		// finished activity.
		EventBus.getDefault().unregister(this);
		empCode = "";
	}

	/**
	 * EventBus通知更新当前页面
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageEvent event) {
		// Code 3012 is the one passed to OkHttpUtils.getEnqueueEvent by the follow click, so this
		// handles that request's result. It runs on the main thread, so changing the button's
		// visibility is allowed here.
		if (event.getCode() == 3012) {// 单个员工关注ok
			attentionButton.setVisibility(View.GONE);
			String message1111 = String.valueOf(event.getObject());
			System.out.println("fasfassaf=" + message1111);
			String string = String.valueOf(event.getObject());
			
		}

	}

	// endregion

	// region View-Event
	public void onViewClicked(View view) {
		// Dispatches on the id of the tapped view; ids with an empty case are deliberately inert.
		switch (view.getId()) {
		case R.id.Receiverdetail_head:// return
			finish();
			break;
		case R.id.Receiverdetail_sj:

			break;
		case R.id.Receiverdetail_Phone:

			break;
		case R.id.Receiverdetail_vacationType:

			break;
		case R.id.Receiverdetail_messageHome:// 短信
			MobileUtil.sendSms(context, view);
			break;
		case R.id.Receiverdetail_callHome:// 电话
			// The number comes from the tag set in bindDetail.
			MobileUtil.call(context, (String) view.getTag());
			break;
		// Tapping either the second number's text or its call icon dials the number stored on
		// phone2View's tag.
		case R.id.Receiverdetail_callHome2:
		case R.id.Receiverdetail_Phone2:
			MobileUtil.call(context, (String) phone2View.getTag());
			break;
		case R.id.Receiverdetail_empEmail1:
			IntentUtil.sendEmailByTag(context, view);
			break;
		case R.id.Receiverdetail_photo:// 图片
			// The tag holds the photo URL, and it is set only when bindDetail found one.
			showPhotoPreview((String)(view.getTag()));

			break;
		case R.id.Receiverdetail_attention:// 关注
			// The follow request is built from the base URL plus the employee code. It is queued
			// with event code 3012 and a tag string, and its result comes back through EventBus to
			// onEventMainThread.
			String url = NetConstants.BASE_URL
					+ "/dpm/myFavorites_collectOne.action";
			Map<String, String> map = new HashMap<String, String>();
			map.put("collectEmpCode", "" + empCode);
			OkHttpUtils.getEnqueueEvent(url, map, 3012,
					"MessageCodeAttation");
			// Records the follow tap through Utils.reportAction under its fixed action code.
			Utils.reportAction("259");
			break;

		}
	}

	/**
	 * 打开图片预览对话框
	 * 
	 * @param url
	 */
	public void showPhotoPreview(String url) {
		// The URL is wrapped as the file name of a NewLoadBean so LoadImageDiaglog can load it as
		// a network image.
		NewLoadBean images=new NewLoadBean();
		images.setFileFileName(url);
		LoadImageDiaglog dialog1 = new LoadImageDiaglog(ReceiverDetailActivity.this, LoadImageDiaglog.TYPE_NET_IMAGE,images);
		dialog1.show();
	}

	// endregion
	// region Life-Cycle
	@Override
	public void onRestart() {
		// Each lifecycle override below wraps its super call in start and end trace calls.
		com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onRestart", true);
		// 复用上次状态时，走到这个节点
		super.onRestart();
		com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onRestart", false);
	}

	@Override
	public void onResume() {
		com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onResume", true);
		// 用户可见并且可以交互时到这个节点
		super.onResume();
		com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onResume", false);
	}

	@Override
	public void onStart() {
		com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onStart", true);
		// 用户可见，无法交互时到这个节点
		super.onStart();
		com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onStart", false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Traces only the start of the focus change before calling super.
		com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.ReceiverDetailActivity", "onWindowFocusChanged", true);
		// 获取焦点及失去焦点时到这个节点
		super.onWindowFocusChanged(hasFocus);
	}
	// endregion
}
