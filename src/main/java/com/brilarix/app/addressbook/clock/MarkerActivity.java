/*
 * Shows the department of a clock-in location and lets the user pick another. The current
 * department arrives as JSON in the "markerDeptBeanString" extra. Choosing opens
 * SearchDeptActivity for a result, and the returned JSON, keyed by this class's name, updates the
 * label. Only the label changes on this screen.
 */
package com.brilarix.app.addressbook.clock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.clock.search.SearchDeptActivity;

/**
 * 全国打卡设置: 选择打卡地点所属部门
 */
public class MarkerActivity extends BasicActivity {
    private static final int REQUEST_DEPT = 1;
    private TextView deptView;

    private void showDept(String json) {
        MarkerDeptBean bean = json == null ? null : JSON.parseObject(json, MarkerDeptBean.class);
        // A null JSON string, an unparsed bean or a missing area name all show "未设置".
        deptView.setText(bean == null || bean.getAreaName() == null ? "未设置" : bean.getAreaName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker);
        deptView = findViewById(R.id.tvDept);
        showDept(getIntent().getStringExtra("markerDeptBeanString"));
        findViewById(R.id.tvChooseDept).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SearchDeptActivity.class), REQUEST_DEPT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker has to return result code 1, not RESULT_OK, and any other code leaves the
        // label as it was.
        if (requestCode == REQUEST_DEPT && resultCode == 1 && data != null) {
            showDept(data.getStringExtra(MarkerActivity.class.getName()));
        }
    }
}
