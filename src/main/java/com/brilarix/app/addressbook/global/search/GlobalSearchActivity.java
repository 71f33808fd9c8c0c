/*
 * Runs a global search when the keyboard search action fires and fills GlobalSearchAdapter with
 * grouped SearchBean results. Each search bumps searchSeq, and each reply compares its captured
 * number with it, so only the latest search can change the list. An empty keyword clears the list
 * and hides the empty text without a request.
 */
package com.brilarix.app.addressbook.global.search;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.culture.adapter.GlobalSearchAdapter;
import com.brilarix.app.addressbook.global.search.data.SearchBean;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;

import java.util.List;

/**
 * 全局搜索：按关键字分组显示联系人、资讯、流程、应用
 */
public class GlobalSearchActivity extends BasicActivity {
    private GlobalSearchAdapter adapter;
    private TextView emptyText;
    /**
     * Counts searches started; a reply is applied only while its captured value still equals this.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_search);
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        emptyText = findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = findViewById(R.id.rvSearchResult);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GlobalSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        EditText keywordEdit = findViewById(R.id.etKeyword);
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so their default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    private void search(String keyword) {
        // Incremented before the empty check, so an empty search also voids replies still in
        // flight. If search 1 is pending and an empty search makes this 2, reply 1 is ignored.
        final int seq = ++searchSeq;
        if (keyword.isEmpty()) {
            adapter.clear();
            emptyText.setVisibility(View.GONE);
            return;
        }
        JSONObject params = new JSONObject();
        params.put("keyword", keyword);
        params.put("userCode", IApplication.userName);
        GsonHttp.request(HttpType.GLOBAL_SEARCH, params, new GsonHttp.CallBack<List<SearchBean>>() {
            @Override
            public void onSuccess(HttpType type, List<SearchBean> result, String msg) {
                if (seq != searchSeq) return;
                adapter.setKeyword(keyword);
                // A null or empty list clears the rows and shows the not-found text quoting the
                // keyword.
                if (result == null || result.isEmpty()) {
                    adapter.clear();
                    showEmpty("没有找到“" + keyword + "”相关的内容");
                } else {
                    adapter.setData(result);
                    emptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpType type, Exception e, String msg) {
                if (seq != searchSeq) return;
                adapter.clear();
                // Shows the exception's message when it is non-empty, otherwise the generic search
                // failure text.
                showEmpty(e.getMessage() == null || e.getMessage().isEmpty() ? "搜索失败" : e.getMessage());
            }
        });
    }

    private void showEmpty(String text) {
        emptyText.setText(text);
        emptyText.setVisibility(View.VISIBLE);
    }
}
