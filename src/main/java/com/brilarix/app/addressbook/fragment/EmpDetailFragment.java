/*
 * Shows one employee's details, built from a JSON string passed in the fragment arguments under
 * EMP_INFO_KEY, and offers calls, text messages, email, an organization drill-down, saving to the
 * device contacts and adding to favorites. The host activity must implement
 * EmpDetailListRefreshListener, because onAttach casts it and the back action calls it.
 * onActivityCreated sets up the action bar and parses the JSON with Gson, then initView fills the
 * views, stores phone numbers and email as view tags, and calls bindListeners so that onClick can
 * act on each view. Network replies come back through handler, keyed by the request code each call
 * passes in.
 */
package com.brilarix.app.addressbook.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.EmpQueryActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.EmpDetail;
import com.brilarix.app.addressbook.extension.ContextExKt;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.HttpConnectionUtils;
import com.brilarix.app.addressbook.util.IntentUtil;
import com.brilarix.app.addressbook.util.MobileUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.SharedPreferencesUtil;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.util.LogUtil;
import com.brilarix.app.addressbook.util.BaseFragment;
import com.brilarix.app.addressbook.view.ActionBar;
import com.google.gson.Gson;
import com.brilarix.culture.widget.CircleImageViews;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @description: 员工详情页
 *
 */
public class EmpDetailFragment extends BaseFragment implements OnClickListener{

	private ImageView callHomeView,messageHomeView,callHome2View,vacationTypeView,nextView;
	private TextView jobNameView,empNameView,empCodeView,emailView,mobileView,bmOrgNameView,telView,organizationView,jobDutyView;
	private ActionBar  actionBar;
	private LayoutInflater inflater;
	private Activity activity;
	public static final String EMP_INFO_KEY = "empInfo";
	private EmpDetail empDetail;
	private String orgId;
	private LinearLayout orgNameLayout,backgroundLayout;
	private HttpConnectionUtils httpUtils;
	/**
	 * Skin tint applied to the call, message and arrow icons in initView; it is read in
	 * onActivityCreated before initView runs.
	 */
	int  tintColor;
	private String collectUrl=NetConstants.baseUrl
			+ "/dpm/myFavorites_collectOne.action?";
	private  CircleImageViews empPhoto;
	/**
	 * Passed as the request code of the favorite request, so its reply arrives in handler under
	 * case 2.
	 */
	private   final int collectType = 2;
	private     ImageButton attentionButton;

	/**
	 *
	 * @description: 员工详情页回调接口
	 *
	 *
	 */
	public interface EmpDetailListRefreshListener {
		void onShowEmpdetail(String empDetail );
		void back();
	}


	/**
	 * Reads a preference and discards the result, then prints a fixed marker line to standard
	 * output; initView calls it last.
	 */
	private void reportMonitorEvent(){
		SharedPreferencesUtil  sp = SharedPreferencesUtil.getInstance();
		sp.getString("", "");
		System.out.println("EmpdetailDetailDetailpostMonitorMobileNumber");
	}

