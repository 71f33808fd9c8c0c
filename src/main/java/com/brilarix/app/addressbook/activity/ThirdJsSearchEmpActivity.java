package com.brilarix.app.addressbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.util.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 页面查询员工: 按关键字查询, 选中的一条 (json) 作为结果 "data" 返回页面
 */
public class ThirdJsSearchEmpActivity extends BasicActivity {
    private final List<JSONObject> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    protected EditText keywordEdit;

    protected String searchUrl() {
        return NetConstants.JS_SEARCH_EMP_URL;
    }

    protected String itemText(JSONObject item) {
        return item.optString("empName") + " " + item.optString("empCode") + " " + item.optString("orgName");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        keywordEdit = new EditText(this);
        keywordEdit.setHint("请输入关键字");
        Button searchButton = new Button(this);
        searchButton.setText("查询");
        searchButton.setOnClickListener(v -> search(keywordEdit.getText().toString().trim()));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("data", results.get(position).toString()));
            finish();
        });
        root.addView(keywordEdit);
        root.addView(searchButton);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void search(String keyword) {
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        OkHttpUtils.buildGetWithParams(searchUrl(), params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(ThirdJsSearchEmpActivity.this, "查询失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                runOnUiThread(() -> show(body));
            }
        });
    }

    private void show(String body) {
        results.clear();
        adapter.clear();
        try {
            JSONArray data = new JSONObject(body).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                results.add(data.getJSONObject(i));
                adapter.add(itemText(data.getJSONObject(i)));
            }
        } catch (Exception e) {
            Toast.makeText(this, "查询失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (results.isEmpty()) {
            Toast.makeText(this, "没有查询到结果", Toast.LENGTH_SHORT).show();
        }
    }
}
