/*
 * Shows one feedback item by id. onCreate sends a GET with detailId to FEEDBACK_DETAIL_URL through
 * HttpConnectionUtils and names this handler and MSG_DETAIL as the reply target. The handler
 * expects msg.obj to hold the JSON string. It parses the string with fastjson and fills the type,
 * content, time and reply views, or shows a toast when anything is missing.
 */
package com.brilarix.app.addressbook.new_view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.NewFeedBackDetailBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.HttpConnectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈详情: 消息中心传入 detailId
 */
public class NewFeedBackDetailView extends AppCompatActivity {
    /**
     * The what code given to the request and checked in the handler.
     */
    private static final int MSG_DETAIL = 1;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what, or a missing body, is treated as a failed load.
            if (msg.what != MSG_DETAIL || msg.obj == null) {
                Toast.makeText(NewFeedBackDetailView.this, "获取反馈详情失败", Toast.LENGTH_SHORT).show();
                return;
            }
            NewFeedBackDetailBean bean = JSON.parseObject((String) msg.obj, NewFeedBackDetailBean.class);
            // A non-zero errorCode or a missing data object shows the server's message and leaves
            // the views empty.
            if (bean.getErrorCode() != 0 || bean.getData() == null) {
                Toast.makeText(NewFeedBackDetailView.this, bean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            NewFeedBackDetailBean.DataBean data = bean.getData();
            ((TextView) findViewById(R.id.tv_feedback_detail_type)).setText(data.getTitle());
            ((TextView) findViewById(R.id.tv_feedback_detail_content)).setText(data.getContent());
            ((TextView) findViewById(R.id.tv_feedback_detail_time)).setText(data.getSubmitTime());
            ((TextView) findViewById(R.id.tv_feedback_detail_reply)).setText(data.getReply() == null ? "暂无回复" : "回复: " + data.getReply());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // The back icon only closes the screen.
        findViewById(R.id.iv_feedback_detail_back).setOnClickListener(v -> finish());
        Map<String, String> params = new HashMap<>();
        // A missing extra is put into the map as a null value.
        params.put("detailId", getIntent().getStringExtra("detailId"));
        new HttpConnectionUtils(this).sendGetRequest(params, NetConstants.FEEDBACK_DETAIL_URL, handler, MSG_DETAIL, true);
    }
}
