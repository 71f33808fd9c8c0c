/*
 * Lets the user pick a feedback module and returns the choice through EventBus. onCreate ties an
 * ArrayAdapter to the types list and requests FEEDBACK_TYPE_URL with no parameters. The handler
 * parses the JSON string it receives, refills types with each entry's problem type, and refreshes
 * the list. A tap posts a MessageEvent with code 3013 that carries the chosen string, then closes
 * the screen. Only subscribers that check for that code receive the choice.
 */
package com.brilarix.app.addressbook.new_view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.MessageEvent;
import com.brilarix.app.addressbook.bean.NewFeedBackTypeBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.HttpConnectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 反馈模块选择: 选中后以 MessageEvent(3013) 交回反馈页
 */
public class NewFeedBackTypeListView extends AppCompatActivity {
    private static final int MSG_TYPES = 1;
    /**
     * The adapter holds this same list, so it must be changed in place and never replaced.
     */
    private final List<String> types = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what, or a missing body, shows the failure toast and leaves the list as it
            // was.
            if (msg.what != MSG_TYPES || msg.obj == null) {
                Toast.makeText(NewFeedBackTypeListView.this, "获取反馈模块失败", Toast.LENGTH_SHORT).show();
                return;
            }
            NewFeedBackTypeBean bean = JSON.parseObject((String) msg.obj, NewFeedBackTypeBean.class);
            // Cleared before refilling, so a second reply replaces the list instead of adding
            // duplicates.
            types.clear();
            // With no data the list is left empty, and the screen shows no entries.
            if (bean.getData() != null) {
                for (NewFeedBackTypeBean.DataBean type : bean.getData()) {
                    types.add(type.getProblemType());
                }
            }
            // Needed because types was changed directly rather than through the adapter.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_type_list);
        findViewById(R.id.iv_feedback_type_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_feedback_type);
        adapter = new ArrayAdapter<>(this, R.layout.item_feedback_type, types);
        listView.setAdapter(adapter);
        // The position is taken directly as an index into types, because the adapter shows that
        // list in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MessageEvent event = new MessageEvent(3013);
            event.setObject(types.get(position));
            EventBus.getDefault().post(event);
            finish();
        });
        // No parameters are sent; the handler receives the reply as MSG_TYPES.
        new HttpConnectionUtils(this).sendGetRequest(new HashMap<>(), NetConstants.FEEDBACK_TYPE_URL, handler, MSG_TYPES, true);
    }
}
