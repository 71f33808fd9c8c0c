/*
 * Runs a contact search screen with three tabs, employees ("1"), organizations ("2") and duties
 * ("3"), and shows the matches in one swipe list. A query typed, picked from the stored history or
 * dictated by voice goes through performSearch, which saves it to history and starts MyListLoader;
 * that calls requestSearch, which sends the request without blocking. The reply comes back as an
 * EventBus TranObject, onEventMainThread stores its rows in rawResults, and uiHandler turns them
 * into beans for the active adapter. The static mode decides what tapping a result does: show
 * details, open an organization, or add the person to a shared static list of another activity and
 * close with a result code.
 */
package com.brilarix.app.addressbook.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.CalendarAddDateNoteActivity;
import com.brilarix.app.addressbook.activity.RepMailInfoActivity;
import com.brilarix.app.addressbook.activity.SendEmailActivity;
import com.brilarix.app.addressbook.adapter.EmpListAdapter2;
import com.brilarix.app.addressbook.adapter.OrganizationAdapter;
import com.brilarix.app.addressbook.addbooklist.activity.CompanyAddbookActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.BaseBeanList;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.bean.OrganizationVO;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.KeyBoardUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.TranObject;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.util.VoiceTextParser;
import com.brilarix.app.addressbook.util.LogUtil;
import com.brilarix.app.addressbook.util.BaseFragment;
import com.brilarix.app.addressbook.util.VoiceConfig;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.view.ActionBar;
import com.brilarix.app.addressbook.view.LoadingDialog;
import com.brilarix.app.addressbook.view.SwipeListView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmpQueryFragment extends BaseFragment implements TextWatcher,View.OnClickListener {
	private static String logTag = "e";
	/**
	 * Only read in a log print when a XIUJIA_MSG event arrives; nothing in this class adds to it.
	 */
	static List<String> cachedList=new ArrayList<>();
	/**
	 * "3" selects duty search; the value is sent to the server as the searchType parameter and
	 * also picks which adapter refreshAdapter binds.
	 */
	private String searchType="1";//1:人员查询 2：组织查询 
	/**
	 * Together with lastSearchName, lets requestSearch tell a new query from a repeat. It is also
	 * the type onEventMainThread routes the reply to.
	 */
	private String lastSearchType="1";//记录上次查询的类型
	private String lastSearchName="";//记录上次查询的名字
	private AutoCompleteTextView speechTargetInput;
	private String searchName;
	/**
	 * Static, so it is shared by every instance and must be set through setMode before the screen
	 * is built; initViews and the result click handler both read it.
	 */
	public static int mode;
	private ListView historyList;
	private int lastVisibleItem=0;
	/**
	 * 语音部分
	 */
	// 语音听写对象
	private SpeechRecognizer speechRecognizer;
	// 语音听写UI
	private RecognizerDialog recognizerDialog;
	/**
	 * Keyed by the recognizer's "sn" segment number. Insertion order keeps the segments in arrival
	 * order when onVoiceResult joins them, and a repeated sn replaces its earlier text instead of
	 * adding to it.
	 */
	private HashMap<String, String> voiceResultMap = new LinkedHashMap<String, String>();
	private ImageView voiceButton;
	private String engineType = "cloud";
	private Toast toast;
	private SharedPreferences voicePrefs;
	int defaultLimit=10;
	int startErrorCode = 0;
	public static int getMode() {
		return mode;
	}

	private ActionBar actionBar;

	private Button cancelButton;
	private List<EmployeeVOBean> empResults;
	private List<EmployeeVOBean> dutyResults;
	private List<OrganizationVO> orgResults;
	private SwipeListView resultList;//查询结果列表
	private EmpListAdapter2 empAdapter;
	private OrganizationAdapter orgAdapter;
	private ImageView backButton;
	private ImageView backButtonAlt;
	private String appConfigValue;
	private TextView empTab,dutyTab, orgTab;
	private LinearLayout orgTabLayout;
	private LinearLayout empTabLayout;
	private LinearLayout dutySearchLayout;
	private RelativeLayout queryAllLayout;
	private RelativeLayout queryPeopleLayout;

	private AutoCompleteTextView searchInput;
	private RelativeLayout historyLayout;
	private Button clearHistoryButton;
	private ImageView clearSearchButton;
	private String lastQuery;
	private BaseBeanList baseBeanList;
	/**
	 * Untyped rows from the latest search reply, stored by onEventMainThread on the main thread
	 * and converted into beans by uiHandler.
	 */
	private ArrayList<LinkedTreeMap<String, Object>> rawResults;

	private OnEmpQueryListener listener;
	
	// 1：出错 2：组织结果 3：人员结果 4：清空结果 5：职务结果
	public Handler uiHandler=new Handler(){
		// Every message, including the clear message 4 that requestSearch sends before the request
		// goes out, first dismisses the loading dialog shown by MyListLoader.
		public void handleMessage(Message msg) {
			LoadingDialog.dismiss();
			switch (msg.what) {
			case 1:
				showMessage("对不起，出现异常");
				break;
			case 2:
				resultList.setDivider(null);
				orgResults.clear();
				// Each row is turned back into JSON and parsed as OrganizationVO, so field names
				// in the reply must match the bean. The organization list is cleared even when the
				// reply is empty.
				if(rawResults!=null&&rawResults.size()>0){
					for (LinkedTreeMap<String, Object> treeMap: rawResults) {
						OrganizationVO empToAdd = new Gson().fromJson(new Gson().toJson(treeMap), OrganizationVO.class);
						orgResults.add(empToAdd);
					}
				
				}
				orgAdapter.notifyDataSetChanged();
				if (rawResults!=null && rawResults.size()==0) {
					ToastAlone.show(getContext(), "查询无结果", 1);
				}
				break;
			case 3:
				resultList.setDivider(null);
                // When the reply has no rows, the employee list is not cleared here. For a new
                // query, message 4 has already emptied it; a repeated query leaves the earlier
                // rows on screen.
                if(rawResults!=null && rawResults.size()>0){
					empResults.clear();
					for (LinkedTreeMap<String, Object> treeMap : rawResults) {
						EmployeeVOBean empToAdd = new Gson().fromJson(new JSONObject(treeMap).toString(), EmployeeVOBean.class);
						empResults.add(empToAdd);
					}
					empAdapter.notifyDataSetChanged();
					if(getActivity()!=null){
						KeyBoardUtil.hideKeyboard(getActivity(), searchInput);
					}
				}else if(rawResults!=null && rawResults.size()==0){
					// No "no result" toast is shown when the last query is exactly six characters
					// long.
					if(lastQuery.length() !=6)
					ToastAlone.show(getContext(), "查询无结果", 1);
				}
                break;
			case 4:
				// Clears the employee and duty lists and the raw rows. The organization list keeps
				// its contents.
				empResults.clear();
				dutyResults.clear();
				if(rawResults!=null)
					rawResults.clear();
				empAdapter.notifyDataSetChanged();
				break;
			case 5:
				resultList.setDivider(null);
				if(rawResults!=null && rawResults.size()>0){
					dutyResults.clear();
					for (LinkedTreeMap<String, Object> treeMap : rawResults) {
						EmployeeVOBean empToAdd = new Gson().fromJson(new JSONObject(treeMap).toString(), EmployeeVOBean.class);
						dutyResults.add(empToAdd);
					}
					empAdapter.notifyDataSetChanged();
					if(getActivity()!=null){
						KeyBoardUtil.hideKeyboard(getActivity(), searchInput);
					}
				}else if(rawResults!=null && rawResults.size()==0){
					if(lastQuery.length() !=6)
					ToastAlone.show(getContext(), "查询无结果", 1);
				}
				break;
			default:
				super.hasMessages(msg.what);
				break;
			}	
		};
	};
	/**
	 * Carries one query string. It only shows the loading dialog and hands the query to
	 * requestSearch; the dialog is closed later by uiHandler, not by onPostExecute.
	 */
	private class MyListLoader extends AsyncTask<String, String, String> {
		private String content;
		private boolean showDialog;
		public MyListLoader(boolean showDialog, String content) {
			this.showDialog = showDialog;
			this.content = content;
		}

		
		@Override
		protected void onCancelled() {
			if (this.showDialog) {
				LogUtil.d("cancel");
				
			}
			
		}

		@Override
		protected void onPreExecute() {
			if (this.showDialog) {
				LoadingDialog.show(getContext());
			}
		}

		@Override
		public String doInBackground(String... arg0) {
			// requestSearch runs here on the worker thread and only queues the HTTP call, so the
			// task finishes at once. The rows come back later through EventBus.
			requestSearch(content);
			// Set only after the request is queued. The scroll listener reuses lastQuery to repeat
			// the search, and uiHandler checks its length.
			lastQuery=content;
			return "";
		}

		@Override
		public void onPostExecute(String result) {
			if (this.showDialog) {
				LogUtil.d("load");
			}
		}
	}
	/**
	 * Each call first hides the history list and shows the result list, even when the input is
	 * then rejected.
	 */
	private void performSearch(String keyText) {
		Utils.reportAction("103");
		historyList.setVisibility(View.GONE);
		resultList.setVisibility(View.VISIBLE);
		historyLayout.setVisibility(View.GONE);
		if (TextUtils.isEmpty(keyText)) {
			showMessage("必须输入查询条件");
			return;
		} else if (keyText.length() == 1) {
			return;
		} else {
			saveHistory(keyText);
			new MyListLoader(true, keyText).execute("");
		}
	}
	/**
	 * Called when the recognizer or the dialog finishes loading; a nonzero code only produces a
	 * toast and leaves the voice button as it is.
	 */
	private InitListener initListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.d(logTag, "SpeechRecognizer init() code = " + code);
			if (code != ErrorCode.SUCCESS) {
				showToast("初始化失败，错误码：" + code);
			}
		}
	};
	
	/**
	 * 听写监听器。
	 */
	private RecognizerListener recognizerListener = new RecognizerListener() {

		// Used only when dictation starts without the dialog (see onClick); the dialog path uses
		// dialogListener. Both send their results to onVoiceResult.
		@Override
		public void onBeginOfSpeech() {
			showToast("开始说话");
		}

		@Override
		public void onError(SpeechError error) {
			// 获取错误码描述
			showToast(error.getPlainDescription(true));
		}

		@Override
		public void onEndOfSpeech() {
			showToast("结束说话");
			System.out.println("DFSAFDASFF"+speechTargetInput.getText().toString().trim());
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			Log.d(logTag, results.getResultString());
			
			// Each partial result goes to onVoiceResult, which searches only once isLast is true.
			onVoiceResult(results, isLast);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			showToast("当前正在说话，音量大小：" + volume);
			Log.d(logTag, "返回音频数据：" + data.length);
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};
	
	/**
	 * The string must hold an integer, or parseInt throws before the listener is called.
	 */
	public void showAddressList(String s) {
		listener.onShowAddressList(Integer.parseInt(s));
	}
	/**
	 * Runs from onActivityCreated, after onAttach has created the result lists and set listener.
	 * Every click, touch and scroll handler set here depends on both.
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		historyList=(ListView)findViewById(R.id.lv_list);		//查询历史
		resultList=(SwipeListView)findViewById(R.id.ListView);
		historyLayout=(RelativeLayout)findViewById(R.id.rl_hisotry);
		clearHistoryButton=(Button) findViewById(R.id.bt_clear);
		searchInput=(AutoCompleteTextView)findViewById(R.id.ct_search);		//搜索框
		clearSearchButton=(ImageView) findViewById(R.id.iv_search_clear);	//清除按钮区域
		// Needs resultList, historyLayout and clearHistoryButton, so it must stay after the lines
		// that assign them.
		loadHistory("history");
		clearSearchButton.setOnClickListener(this);
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
		searchInput.setSingleLine(true);
		searchInput.addTextChangedListener(this);
		empTab = (TextView) findViewById(R.id.tv_emp);//人员查询tab
		dutyTab = (TextView) findViewById(R.id.tv_duty);
		orgTab = (TextView) findViewById(R.id.tv_org);
		empTabLayout = (LinearLayout) findViewById(R.id.ll_emp);//人员查询LinearLayout
		orgTabLayout = (LinearLayout) findViewById(R.id.ll_org);
		dutySearchLayout = (LinearLayout) findViewById(R.id.duty_search);
		queryAllLayout=(RelativeLayout)findViewById(R.id.queryall);
		queryPeopleLayout=(RelativeLayout)findViewById(R.id.query_people);
		queryPeopleLayout.setBackgroundColor(Color.parseColor(IApplication.defaultColor));
		backButton=(ImageView)findViewById(R.id.iv_back);
		backButtonAlt=(ImageView)findViewById(R.id.iv_back1);
		backButton.setOnClickListener(this);
		backButtonAlt.setOnClickListener(this);
		// In modes 2 and 5 the general query header is hidden and the people-query header is shown
		// instead.
		if(mode==2||mode==5){
			queryAllLayout.setVisibility(View.GONE);
			queryPeopleLayout.setVisibility(View.VISIBLE);
		}
		Drawable drawable = getResources().getDrawable(R.mipmap.txt_search_clear);
		// The clear icon is only added when the box already has text at setup time.
		if (!("".equals(searchInput.getText().toString()))) {
			//修改删除框的位置
			searchInput.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
		}
		cancelButton=(Button)findViewById(R.id.btn_cancelSearch);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				searchFromInputBox();
			}
		});
		resultList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the list still handles the touch (scrolling, item clicks) after
				// the activity has seen it.
				listener.leftBack(event);
				return false;
			}
		});
		resultList.setDivider(null);
		resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Re-runs the last query when scrolling stops (state 0, idle) with the last row
				// showing. Example: 10 rows, first visible 3 and 7 visible gives lastVisibleItem
				// 10, which equals the count. The query and type are unchanged, so no clear
				// message is sent.
				if(lastVisibleItem==((EmpListAdapter2) empAdapter).getCount()&&scrollState==0){
					requestSearch(lastQuery);
				}

			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {
				       lastVisibleItem=i+i1;
			}
		});

			appConfigValue=IApplication.userName;
		actionBar = (ActionBar) findViewById(R.id.query_head);
		empTab.setSelected(true);
		orgTab.setSelected(false);
		actionBar.setTitle(R.string.search,true,false,-2);
		actionBar.setLeftAction(new ActionBar.AbstractAction(R.mipmap.return_back) {
			@Override
			public void performAction(View view) {
				getActivity().finish();				
			}
		});
		// Switching tabs changes only the type and the adapter. The shown rows are whatever that
		// tab's list last held, until a new search runs.
		orgTabLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				searchType="2";
				empTab.setSelected(false);
				orgTab.setSelected(true);
				searchInput.setHint(R.string.search_org_hint);
				refreshAdapter();
			}
		});
		empTabLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				searchType="1";
				empTab.setSelected(true);
				orgTab.setSelected(false);
				searchInput.setHint(R.string.search_emp_hint);
				refreshAdapter();
			}
		});
		dutySearchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tracker.onClick(view);
				searchType="3";
				searchInput.setHint(R.string.search_duty_hint);
				refreshAdapter();
			}
		});
		

		//搜索结果单击侦听器
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Tracker.onItemClick(parent, view, pos, id);
				if ("2".equals(searchType)) {//组织
						// Modes 4 and 7 treat an organization as an email recipient. It is wrapped
						// as an EmployeeVOBean that carries its email, name, id and code, and is
						// skipped if a recipient with the same code is already in the target list.
						if(mode==4||mode==7){
							OrganizationVO orgToAdd = orgResults.get(pos);
							EmployeeVOBean empbean=new EmployeeVOBean();
							empbean.setEmail(orgToAdd.getEmail());
							empbean.setEmpName(orgToAdd.getOrgName());
							empbean.setEmpId(orgToAdd.getOrgId());
							empbean.setEmpCode(orgToAdd.getOrgCode());
							if(mode==7){
								for(int i=0;i<SendEmailActivity.ccList.size();i++){
									if(orgToAdd.getOrgCode().equals(SendEmailActivity.ccList.get(i).getEmpCode())){
										ToastUtil.showToast("已添加邀请");
										return;
									}
								}
							}else if(mode==4){
								for(int i=0;i<SendEmailActivity.receiverList.size();i++){
									if(orgToAdd.getOrgCode().equals(SendEmailActivity.receiverList.get(i).getEmpCode())){
										ToastUtil.showToast("已添加邀请");
										return;
									}
								}
							}
							UiUtil.hideKeyboard(getActivity());
              if(mode==7){
                SendEmailActivity.ccList.add(empbean);
                // The result code tells the caller which shared list changed: 303 for ccList and
                // 301 for receiverList. Other branches use 10 for the invitee list and 103 for the
                // reply-mail receiver list.
                getActivity().setResult(SendEmailActivity.RESULT_CC_UPDATED);
              }else if(mode==4){
                SendEmailActivity.receiverList.add(empbean);
                getActivity().setResult(SendEmailActivity.RESULT_RECEIVER_UPDATED);
              }
							getActivity().finish();						
						}
					else{
						// In every other mode, tapping an organization opens its address book and
						// this screen stays open.
						OrganizationVO orgToAdd = orgResults.get(pos);
						Intent intent = new Intent(getContext(),CompanyAddbookActivity.class);
						intent.putExtra("orgid",
								orgToAdd.getOrgId());
						intent.putExtra("orgname",
								orgToAdd.getOrgName());
						startActivity(intent);
					}
				}
				else{
					// The tapped row is taken from the duty list on the duty tab and from the
					// employee list otherwise, so pos must match the adapter refreshAdapter bound
					// for the current type.
					List<EmployeeVOBean> empResults = "3".equals(searchType) ? dutyResults : EmpQueryFragment.this.empResults;
					// The detail id is read from the tag on the row's name view, not from the list
					// entry.
					String empCode = "" + view.findViewById(R.id.empName).getTag();
					// Invitee mode: the person must have an email and must not already be in the
					// invitee list by emp code; otherwise a toast is shown and the screen stays
					// open.
					if (mode == 2) {
                		if(org.apache.http.util.TextUtils.isEmpty(empResults.get(pos).getEmail())){
							ToastUtil.showToast("邀请的人员无企业邮箱");
							return;
						}
						for(int i=0;i< CalendarAddDateNoteActivity.inviteeList.size();i++){
							if(empResults.get(pos).getEmpCode().equals(CalendarAddDateNoteActivity.inviteeList.get(i).getEmpCode())){
								ToastUtil.showToast("已添加邀请");
								return;
							}
						}
						UiUtil.hideKeyboard(getActivity());
						CalendarAddDateNoteActivity.inviteeList.add(empResults.get(pos));
						getActivity().setResult(10);
						getActivity().finish();
					}else if(mode==4){
						for(int i=0;i< SendEmailActivity.receiverList.size();i++){
							if(empResults.get(pos).getEmpCode().equals(SendEmailActivity.receiverList.get(i).getEmpCode())){
								ToastUtil.showToast("已添加邀请");
								return;
							}
						}
						UiUtil.hideKeyboard(getActivity());
						SendEmailActivity.receiverList.add(empResults.get(pos));
             getActivity().setResult(SendEmailActivity.RESULT_RECEIVER_UPDATED);
             getActivity().finish();
    
          } else {
						// Modes 0 and 5 open details and keep the screen open; modes not handled
						// here do nothing on tap.
						if (mode == 0) {
							showEmpDetail(empCode);
						}else if (mode ==5) {
							showEmpDetail(empCode);
						}
						else if (mode ==7) {
							for(int i=0;i<SendEmailActivity.ccList.size();i++){
								if(empResults.get(pos).getEmpCode().equals(SendEmailActivity.ccList.get(i).getEmpCode())){
									ToastUtil.showToast("已添加邀请");
									return;
								}
							}
							UiUtil.hideKeyboard(getActivity());
              SendEmailActivity.ccList.add(empResults.get(pos));
              getActivity().setResult(SendEmailActivity.RESULT_CC_UPDATED);
              getActivity().finish();
						}else if (mode ==8) {
							// Mode 8 uses the same duplicate check by emp code against the
							// reply-mail receiver list.
							for(int i=0;i< RepMailInfoActivity.receiverList.size();i++){
								if(empResults.get(pos).getEmpCode().equals(RepMailInfoActivity.receiverList.get(i).getEmpCode())){
									ToastUtil.showToast("已添加邀请");
									return;
								}
							}
							UiUtil.hideKeyboard(getActivity());
              RepMailInfoActivity.receiverList.add(empResults.get(pos));
              getActivity().setResult(103);
              getActivity().finish();
						}

					}
				}
			}
		});
		refreshAdapter();
	}
	/**
	 * Passes the emp code to the host activity and reports action "216".
	 */
	public void showEmpDetail(String id) {
		listener.onShowEmpdetail(id);
		Utils.reportAction("216");
	}

	/**
	 * Runs after initViews. The voice button is hidden when the recognizer could not be created or
	 * the voice switch is "0".
	 */
	private void initVoice() {
		voiceButton = (ImageView) findViewById(R.id.keda_voice);
		voiceButton.setOnClickListener(this);
		engineType = "cloud";
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), initListener);
		if (speechRecognizer == null||VoiceConfig.voiceSwitch.equals("0")) {
			voiceButton.setVisibility(View.GONE);
		}
		recognizerDialog = new RecognizerDialog(getActivity(), initListener);
		voicePrefs = getActivity().getSharedPreferences("", Activity.MODE_PRIVATE);
		toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		// Uses the same view id as searchInput, so dictated text goes straight into the search
		// box.
		speechTargetInput= (AutoCompleteTextView)findViewById(R.id.ct_search);
	}
	/**
	 * 查询历史
	 */
	private void loadHistory(String key) {	
		// History is one comma-separated string under "history", newest first. With nothing
		// stored, the result list is shown and no history list or item handler is set up.
		SharedPreferences sp = getActivity().getSharedPreferences("saveHistory", Context.MODE_PRIVATE);
	if(sp==null)
	{
		resultList.setVisibility(View.VISIBLE);
		return;
	}
   String Old_text = sp.getString("history","");
   if(TextUtils.isEmpty(Old_text)){
		resultList.setVisibility(View.VISIBLE);
		return;
   }
		historyLayout.setVisibility(View.VISIBLE);
		clearHistoryButton.setOnClickListener(this);
		// The stored string ends with a comma; split drops the trailing empty piece, so "ab,cd,"
		// gives two entries.
		String [] oldStr =Old_text.split(",");
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_emp_history,R.id.tv_messageContent, oldStr);
		historyList.setAdapter(adapter);
		 
		 searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				 Tracker.onFocusChange(v, hasFocus);
				 AutoCompleteTextView textView = (AutoCompleteTextView) v;
			}
		});
		 
		 historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					Tracker.onItemClick(adapterView, view, position, l);
					// Tapping an entry fills the box and searches at once; performSearch saves it
					// again only if it is not already stored.
					String text = adapter.getItem(position);
					searchInput.setText(text);	
					performSearch(text);
				}
			});
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void afterTextChanged(Editable editable) {
	}
	/**
	 * Joins every segment received so far, in sn order, and writes the text into the search box.
	 * The search runs only on the final segment.
	 */
	private void onVoiceResult(RecognizerResult result, boolean isLast) {
		String text = VoiceTextParser.parseIatResult(result.getResultString());
		String sn = null;
		// 读取json结果中的sn字段
		JSONObject resultJson = JSON.parseObject(result.getResultString());
		// Only read when the recognizer returns JSON, which configureVoiceParams requests.
		sn = resultJson.getString("sn");
		voiceResultMap.put(sn, text);
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : voiceResultMap.keySet()) {
			resultBuffer.append(voiceResultMap.get(key));
		}
		// Text of three or more characters is written with its last character dropped: "abc."
		// becomes "abc". Text of two characters or fewer is not written, so the box may still be
		// empty when the final search runs.
		if (resultBuffer.toString().length()>2) {
			speechTargetInput.setText(resultBuffer.toString().substring(0,resultBuffer.toString().length()-1));
			speechTargetInput.setSelection(speechTargetInput.length());
			System.out.println("DFSAFDASFF"+speechTargetInput.getText().toString().trim());
		}
		System.out.println("DFSAFDASFF"+isLast);
		if(isLast){
		performSearch(speechTargetInput.getText().toString().trim());
			System.out.println("DFSAFDASFFss"+isLast);
		}
	}

	/**
	 * Adds a query to the front of the stored history unless it is already there.
	 */
	private void saveHistory(String key) {
		//新建或打开saveHistory节点
		SharedPreferences sp = getActivity().getSharedPreferences("saveHistory", Context.MODE_PRIVATE);
		String old_text = sp.getString("history", "");
		// Commas around both sides make the check match whole entries. Example: old "ab,cd," with
		// key "cd" gives ",ab,cd," containing ",cd,", so nothing is stored; key "ef" gives
		// "ef,ab,cd,".
		if(!(","+old_text).contains(","+key+",")){
 StringBuilder sb=new StringBuilder(old_text);
 sb.insert(0,key+",");
		sp.edit().putString("history", sb.toString()).commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_emp_query, container, false);
	}
	
	/**
	 * Sends the query and type. When either differs from the previous call, it first records them
	 * and posts message 4 so the old rows are cleared before the reply arrives.
	 */
	private void requestSearch(String name) {
		// 请求搜索
		this.searchName=name;
		Map<String, String> params = new HashMap<String, String>();
		params.put("searchName", this.searchName);
		params.put("searchType",searchType);
		if(!searchType.equals(lastSearchType)||!lastSearchName.equals(name)){
			lastSearchType=searchType;
			lastSearchName=name;
			uiHandler.sendEmptyMessage(4);

		}
	
		// Non-blocking. The reply comes back as an ADDRESS_SEARCH_MSG event handled in
		// onEventMainThread, which only receives it while the fragment is registered with
		// EventBus.
		OkHttpUtils.getEnqueueMessage(NetConstants.ADDRESS_SEARCH_URL, params, MessageEnum.ADDRESS_SEARCH_MSG, "SEARCH");
		Utils.reportAction("214");
	}
	            public static void setMode(int mode) {
		EmpQueryFragment.mode = mode;
	}

	/**
	 * Must be implemented by the host activity; onAttach casts the activity to it.
	 */
	public static interface OnEmpQueryListener {
		void back();
		void onShowEmpdetail(String emp);
		void onShowAddressList(int mode);

		void leftBack(MotionEvent event);
	}
	
	/**
	 * Builds a new adapter over the list kept for the current type. uiHandler notifies empAdapter
	 * for types 1 and 3, so that field must point at the adapter on screen. Any other type leaves
	 * the current adapter bound.
	 */
	private void refreshAdapter() {
		if ("1".equals(searchType)) {
			empAdapter = new EmpListAdapter2(empResults, getContext(), resultList.getRightViewWidth(), "0", "5");
			resultList.setAdapter(empAdapter);
		} else if ("2".equals(searchType)) {
			orgAdapter = new OrganizationAdapter(orgResults, getContext(), false);
			resultList.setAdapter(orgAdapter);
		}else if("3".equals(searchType)){
			empAdapter = new EmpListAdapter2(dutyResults, getContext(), resultList.getRightViewWidth(), "0", "");
			resultList.setAdapter(empAdapter);
		}
	}

	/**
	 * The keyboard's search action runs the same path as the search button.
	 */
	private void initSearchEditor() {
		speechTargetInput.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					searchFromInputBox();
					return true;
				}
				return false;
			}
		});
	}
	
	/**
	 * Empty or blank input gives a toast; anything else goes to performSearch, which also ignores
	 * one-character input.
	 */
	private void searchFromInputBox() {
		String text = searchInput.getText().toString().trim();
		if(org.apache.http.util.TextUtils.isEmpty(text)){
			ToastUtil.showToast("请输入搜索条件");
		}else{
			performSearch(text);
		}
		
	}

	@Override
	public void onClick(View v) {
		Tracker.onClick(v);
		int viewId = v.getId();
		// Voice: clears the box and the collected segments, sets the recognizer parameters, then
		// starts either the dialog or direct listening, depending on a stored preference that
		// defaults to the dialog.
		if (viewId == R.id.keda_voice) {
			OkHttpUtils.sendMonitorLog("283");
			speechTargetInput.setText(null);
			voiceResultMap.clear();//清空语音结果
			configureVoiceParams();
			boolean isShowDialog = voicePrefs.getBoolean(getString(R.string.pref_key_iat_show), true);
			if (isShowDialog)
			{
				// 显示听写对话框
				recognizerDialog.setListener(dialogListener);
				recognizerDialog.show();
				showToast(getString(R.string.text_begin));
			} else {
				// 不显示听写对话框
				startErrorCode = speechRecognizer.startListening(recognizerListener);
				// Direct listening reports a start failure by its error code; the dialog path does
				// not check one.
				if (startErrorCode != ErrorCode.SUCCESS) {
					showToast("听写失败,错误码：" + startErrorCode);
				} else {
					showToast(getString(R.string.text_begin));
				}
			}
		} else if (viewId == R.id.bt_clear) {
			// Removes every entry in the history preferences file, not only the "history" key, and
			// hides the history views.
			SharedPreferences sp = getActivity().getSharedPreferences("saveHistory", Context.MODE_PRIVATE);
			sp.edit().clear().commit();
			historyLayout.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
			historyList.setVisibility(View.GONE);
		} else if (viewId == R.id.iv_search_clear) {
			searchInput.setText("");
		} else {
			getActivity().finish();			
		}

	}
	/**
	 * Reuses a single Toast made in initVoice, so a new message replaces the one on screen instead
	 * of queuing behind it; it must not be called before initVoice.
	 */
	private void showToast(String str) {
		toast.setText(str);
		toast.show();
	}

	/** 
	* 听写对话框监听器。 
	*/  
	private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
		 // Dialog results go through the same onVoiceResult as direct listening.
		 @Override
		 public void onResult(RecognizerResult results, boolean isLast) {
		 	onVoiceResult(results,isLast);
		 	
		 }
		 @Override
		 public void onError(SpeechError error) {
			 showToast(error.getPlainDescription(true));
		 }
	};
	/**
	 * 参数设置
	 */
	public void configureVoiceParams() {
		// 清空参数
		speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
		// 设置听写引擎
		speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
		// 设置返回结果格式
		String resultType = "json";
		// JSON is required because onVoiceResult reads the "sn" field from each result string.
		speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, resultType);
		// Only "en_us" switches to English; any other stored value, "mandarin" by default, is sent
		// as the accent for Chinese.
		String lag = voicePrefs.getString("iat_language_preference", "mandarin");
		if (lag.equals("en_us")) {
			// 设置语言
			speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
		} else {
			// 设置语言
			speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
			// 设置语言区域
			speechRecognizer.setParameter(SpeechConstant.ACCENT, lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		speechRecognizer.setParameter(SpeechConstant.VAD_BOS, voicePrefs.getString("iat_vadbos_preference", "4000"));
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		speechRecognizer.setParameter(SpeechConstant.VAD_EOS, voicePrefs.getString("iat_vadeos_preference", "1000"));
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		speechRecognizer.setParameter(SpeechConstant.ASR_PTT, voicePrefs.getString("iat_punc_preference", "1"));
		// 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
		// Each session writes its audio to the same file on external storage, replacing the
		// previous recording.
		speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	}

	@Override
	public void onPauseView() {

	}

	@Override
	public void onFirstShow() {

	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {

	}

	@Override
	public void onLoadData() {

	}

	@Override
	public void onRefreshData() {

	}

	/**
	 * EventBus registration here pairs with the unregister in onDestroyView, so search replies are
	 * only received while the view exists.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// When the "voice" argument is true and the voice button is shown, dictation starts by
		// itself after 500 ms. By then onActivityCreated has run initVoice, which assigns voiceButton.
		Bundle arguments = getArguments();
		if(arguments!=null){
			boolean voice = arguments.getBoolean("voice");
			if(voice){
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (voiceButton.getVisibility() == View.VISIBLE)
						voiceButton.performClick();
					}
				},500);
			}
		}
		// Registered after the delayed voice start is posted; both happen before onActivityCreated
		// builds the views.
		EventBus.getDefault().register(this);
	}

	/**
	 * Views, then voice, then the editor action: initVoice needs the views, and initSearchEditor
	 * needs speechTargetInput, which initVoice sets.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initVoice();
		initSearchEditor();

	}

	/**
	 * If the activity does not implement OnEmpQueryListener, the cast exception is caught and the
	 * listener and the three result lists stay unset.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OnEmpQueryListener)activity;
			empResults =new ArrayList<>();
			dutyResults = new ArrayList<>();
			orgResults =new ArrayList<>();
		} catch (ClassCastException e) {
		}
	}
	/**
	 * 收到服务器消息通知UI的方法
	 * */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TranObject tranObject) {
		// Delivered on the main thread. Each reply replaces rawResults, and a reply with null data
		// sends a handler message only for a negative error code.
		switch (tranObject.getType()) {
			// The reply object is read as JSON text into BaseBeanList; its data arrives as untyped
			// maps, which uiHandler converts per tab.
			case ADDRESS_SEARCH_MSG:
				baseBeanList = (BaseBeanList) new Gson().fromJson(String.valueOf(tranObject.getObject()),BaseBeanList.class);
				ArrayList data = (ArrayList) baseBeanList.getData();
				rawResults=new ArrayList<>();
				if (data!=null) {
					rawResults.addAll(data);
					// A negative error code wins over any rows: only the error toast is shown and
					// no list is refreshed.
					if (baseBeanList.getErrorCode() < 0) {
						uiHandler.sendEmptyMessage(1);
					} else {
						Map<String, String> responseParam = new HashMap<String, String>();
						// Rows go to the tab that was selected when the request was sent, not
						// when the reply arrives.
						if ("1".equals(lastSearchType)) {
							 uiHandler.sendEmptyMessage(3);
							 OkHttpUtils.sendMonitorLog("281");
						} else if ("2".equals(lastSearchType)) {
							 uiHandler.sendEmptyMessage(2);
							 OkHttpUtils.sendMonitorLog("214");
						} else if ("3".equals(lastSearchType)) {
							 uiHandler.sendEmptyMessage(5);
							 OkHttpUtils.sendMonitorLog("282");
						}
					}
				} else if (baseBeanList.getErrorCode() < 0) {
					uiHandler.sendEmptyMessage(1);
				}
				break;
			// The event's object is used as the emp code for the detail screen, whose title is set
			// first.
			case XIUJIA_MSG:
				System.out.println("XIUJIA_MSG"+EmpQueryFragment.cachedList.size());
				AppConfig.detailTitle="人员详情";
				showEmpDetail(String.valueOf(tranObject.getObject()));
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Pairs with the registration in onViewCreated; without it the destroyed fragment would go on
	 * receiving search replies.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
