/*
 * Shows one suspended IT fault report taken from the intent, and lets the handler call the
 * reporter, redefine the fault's type fields on another screen, and submit a handling reason.
 * initParams reads the bean and binds every view, and initEvents copies the bean's fields into
 * those views. onActivityResult swaps in a redefined bean and runs initEvents again. The submit
 * click checks the reason and two type fields, stores the trimmed reason in solution, and
 * submitRequest then posts a form with an optional attachment. submitHandler reads the reply's
 * errorCode, and on success it closes the screen after a delay and posts "hungup" on EventBus.
 */
package com.brilarix.app.addressbook.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.BaseActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.AttPath;
import com.brilarix.app.addressbook.bean.ITreportBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.ActivityStackManager;
import com.brilarix.app.addressbook.util.HttpConnectionUtils;
import com.brilarix.app.addressbook.util.IntentUtil;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.view.ActionBar;
import com.brilarix.app.addressbook.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IT挂起详情界面
 */
public class IThungupDetailActivity extends BaseActivity {
	private Context context;
	/**
	 * Replaced as a whole after a redefine; the codes stored as view tags in initEvents come from
	 * it, and submitRequest reads both the bean and those tags.
	 */
	private ITreportBean reportBean;
	private ActionBar actionBar;
	private TextView faultNameTextView, reporterTimeView, reporterNameView,
			deptNameView, positionView, mobileNumberView, detailAddressView,
			orderDetailView, submitButton,faultNameView,faultDescView,faultModulView,subsystemView;
	private ImageView callImageView;
	private EditText reasonEditText;
	private HttpConnectionUtils httpUtils;
	private LinearLayout attPathLayout;
	private RelativeLayout faultEventLayout,faultDescLayout,faultModulLayout,subsystemLayout;
	private TextView redefineButton;
	/**
	 * Holds the trimmed reason text; it is written just before each submitRequest call, which
	 * sends it as dealRequest.solution.
	 */
	private String solution = "";
	/**
	 * errorCode values in the server reply; any other code gives no toast at all.
	 */
	private static final int CODE_SUCCESS = 0;
	private static final int CODE_FAIL = 1;
	private static final int DELAY_FINISH_MS = 2000;
	/**
	 * Request code for the redefine screen; onActivityResult acts on a result only when it pairs
	 * with RESULT_REDEFINE_OK.
	 */
	private static final int REQUEST_REDEFINE = 600;
	private static final int RESULT_REDEFINE_OK = 601;
	/**
	 * The one message kind submitHandler acts on; a message with any other what is ignored and
	 * leaves the loading dialog showing.
	 */
	private static final int MSG_SUBMIT_RESULT = 0;
	@Override
	public void initView() {
		setContentView(R.layout.activity_hungup_detail);
		// Added to the stack manager here and removed in onDestroy, so the two calls stay paired.
		ActivityStackManager.getInstance().addActivity(this);
	}

	@Override
	public void initTitle() {
		// Both views are looked up in initParams, so that method has to run before this one or
		// these calls throw on null.
		submitButton.setOnClickListener(this);
		callImageView.setOnClickListener(this);
	}

	@Override
	public void initEvents() {
		faultNameTextView.setText(reportBean.getFaultName());
		reporterTimeView.setText(reportBean.getReporterTime());
		reporterNameView.setText(reportBean.getReporterName());
		deptNameView.setText(reportBean.getDeptName());
		positionView.setText(reportBean.getPosition());
		mobileNumberView.setText(reportBean.getMobileNumber());
		detailAddressView.setText(reportBean.getDetailAddress());
		orderDetailView.setText(reportBean.getOrderDetail());
		// The number is stored as the call icon's tag, and the call click passes that icon to
		// IntentUtil.callByTag.
		callImageView.setTag(mobileNumberView.getText().toString());
		// The attachment area is hidden when the list is non-empty; because initParams clears the
		// incoming list, that happens only for a bean returned by the redefine screen.
		if (reportBean.getAttPath() != null
				&& reportBean.getAttPath().size() != 0) {
			// 隐藏附件
			attPathLayout.setVisibility(View.GONE);
		}
		/*
		 * 支持故障重新定义
		 */
		if (reportBean.getFaultName() != null || !TextUtils.isEmpty(reportBean.getFaultName())) {
			// Reached for any non-null name, even an empty one, because the null check alone
			// satisfies the or. The other three rows follow the same pattern, and each of their
			// fallbacks tests the module field rather than the row's own field.
			faultEventLayout.setVisibility(View.VISIBLE);
			faultNameView.setText(reportBean.getFaultName());
			faultNameView.setTag(reportBean.getFaultCode());
		}else if(reportBean.getFaultModul() == null){
			faultNameView.setText("请选择类型描述");
		}else{
			faultNameView.setText("");
		}
		
		if (reportBean.getFaultModul() != null || !TextUtils.isEmpty(reportBean.getFaultModul())) {
			faultModulLayout.setVisibility(View.VISIBLE);
			faultModulView.setText(reportBean.getFaultModul());
			// The module code kept as the tag is what submitRequest sends as
			// dealRequest.modulCode.
			faultModulView.setTag(reportBean.getModulCode());
		}else if(reportBean.getFaultModul() == null){
			// onClick compares against this exact placeholder to refuse submission, so the two
			// strings must change together.
			faultModulView.setText("请选择详细类型");
		}else{
			faultModulView.setText("");
		}
		
		if (reportBean.getFaultDesc() != null || !TextUtils.isEmpty(reportBean.getFaultDesc())) {
			faultDescLayout.setVisibility(View.VISIBLE);
			faultDescView.setText(reportBean.getFaultDesc());
			// The subcode kept as the tag is sent as dealRequest.faultSubcode.
			faultDescView.setTag(reportBean.getFaultSubcode());
		}else if(reportBean.getFaultModul() == null){
			// onClick matches this placeholder when it checks the description.
			faultDescView.setText("请选择类型描述");
		}else{
			faultDescView.setText("");
		}
		
		if (reportBean.getSubsystem() != null || !TextUtils.isEmpty(reportBean.getSubsystem())) {
			subsystemLayout.setVisibility(View.VISIBLE);
			subsystemView.setText(reportBean.getSubsystem());
		}else if(reportBean.getFaultModul() == null){
			subsystemView.setText("请选择所属子模块");
		}else{
			subsystemView.setText("");
		}
	}

