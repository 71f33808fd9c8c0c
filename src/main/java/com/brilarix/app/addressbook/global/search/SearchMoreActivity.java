/*
 * Shows every result of one search group. It reads the keyword and the group's SearchBean from
 * UiUtil.getParams and shows that group at once. It then repeats the search with the group's
 * showType and swaps in the first group of the reply. A failed or empty reply leaves the group
 * passed in on screen.
 */
package com.brilarix.app.addressbook.global.search;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.culture.adapter.SearchListDataAdapter;
import com.brilarix.app.addressbook.global.search.data.SearchBean;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;
import com.brilarix.app.addressbook.util.UiUtil;

import java.util.List;

/**
 * 某一分组的全部搜索结果
 */
public class SearchMoreActivity extends BasicActivity {
    private RecyclerView recyclerView;
    private String keyword;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        // The stored params must be a Pair for this activity; anything else fails this cast.
        Pair<String, SearchBean> params = (Pair<String, SearchBean>) UiUtil.getParams(SearchMoreActivity.class);
        keyword = params.first;
        SearchBean section = params.second;
        ((TextView) findViewById(R.id.tvMoreTitle)).setText(section.getTitle());
        recyclerView = findViewById(R.id.rvSearchMore);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SearchListDataAdapter(keyword, section));

        JSONObject request = new JSONObject();
        request.put("keyword", keyword);
        request.put("showType", section.getShowType());
        request.put("userCode", IApplication.userName);
        GsonHttp.request(HttpType.GLOBAL_SEARCH, request, new GsonHttp.CallBack<List<SearchBean>>() {
            @Override
            public void onSuccess(HttpType type, List<SearchBean> result, String msg) {
                if (result != null && !result.isEmpty()) {
                    // Only the first returned group is used, and a new adapter replaces the
                    // earlier one rather than updating it.
                    recyclerView.setAdapter(new SearchListDataAdapter(keyword, result.get(0)));
                }
            }

            @Override
            public void onFailure(HttpType type, Exception e, String msg) {
            }
        });
    }
}
