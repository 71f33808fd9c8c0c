package com.brilarix.app.addressbook.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.brilarix.app.addressbook.util.ExtraStore;

/**
 * 会议详情: 任务面板打开前放入 ExtraStore 的任务
 */
public class NewsHuiYiDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_huiyi_detail);
        findViewById(R.id.tv_huiyi_back).setOnClickListener(v -> finish());
        Object task = ExtraStore.take(NewsHuiYiDetailActivity.class.getName());
        if (task instanceof TaskListBean.TaskBaseInfoDTOSBean.TaskInfoBean) {
            TaskListBean.TaskBaseInfoDTOSBean.TaskInfoBean info = (TaskListBean.TaskBaseInfoDTOSBean.TaskInfoBean) task;
            ((TextView) findViewById(R.id.tv_huiyi_name)).setText(info.getTaskName());
            ((TextView) findViewById(R.id.tv_huiyi_time)).setText(info.getTime());
            ((TextView) findViewById(R.id.tv_huiyi_station)).setText(info.getStationName());
            ((TextView) findViewById(R.id.tv_huiyi_remark)).setText(info.getRemark());
        }
    }
}
