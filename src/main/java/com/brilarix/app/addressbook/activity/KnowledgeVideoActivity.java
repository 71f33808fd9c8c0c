/*
 * Plays a knowledge-base video in full-screen landscape, reading its URLs and metadata from intent
 * extras in onCreate. The high-definition URL is passed to the player. Wall-clock time starts in
 * onCreate, and onDestroy sends the elapsed whole seconds, paused time included, to the
 * reading-log endpoint. logHandler only logs the reply to that report.
 */
package com.brilarix.app.addressbook.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.http.NetConnect;
import com.brilarix.app.addressbook.http.NetRequest;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.LogUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class KnowledgeVideoActivity extends BasicActivity{
	private JCVideoPlayer videoPlayer ;
	private ImageView backIcon; //返回键
	private TextView titleView; //标题
	private Context context; //上下文引用
	private Activity activity;
	/**
	 * Static, so the last URLs read stay visible class-wide after this activity has finished.
	 */
	public static String standardUrl; //标准视频链接
	public static String highUrl; //高清视频链接
	private String videoName = "", mark = "";
	private String videoId, headImg, logUserId, nickName, userName, audioImgUrl;
	WebView webView;
	WebSettings webSettings;
	private String playUrl;
	PowerManager.WakeLock wakeLock;
	private long startTime;
	private boolean paused = false;
	private String lastTag = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen, landscape and sticky immersive mode with a hidden navigation bar are
		// applied before setContentView, so the layout is inflated into that window.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		setContentView(R.layout.activity_knowledge_video);
		
		videoPlayer = findViewById(R.id.videoPlayer);
		backIcon = findViewById(R.id.ivBack);
		titleView = findViewById(R.id.ivTitle);
		context = KnowledgeVideoActivity.this;
		activity = KnowledgeVideoActivity.this;
		startTime = 0;
		// Start of the viewing interval measured in onDestroy.
		startTime = System.currentTimeMillis();
		
		standardUrl = this.getIntent().getExtras().getString("standardVideoUrl");
		highUrl = this.getIntent().getExtras().getString("highVideoUrl");
				
		videoId = this.getIntent().getExtras().getString("videoId");
		videoName = this.getIntent().getExtras().getString("videoName");
		headImg = this.getIntent().getExtras().getString("headImg");
		logUserId = this.getIntent().getExtras().getString("logUserId");
		nickName = this.getIntent().getExtras().getString("nickName");
		userName = this.getIntent().getExtras().getString("userName");
		audioImgUrl = this.getIntent().getExtras().getString("audioImgUrl");				
		mark = this.getIntent().getExtras().getString("mark");
				
		this.videoPlayer.F(highUrl, highUrl, "", videoName, false);

		// The player's own full-screen button is hidden, since the activity window is already
		// full-screen and landscape.
		ImageView btn = videoPlayer.findViewById(R.id.fullscreen);
		btn.setVisibility(View.GONE);

		titleView.setText(""+videoName);
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				finish();
			}
		});
	}
	
	/**
	 * Receives the reply to the viewing-time report and only writes it to the log.
	 */
	private Handler logHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.d("d");

            LogUtil.e("zhishiku", msg.toString());
            LogUtil.e("zhishiku", msg.toString());
        }
    };
    
    /**
     * 上报视频观看时长
     */
    private void reportReading(String readingTime) {
        // Builds the query string by concatenating values, including session and token fields from
        // IApplication, onto READING_LOG_URL and sends it with request id 1. readingTime is a
        // count of whole seconds.
        NetConnect netConnect = new NetConnect();
        String param = "" +
                "userId=" + IApplication.userName + "&fileId=" + videoId + "&readingTile=" + readingTime + "&token=" + IApplication
                .deviceToken + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId;
        NetRequest request = new NetRequest(context, (NetConstants.READING_LOG_URL + param), logHandler, 1);
        netConnect.execute(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.s();
        JCVideoPlayer.p0 = null;
        JCVideoPlayer.q0 = null;

        // Elapsed milliseconds divided by 1000 and truncated. For example, 95,400 ms is reported
        // as "95".
        reportReading(Integer.toString((int)((System.currentTimeMillis() - startTime) / 1000)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.s();
    }
}