		private EmpDetailListRefreshListener    listener;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails for any host that does not implement EmpDetailListRefreshListener, and
		// the rethrown exception names that host.
		try {
		        listener = (EmpDetailListRefreshListener) activity;
		        	this.activity=activity;
		    }catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() + " must implement EmpDetailListRefreshListener");	
		    }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return  inflater.inflate(R.layout.emp_detail, container, false);
	}

	Handler handler=new Handler(){
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 2 equals collectType and answers the favorite request; code 0 answers the
			// monitor request from the right action and is only logged.
			switch (msg.what) {
				case 2:
					// The button is hidden only after the reply parses and carries a "data" string.
					// Otherwise the parse error is only printed and the button stays, so the user
					// can try again.
					String response=(String) msg.obj;
					try {
						JSONObject result=new JSONObject(response);

						Toast.makeText(activity, result.getString("data"), Toast.LENGTH_LONG).show();
						attentionButton.setBackground(null);
						attentionButton.setVisibility(attentionButton.GONE);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// A timeout shows the generic network error toast and leaves the screen unchanged.
				case HttpConnectionUtils.CODE_TIMEOUT:
					Toast.makeText(activity,
							R.string.str_httperr_msg, Toast.LENGTH_SHORT).show();
					break;
				case 0:
					LogUtil.e("logOut", "method is run");
					break;
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tintColor=MobileUtil.getColorResForSkin(IApplication.defaultColor);
		actionBar = (ActionBar) findView(R.id.empdetail_head);
		backgroundLayout=   (LinearLayout) findView(R.id.detailBackgroud);
		actionBar.setActionBarBackground(IApplication.defaultColor);
		backgroundLayout.setBackgroundColor(Color.parseColor(IApplication.defaultColor));
		orgNameLayout = (LinearLayout) findView(R.id.ll_orgname);
		attentionButton=(ImageButton) findView(R.id.ib_attention);
		empPhoto=(CircleImageViews) findView(R.id.emp_photo);
		httpUtils=new HttpConnectionUtils(getActivity());

		actionBar.setTitle(R.string.emp_detail,
				true, true, 0xFFFFFFFE);

		// Back is delegated to the host through the listener captured in onAttach.
		actionBar.setLeftAction(new ActionBar.AbstractAction(R.mipmap.return_back) {
			@Override
			public void performAction(View view) {
				listener.back();
			}

		});
		// The right action first fires a monitor request with request code 0, then opens the
		// system contact-insert screen prefilled with the employee's name and mobile number.
		actionBar.setRightAction(new ActionBar.AbstractAction(R.mipmap.icon_down_detail) {
			@Override
			public void performAction(View view) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("monitorType", "101");
				map.put("osType", "android");
				httpUtils.sendGetRequest(map, NetConstants.MONITOR_URL, handler, 0, true);
				Uri uri = ContactsContract.Contacts.CONTENT_URI;
				Intent intent = new Intent(Intent.ACTION_INSERT, uri);
				intent.putExtra(ContactsContract.Intents.Insert.NAME, empDetail.getEmpName());
				intent.putExtra(ContactsContract.Intents.Insert.PHONE, empDetail.getMobileNo());
				startActivity(intent);
			}
		});
		// When the argument is missing or is the text "null", the method returns before parsing,
		// so empDetail stays null and initView and bindListeners never run.
		String empInfo = getArguments().getString(EMP_INFO_KEY);
		if (empInfo == null || "null".equals(empInfo))
			return;
		Gson gson = new Gson();
		empDetail = gson.fromJson(empInfo, EmpDetail.class);
		initView();
	}

	/**
	 * Builds one device contact: an empty raw contact is inserted first, and its id links three
	 * data rows for given name, mobile phone and work email. Any exception makes it return false,
	 * but rows inserted before the failure are not removed.
	 */
	public boolean saveContact(String name, String phone, String email) {

		try {
			ContentValues values = new ContentValues();
			Uri rawContactUri = activity.getContentResolver().insert(
					RawContacts.CONTENT_URI, values);
			// The raw contact id comes from the last path segment of the returned URI, and each
			// following data row is tied to the contact through it.
			long rawContactId = ContentUris.parseId(rawContactUri);
			// The same ContentValues object is reused, so it is cleared before each row to keep
			// keys from the previous row out of the next insert.
			values.clear();

			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE,
					ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
			values.put(
					ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
					name);
			activity.getContentResolver().insert(
					android.provider.ContactsContract.Data.CONTENT_URI, values);

			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE,
					ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
			values.put(ContactsContract.CommonDataKinds.Phone.TYPE,
					ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);

			activity.getContentResolver().insert(
					android.provider.ContactsContract.Data.CONTENT_URI, values);

			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE,
					ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
			values.put(ContactsContract.CommonDataKinds.Email.DATA, email);
			values.put(ContactsContract.CommonDataKinds.Email.TYPE,
					ContactsContract.CommonDataKinds.Email.TYPE_WORK);
			activity.getContentResolver().insert(
					android.provider.ContactsContract.Data.CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private void initView(){
		jobNameView=(TextView) findView(R.id.jobName);
		empNameView=(TextView) findView(R.id.emp_Name);
		empCodeView=(TextView) findView(R.id.emp_ID);
		emailView=(TextView) findView(R.id.empEmail);
		mobileView=(TextView) findView(R.id.empPhone);
		nextView=(ImageView) findView(R.id.nextnext);
		organizationView=(TextView) findView(R.id.detail_people_organization);
		telView=(TextView) findView(R.id.empPhone2);

		callHomeView=(ImageView) findView(R.id.callHome);
		vacationTypeView=(ImageView) findView(R.id.vacationType);
		messageHomeView=(ImageView) findView(R.id.messageHome);
		callHome2View=(ImageView) findView(R.id.callHome2);
		MobileUtil.setImageTintByRes(getActivity(), callHomeView, tintColor);
		MobileUtil.setImageTintByRes(getActivity(), messageHomeView, tintColor);
		MobileUtil.setImageTintByRes(getActivity(), nextView, tintColor);
		MobileUtil.setImageTintByRes(getActivity(), callHome2View, tintColor);
		bmOrgNameView=(TextView) findView(R.id.bm_orgName);
		jobDutyView=(TextView) findView(R.id.jobSequce);
		// The job name is shown only when it is non-empty and not the literal text "null", else
		// the job name view is left unset. The name is shown when present; an empty name gets
		// the unknown placeholder.
		if (empDetail.getJobName() != null && !TextUtils.isEmpty(empDetail.getJobName()) && !"null".equals(empDetail.getJobName())) {
			empNameView.setText(empDetail.getEmpName());
			jobNameView.setText(empDetail.getJobName());

		} else if (!TextUtils.isEmpty(empDetail.getEmpName())) {
			empNameView.setText(empDetail.getEmpName());
		} else{
			empNameView.setText("未知");
		}
		// orgId is kept for the organization click, which parses it as an integer.
		orgId=empDetail.getOrgId();
		empCodeView.setText(empDetail.getEmpCode());
		emailView.setText(empDetail.getEmail());
		// The email is also stored as the view's tag because onClick passes this view to
		// IntentUtil.sendEmailByTag.
		emailView.setTag(empDetail.getEmail());
		emailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mobileView.setText(empDetail.getMobileNo());
		mobileView.setTextColor(getResources().getColor(R.color.phone2));
		organizationView.setText(empDetail.getJobName());
		jobDutyView.setText(empDetail.getJobDuty());

		// A tel made only of whitespace counts as absent: for example "  " trims to "", so the
		// placeholder text is shown and the second call button is hidden.
		if(empDetail.getTel()!=null&&!"".equals(empDetail.getTel().trim())) {
			callHome2View.setTag(empDetail.getTel());
			telView.setText(empDetail.getTel());
		}else {
			telView.setText("未填写");
			callHome2View.setVisibility(View.GONE);
		}
		if(empDetail!=null){
			empDetail.getFurlough();
		}
			// The mobile number is stored as the tag of the call button; onClick hands the view to
			// IntentUtil.callByTag together with the job level and employee id.
			callHomeView.setTag(empDetail.getMobileNo());
		bmOrgNameView.setText(empDetail.getOrgName());
  		empPhoto.setOnClickListener(this);
		// A head photo URL that is non-empty and not the text "null" is loaded with Glide.
		// Otherwise gender "m" gets the male icon, and every other value, null included, gets the
		// female icon.
		if( empDetail.getHeadPhoto()!=null && !TextUtils.isEmpty( empDetail.getHeadPhoto()) && !empDetail.getHeadPhoto().equals("null")){
			    Glide.with(this).load(empDetail.getHeadPhoto()).into(empPhoto);
           }else{
	  	    if("m".equals(empDetail.getGender())){
	  		 empPhoto.setImageResource(R.mipmap.man);
           }else{
  		     empPhoto.setImageResource(R.mipmap.woman);
	    	}
	}
		// A missing or blank mobile number hides both the call and the message buttons. The
		// message tag is still set below, holding that empty value.
		if (empDetail.getMobileNo() == null || "".equals(empDetail.getMobileNo().trim())){
			callHomeView.setVisibility(View.GONE);
			messageHomeView.setVisibility(View.GONE);

		}
		
		messageHomeView.setTag(empDetail.getMobileNo());
		
		// Favorites status "Y" means already collected, so the attention button is hidden, which
		// matches what handler case 2 does after a successful collect; any other value shows it.
		if(empDetail.getMyFavoritesStatus()!=null&&!empDetail.getMyFavoritesStatus().isEmpty()&&empDetail.getMyFavoritesStatus().equals("Y")){
			 attentionButton.setBackground(null);
			 attentionButton.setVisibility(attentionButton.GONE);
		 }else{
			 attentionButton.setVisibility(attentionButton.VISIBLE);
		 }
		
		// Listeners are bound only here, after every view field has been found, because
		// bindListeners dereferences those fields.
		bindListeners();

         reportMonitorEvent();
		
	}
	@Override
	public void onClick(View v) {
		// Each click is reported to the analytics tracker before it is dispatched.
		Tracker.onClick(v);
		switch (v.getId()) {
            case R.id.callHome:
            case R.id.callHome2:
                IntentUtil.callByTag(activity, v, empDetail.getJobLevel(),empDetail.getEmpId());
                break;
            case R.id.messageHome:
                IntentUtil.sendSmsByTag(activity, v);
                break;
            case R.id.ll_orgname:
                Bundle data = new Bundle();
                // orgId must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException for null or any other text.
                data.putInt("rootId", Integer.parseInt(orgId));

                AddressListFragment addressListFrag = new AddressListFragment();
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.close_enter, R.anim.close_exit);
                addressListFrag.setArguments(data);
                // The list fragment replaces the container of whichever host is showing this page:
                // tab_content inside EmpQueryActivity, fragment_hello otherwise.
                if (activity instanceof EmpQueryActivity) {
                    transaction.replace(R.id.tab_content, addressListFrag);
                }else{
                    transaction.replace(R.id.fragment_hello, addressListFrag);
                }
                transaction.addToBackStack(null);
                // Adding to the back stack lets back return to this page. commitAllowingStateLoss
                // does not throw if the host has already saved its state, but the change may then
                // be lost on restore.
                transaction.commitAllowingStateLoss();
                break;
            case R.id.empEmail:
            	
            	Utils.reportAction("102");
            	IntentUtil.sendEmailByTag(activity, v);
                break;
            case R.id.ib_attention:
            	Map<String, String> params = new HashMap<String, String>();
    			
        		// The employee code, not the id, is sent as collectEmpCode, and the request code
        		// collectType routes the reply to handler case 2.
        		String empId = empDetail.getEmpCode();
        		params.put("collectEmpCode", "" + empId);
        		HttpConnectionUtils httpConn = new HttpConnectionUtils(activity);
        		httpConn.sendGetRequest(params, collectUrl, handler, collectType,
        				true);
        		Utils.reportAction("259");
            	
            	break;
            case R.id.emp_photo:

				// With no head photo a "no avatar" toast is shown; with one, the app toast reports
				// the feature as unavailable.
				if (TextUtils.isEmpty(empDetail.getHeadPhoto()))     {
					Toast.makeText(getActivity(), "此人暂时没有上传头像", Toast.LENGTH_SHORT).show();
				}else {
					ContextExKt.showAppToast("该功能已下架");
				}

				break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		System.out.println("EmpdetailDetailDetailonPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("EmpdetailDetailDetailonResume");
	}

	/**
	 * The BaseFragment hooks below are left empty; the layout comes from onCreateView and setup
	 * happens in onActivityCreated and initView.
	 */
	@Override
	public void restoreData(Bundle savedInstanceState) {
	}

	@Override
	public void initWidgets() {
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {		
		return null;
	}

	@Override
	public void loadData() {
	}

	@Override
	public void refreshData() {
	}

	@Override
	public void bindListeners() {
		callHomeView.setOnClickListener(this);
		callHome2View.setOnClickListener(this);
		emailView.setOnClickListener(this);
		messageHomeView.setOnClickListener(this);
		orgNameLayout.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		// Long-pressing the mobile number offers a copy popup; returning true consumes the press
		// so no click follows.
		mobileView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				/**
				 * 显示复制弹出
				 */
				showCopyPopup(v, mobileView.getText().toString());
				return true;
			}
		});
	}
	// 弹出复制框
	private void showCopyPopup(View anchor, String clipText) {
		// Builds a black bar holding a centered white "copy" label as the popup content.
		LinearLayout l = new LinearLayout(getActivity());
		l.setBackgroundColor(0xff000000);
		TextView t = new TextView(getActivity());
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		t.setLayoutParams(params);
		t.setGravity(Gravity.CENTER_HORIZONTAL);
		t.setText("复制");
		t.setTextColor(0xffffffff);
		l.setGravity(Gravity.CENTER);
		l.addView(t);
		// The popup is a fixed 220 by 100 pixels. Being focusable and touchable outside, with a
		// background drawable set, lets a touch outside it dismiss it.
		final PopupWindow popupWindow=new PopupWindow(l, 220,100);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// The popup is placed above the anchor: for an anchor top at y = 800 it appears at 800 -
		// 100 - 20 = 680, with the same x as the anchor.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
				location[1] - popupWindow.getHeight() - 20);
		t.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				// Tapping the label copies the number, confirms with a toast and closes the popup.
				NewUtil.copyText(clipText,getActivity());
				ToastAlone.showToast(getActivity(), "复制成功");
				popupWindow.dismiss();
			}
		});
	}
}
