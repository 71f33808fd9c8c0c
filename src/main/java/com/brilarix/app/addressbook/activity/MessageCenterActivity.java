/*
 * Shows the message-center list. onCreate finds the views, registers with EventBus and with
 * ActivityStackManager, sets up the action bar, requests the messages over HTTP, and adds
 * pull-to-refresh, which repeats that request. Results arrive as TranObject events of type
 * MESSAGE_CENTER_MSG on the main thread. Their payload, as JSON text, goes to showMessages, which
 * parses the list, builds a new adapter and routes item taps by link type. onDestroy unregisters
 * from both EventBus and ActivityStackManager.
 */
package com.brilarix.app.addressbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.adapter.MessageCenterAdapter;
import com.brilarix.app.addressbook.bean.MessageCenterBean;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.new_view.NewFeedBackDetailView;
import com.brilarix.app.addressbook.util.ActivityStackManager;
import com.brilarix.app.addressbook.util.MobileUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.TranObject;
import com.brilarix.app.addressbook.view.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterActivity extends BasicActivity {
	
    LinearLayoutManager layoutManager;
    RecyclerView messageList;
    MessageCenterAdapter adapter;
    Context context;
    ActionBar actionBar ;
    SwipeRefreshLayout refreshLayout;
    /**
     * Replaced by each newly parsed list, so it always holds the latest result.
     */
    List<MessageCenterBean> messages = new ArrayList<MessageCenterBean>();

	/**
	 * Stops the refresh spinner if it is running. Each result then gets a new list and a new
	 * adapter rather than an update to the old one.
	 */
	private void showMessages(String json){
		if(refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
		messages.clear();
		messages = JSON.parseArray(json, MessageCenterBean.class);
		adapter = new MessageCenterAdapter(context , messages);
		messageList.setAdapter(adapter);
		adapter.setOnItemClickListener(new MessageCenterAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, MessageCenterBean data, int position) {
				judgeTransfer(data);
			}
			// 按消息的链接类型跳转到对应页面
			private void judgeTransfer(MessageCenterBean bean){
				int linkType = bean.getLinkType();
				Intent intent ;
				switch (linkType) {
				case 0://0:消息中心详情页
					intent = new Intent(context, MessageCenterDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("messageCenterDetailData", bean);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(context, TemplateActivity.class);
					intent.putExtra("motitorType","messageCenter");
					// Type 1 passes the link address as it is and marks the source as
					// messageCenter.
					intent.putExtra("path", bean.getLinkAddr());
					startActivity(intent);
					break;
				case 2:
					String address = bean.getLinkAddr();
					// Type 2 builds the path from the link address followed by the extras turned
					// into a query string.
					String uurl = address + NewUtil.toQueryString(bean.getExtras());
					intent = new Intent(context, TemplateActivity.class);
					intent.putExtra("path", uurl);
					startActivity(intent);
					break;
				case 3:
					String head ="detailId";
					// Extras must be a JSON object. For example {"detailId":"42"} gives "42". A
					// missing key gives null, which is passed on as it is.
					String body = JSON.parseObject(bean.getExtras()).getString(head);
					intent = new Intent(context, NewFeedBackDetailView.class);
					Bundle bundle2 = new Bundle();
					bundle2.putString("detailId", body);
					// Types 3 and 4 differ only in this tag, which the detail view receives along
					// with detailId.
					bundle2.putString("messageTag", "messageTagNUM3");
					intent.putExtras(bundle2);
					startActivity(intent);
					break;
				case 4:
					String head2 ="detailId";
					String body2 = JSON.parseObject(bean.getExtras()).getString(head2);
					Intent intent2 = new Intent(context, NewFeedBackDetailView.class);
					Bundle bundle3 = new Bundle();
					bundle3.putString("detailId", body2);
					bundle3.putString("messageTag", "messageTagNUM4");
					intent2.putExtras(bundle3);
					startActivity(intent2);
					
					break;
				default:
					break;
				}
			}
		});
	}
	
	private void initView(){
		// Needs messageList to have been found already, so onCreate calls this after findViewById.
		layoutManager = new LinearLayoutManager(this);
		messageList.setLayoutManager(layoutManager);
		messageList.setHasFixedSize(true);
	}
	private void initActionBar(){
		actionBar = findViewById(R.id.messageCenterActionBar);
		MobileUtil.initActionBar(actionBar);
		actionBar.setTitle("消息中心", true, false, -2);
		// The back arrow simply finishes this screen.
		actionBar.setLeftAction(new ActionBar.AbstractAction(R.mipmap.return_back) {
			
			@Override
			public void performAction(View view) {
				finish();				
			}
		});
	}
	private void requestMessages(){
		// Sends an empty parameter map. The reply is expected back as an event of type
		// MESSAGE_CENTER_MSG.
		OkHttpUtils.getEnqueueMessage(NetConstants.MESSAGE_CENTER , new HashMap<String,String>() , MessageEnum.MESSAGE_CENTER_MSG , "MessageCenterActivity" );
	}
	private void initRefresh(){
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		// Each pull repeats the same request. The spinner is stopped in showMessages when the
		// reply arrives.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				requestMessages();
			}
		});
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onCreate", true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		messageList = findViewById(R.id.MessageCenterLists);
		actionBar =findViewById(R.id.messageCenterActionBar);
		refreshLayout = findViewById(R.id.MessageCenterSwipeRefreshLayout) ;  
		// Registered before requestMessages runs, so the reply event can reach this subscriber.
		EventBus.getDefault().register(this);
		context = this ;
		ActivityStackManager.getInstance().addActivity(this);
		initView();
		initActionBar();
		requestMessages();
		initRefresh();
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onCreate", false);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching the destroyed activity.
		EventBus.getDefault().unregister(this);
		ActivityStackManager.getInstance().removeActivity(this);
		messages.clear();
		messages = null ;
	}
	
	/**
	 * Only MESSAGE_CENTER_MSG is handled. String.valueOf turns a null payload into the text "null"
	 * before parsing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TranObject tranObject) {
		switch (tranObject.getType()) {
		
		case MESSAGE_CENTER_MSG:
			
			showMessages(String.valueOf(tranObject.getObject()));
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onRestart() {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onRestart", true);
		super.onRestart();
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onRestart", false);
	}

	@Override
	public void onResume() {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onResume", true);
		super.onResume();
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onResume", false);
	}

	@Override
	public void onStart() {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onStart", true);
		super.onStart();
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onStart", false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.MessageCenterActivity", "onWindowFocusChanged", true);
		super.onWindowFocusChanged(hasFocus);
	}
}
