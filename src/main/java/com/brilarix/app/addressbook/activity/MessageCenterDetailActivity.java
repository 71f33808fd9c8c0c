package com.brilarix.app.addressbook.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.MessageCenterBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息中心详情: 消息中心传入 messageCenterDetailData
 */
public class MessageCenterDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_detail);
        findViewById(R.id.tv_message_detail_back).setOnClickListener(v -> finish());
        MessageCenterBean bean = (MessageCenterBean) getIntent().getSerializableExtra("messageCenterDetailData");
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_message_detail_alert)).setText(bean.getAlert());
        ((TextView) findViewById(R.id.tv_message_detail_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getCreateTime())));
        ((TextView) findViewById(R.id.tv_message_detail_content)).setText(bean.getContent());
    }
}