	/*
	 * 提交IT故障重新定义内容
	 */
	private void submitRequest() {
		// Every field carries the dealRequest. prefix, and handleType is always the literal 4 for
		// this screen.
		Map<String, String> params = new HashMap<String, String>();
		params.put("dealRequest.orderCode", reportBean.getOrderCode());
		params.put("dealRequest.dealUserCode", IApplication.employee.getEmpCode());
		params.put("dealRequest.dealUserName", IApplication.employee.getEmpName());
		params.put("dealRequest.handleType", "4");
		params.put("dealRequest.solution", solution);
		params.put("dealRequest.faultCode",reportBean.getFaultCode());
		// The name comes from the view text while the code comes from the bean; both follow the
		// latest redefine, because initEvents fills the view from that same bean.
		params.put("dealRequest.faultName",faultNameView.getText().toString());
		// The description, module and subsystem fields are added only when the bean value is
		// non-empty, and their codes are read from the view tags set in initEvents.
		if(reportBean.getFaultDesc()!=null&&!TextUtils.isEmpty(reportBean.getFaultDesc())){
			params.put("dealRequest.faultSubcode",faultDescView.getTag().toString());
			params.put("dealRequest.faultDesc",faultDescView.getText().toString());
		}
		if(reportBean.getFaultModul()!=null&&!TextUtils.isEmpty(reportBean.getFaultModul())){
			params.put("dealRequest.modulCode",faultModulView.getTag().toString());
			params.put("dealRequest.faultModul",faultModulView.getText().toString());
		}
		if(reportBean.getSubsystem() !=null&&!TextUtils.isEmpty(reportBean.getSubsystem())){
			params.put("dealRequest.subsystem",subsystemView.getText().toString());
		}
		String url = NetConstants.IT_DEAL_URL;
		// Only submitHandler dismisses this dialog, when it gets a what 0 message.
		LoadingDialog.show(context);
		List<File> files = new ArrayList<File>();
		// Only the first attachment is sent and any others in the list are ignored; a null path
		// sends no file.
		if (reportBean.getAttPath() != null && reportBean.getAttPath().size() > 0) {
			AttPath attPath = reportBean.getAttPath().get(0);
			if (attPath.getPath() != null) {
				String path = reportBean.getAttPath().get(0).getPath();
				files.add(new File(path));
			}
		}
		// The 0 passed here equals MSG_SUBMIT_RESULT, the case submitHandler handles.
		httpUtils.sendPostRequest(params, url, submitHandler, 0, files, true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must match; a cancelled or any other result leaves the bean and the views as
		// they were.
		if (requestCode == REQUEST_REDEFINE && resultCode == RESULT_REDEFINE_OK) {
			reportBean = (ITreportBean) data.getSerializableExtra("itRedefineBean");
			// initEvents reruns only for a non-null bean, refilling every view and tag from it.
			if (reportBean != null) {
				initEvents();
			}
			
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.hungup_detail_call://打电话
			/*
			 * 调用系统打电话界面
			 */
			IntentUtil.callByTag(context, view, "", "");
			break;
		case R.id.hung_questionRedefine_accept:
			// The current bean goes out under the same itRedefineBean key that onActivityResult
			// reads back.
			Intent intent = new Intent(context, ITreportDefineActivity.class); 
			Bundle bundle = new Bundle();
			bundle.putSerializable("itRedefineBean", reportBean);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_REDEFINE);
			break;
		// Checks run in order: reason, then detailed type, then type description. The first that
		// fails shows its warning and nothing is sent, and a field still showing its placeholder
		// counts as empty.
		case R.id.hungup_detail_submit://回复用户安抚
			// The check is on the trimmed text, which is also what gets sent.
			if (TextUtils.isEmpty(reasonEditText.getText().toString().trim())) {
				Toast.makeText(context, "请添加处理原因！", Toast.LENGTH_LONG).show();
			} else if("请选择详细类型".equals(faultModulView.getText().toString())||(TextUtils.isEmpty(faultModulView.getText().toString()))){
				ToastAlone.showWarning(context, "请选择详细类型！");
			}else if("请选择类型描述".equals(faultDescView.getText().toString())||(TextUtils.isEmpty(faultDescView.getText().toString()))){
				ToastAlone.showWarning(context, "请选择类型描述！");
			}else {
				solution = reasonEditText.getText().toString().trim();
				submitRequest();
				// Reported only after a request has been started.
				Utils.reportAction("241");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStackManager.getInstance().removeActivity(this);
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void initParams() {
		// The activity itself serves as the context for the HTTP helper, dialogs, toasts and
		// intents below.
		context = this;
		// The intent must carry the bean under hungupinfo, or the next line throws on null.
		reportBean = (ITreportBean) getIntent().getSerializableExtra(
				"hungupinfo");
		if (reportBean.getAttPath() != null) {
			// The first submit therefore sends no file unless a redefined bean brings attachments
			// back.
			reportBean.getAttPath().clear();
		}
		httpUtils = new HttpConnectionUtils(context);
		actionBar = findViewById(R.id.hungup_detail_head);
		actionBar.setTitle(R.string.questiondetail, true, false,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		actionBar.setLeftAction(new ActionBar.AbstractAction(
				R.mipmap.return_back) {

			@Override
			public void performAction(View view) {
				// Back only finishes the screen; nothing is submitted.
				finish();
			}
		});
		faultNameTextView = findViewById(R.id.hungup_question_type);//事件描述
		reporterTimeView = findViewById(R.id.hungup_question_time);//报告时间
		reporterNameView = findViewById(R.id.hungup_detail_name);//用户信息
		deptNameView = findViewById(R.id.hungup_detail_joblevel);//所属部门
		positionView = findViewById(R.id.hungup_detail_job);//用户职位
		mobileNumberView = findViewById(R.id.hungup_detail_phonenum);//用户联系电话
		detailAddressView = findViewById(R.id.hungup_detail_address);//详细地址
		orderDetailView = findViewById(R.id.hungup_detail_questiondesc);//问题说明
		submitButton = findViewById(R.id.hungup_detail_submit);//回复用户安抚
		callImageView = findViewById(R.id.hungup_detail_call);//用户联系电话拨号
		reasonEditText = findViewById(R.id.hungup_detail_reason);//处理回复内容
		attPathLayout = findViewById(R.id.attpath_layout);//附件
		/**
		 * IT故障需要重新定义功能
		 */
		faultEventLayout = findViewById(R.id.hung_detail_event_RelativeLayout);//事件描述
		faultNameView = findViewById(R.id.hung_detail_event_value);//事件controls
		faultDescLayout = findViewById(R.id.hung_detail_detail_RelativeLayout);//类型描述
		faultDescView = findViewById(R.id.hung_detail_desc_value);//描述controls
		faultModulLayout = findViewById(R.id.hung_detail_desc_RelativeLayout);//详细类型
		faultModulView = findViewById(R.id.hung_detail_detail_value);//详细类型controls
		subsystemLayout = findViewById(R.id.hung_detail_belongs_RelativeLayout);//所属子模块
		subsystemView = findViewById(R.id.hung_detail_belongs_value);//所属子模块controls
		redefineButton = findViewById(R.id.hung_questionRedefine_accept);//故障重新定义
		// Only the redefine button gets its listener here; submit and call are wired in initTitle.
		redefineButton.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	Handler submitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SUBMIT_RESULT:
				// The dialog is dismissed before parsing, so it closes even when the reply cannot
				// be read.
				LoadingDialog.dismiss();
				String flag = (String) msg.obj;
				try {
					JSONObject json = new JSONObject(flag);
					int code = json.getInt("errorCode");
					if (code == CODE_SUCCESS) {//请求成功
						ToastAlone.show(context, "提交成功");
						// The 2000 ms delay gives the success toast time to be seen before finish
						// runs and the hungup event is posted.
						new Handler().postDelayed(new Runnable() {//2s结束跳转
									public void run() {
										finish();
										EventBus.getDefault().post("hungup");
									}
								}, DELAY_FINISH_MS);
					} else if (code == CODE_FAIL) {//请求失败
						ToastAlone.show(context, "提交失败");
					}
				} catch (JSONException e) {
					// A reply that is not JSON, or has no errorCode, is logged and shown as a failure.
					e.printStackTrace();
					ToastAlone.show(context, "提交失败");
				}
			}
		}
	};

	@Override
	public boolean isLoginRequired() {
		return true;
	}
}
