/*
 * Lets the user find an organization by name and hands the chosen one back to the screen that
 * opened it. Typing schedules a search one second after the last change. The search sends a GET
 * with the credentials from the launching intent, and the reply is posted back to the main thread
 * to refill the result list. Picking a result adds its name to a comma-joined history in
 * SharedPreferences and returns orgId, deptCode and Orgname with RESULT_OK. Stored history is
 * listed first, and tapping an entry fills the box, which starts the same search. The base class
 * must run initParams before initViews and initTitle, because both use the views and adapter it
 * sets up.
 */
package com.brilarix.app.addressbook.isdm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.BaseTempActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.isdm.adapter.HistoryAdapter;
import com.brilarix.app.addressbook.isdm.adapter.SearchOrgAdapter;
import com.brilarix.app.addressbook.isdm.bean.SearchOrgbean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.e_2;

import f.f.a.c.a.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HistoryCallback so the history adapter can report taps on a row's icon through
 * historyClick.
 */
public class IsdmSearchActivity extends BaseTempActivity implements HistoryAdapter.HistoryCallback {



    EditText searchEdit;

    RecyclerView resultRecyclerView;
    TextView cancelText;
    ImageView cancelIcon;

    Button clearButton;


    RelativeLayout historyLayout;
    ListView historyListView;

    LinearLayout titleLayout;
    ImageView finishView;

    TextView titleView;


    ImageView editIcon;

    /**
     * Row index handed to HistoryAdapter; starts at -1 and, after a move-up, holds the moved
     * entry's new position.
     */
    private int historyIndex = -1;

    private String empCode;

    private String psnLevel;

    private String deptSeq;

    private String token;

    private List<String> historyList;

    /**
     * Backing list given to SearchOrgAdapter; replies refill it in place and then call
     * notifyDataSetChanged, and result clicks index into it by position.
     */
    private List<SearchOrgbean.DataBean>  searchResults;


    private SearchOrgAdapter resultAdapter;

    private HistoryAdapter historyAdapter;


    /**
     * Whether the history rows are in edit state; the edit icon flips it and sets adapter mode 1
     * when entering and 0 when leaving.
     */
    public boolean editMode;

    /**
     * Built while the activity is constructed, so it is bound to the main thread's looper; it is
     * used only for post and postDelayed, which makes both the debounce timer and the network
     * replies run their UI work there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * A single shared instance, so removeCallbacks can cancel the pending search before the next
     * one is scheduled.
     */
    private SearchTask searchTask = new SearchTask();

    @Override
    public void initTitle() {

        // Splits the stored string on commas and keeps the first occurrence of each name in stored
        // order, e.g. "a,b,a,c" gives [a, b, c]. When nothing is stored, historyList and
        // historyAdapter stay unset and only the list view is made visible.
        SharedPreferences sharedPreferences = getSharedPreferences("saveisdmHistory", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            historyListView.setVisibility(View.VISIBLE);
        } else {
            String historyArr = sharedPreferences.getString("isdmhistory", "");
            if (!TextUtils.isEmpty(historyArr)) {
                historyLayout.setVisibility(View.VISIBLE);
                final String[] str = historyArr.split(",");
                historyList = new ArrayList<String>();
                for (int i = 0; i < str.length; i++) {
                    if (!historyList.contains(str[i])) {
                        historyList.add(str[i]);
                    }
                }

                historyAdapter = new HistoryAdapter(IsdmSearchActivity.this, historyList, this, historyIndex);
                historyListView.setAdapter(historyAdapter);

            } else {
                historyListView.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Relies on initViews2 having found the views and on resultAdapter already existing, since its
     * click listener is attached here.
     */
    @Override
    public void initViews() {
        finishView.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        clearButton.setOnClickListener(this);

        editIcon.setOnClickListener(this);




        // Every change passes through this watcher, including setText from a history tap or the
        // clear icon, so those also start a search; the clear icon starts one with empty text.
        searchEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: search only once typing has paused for a second
                handler.removeCallbacks(searchTask);

                handler.postDelayed(searchTask, 1000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resultAdapter.setOnItemClickListener(new c_2.k() {
            @Override
            public void onItemClick(c_2 adapter, View view, int position) {
                // An empty result list returns RESULT_CANCELED. Otherwise the tapped row's name is
                // saved to history first, then its id, code and name go back to the caller under
                // the keys orgId, deptCode and Orgname.
                if(searchResults.size() > 0) {
                    saveHistory(searchResults.get(position).getOrgname());
                    Intent intent = new Intent();
                    intent.putExtra("orgId", searchResults.get(position).getOrgid());
                    intent.putExtra("deptCode",searchResults.get(position).getOrgcode());
                    intent.putExtra("Orgname",searchResults.get(position).getOrgname());
                    IsdmSearchActivity.this.setResult(RESULT_OK,intent);
                }else{
                    IsdmSearchActivity.this.setResult(RESULT_CANCELED);
                }
                finish();
            }
        });

        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the tap to the analytics tracker; setText then fires the text watcher,
                // which searches for that entry after the one-second delay.
                Tracker.onItemClick(parent, view, position, id);
                String item = (String) historyAdapter.getItem(position);
                searchEdit.setText(item);
            }
        });

        resultRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the soft keyboard, but only while some view has
                // focus, because the window token is taken from that focused view.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = ((InputMethodManager) searchEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra leaves its field null, and string concatenation in searchOrg then writes
        // the text null into the query.
        Intent  intent =  getIntent();
        empCode = intent.getStringExtra("empCode");
        deptSeq = intent.getStringExtra("deptseq");
        psnLevel = intent.getStringExtra("psnlevel");
        token = intent.getStringExtra("token");
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_isdmsearch;
    }

    @Override
    public void initParams() {
        // Views must be found before the layout manager and adapter are attached to the result
        // list.
        initViews2();
        searchResults = new ArrayList<SearchOrgbean.DataBean>();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(layoutManager);
        resultAdapter = new SearchOrgAdapter(searchResults);
        resultRecyclerView.setAdapter(resultAdapter);
    }

    protected LinearLayoutManager layoutManager;

    private void initViews2() {
        finishView = findViewById(R.id.iv_finish);

        titleView = findViewById(R.id.tv_title_view);

        titleLayout = findViewById(R.id.ll_titles);

        searchEdit = findViewById(R.id.edittext);
        resultRecyclerView = findViewById(R.id.recyclerview);
        cancelText = findViewById(R.id.tv_cancel);

        cancelIcon = findViewById(R.id.iv_cancel);
        clearButton = findViewById(R.id.bt_clear);
        historyLayout = findViewById(R.id.rl_hisotry);
        historyListView = findViewById(R.id.listView);

        editIcon = findViewById(R.id.iv_edit_view);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The true and false trace calls bracket the super call so the agent can time each
        // lifecycle step.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.isdm.activity.IsdmSearchActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and always leaves with RESULT_CANCELED, the same result the close
        // icon and the cancel text give.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_finish) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.iv_cancel) {
            // Emptying the box changes no view directly; the text watcher schedules a search with
            // empty text, and that run hides the clear icon.
            searchEdit.setText("");
        } else if (view.getId() == R.id.bt_clear) {
            SharedPreferences sharedPreferences = getSharedPreferences("saveisdmHistory", Context.MODE_PRIVATE);
            // clear() wipes every key in the history file, not only isdmhistory; the in-memory
            // historyList is left as it was.
            sharedPreferences.edit().clear().commit();
            historyLayout.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_edit_view) {
            // Each tap on the edit icon flips between adapter mode 1 and mode 0.
            if (!editMode) {
                historyAdapter.setMode(1);
                editMode = true;
            } else {
                historyAdapter.setMode(0);
                editMode = false;
            }
        }
    }



    @Override
    public void historyClick(View v) {
        if (v.getId() == R.id.iv_history) {
            // The adapter must tag the icon with the row index as an Integer. Row 0 is already at
            // the top and is left unchanged.
            int position = (int) v.getTag();
            // Move the tapped entry one place up and store the reordered history
            if (position != 0) {
                // For [a, b, c] and position 2, removing index 2 and then index 1 leaves [a].
                // Inserting c at 1 and b at 2 rebuilds the list. The higher index is removed first
                // so that position - 1 still points at the right item.
                String temp_Item = historyList.get(position);
                String swap_item = historyList.get(position - 1);
                historyList.remove(position);
                historyList.remove(position - 1);
                historyList.add(position - 1, temp_Item);
                historyList.add(position, swap_item);
                // Joins the entries with commas and adds no leading or trailing comma.
                StringBuilder headline = new StringBuilder();
                for (int i = 0; i < historyList.size(); i++) {
                    if (i == 0)
                        headline.insert(0, historyList.get(i));
                    else
                        headline.append("," + historyList.get(i));
                }
                String newHistory = headline.toString();
                SharedPreferences sharedPreferences = getSharedPreferences("saveisdmHistory", Context.MODE_PRIVATE);
                // The whole file is wiped so saveHistory starts from an empty string and stores
                // the rebuilt list ("a,c,b") as is.
                sharedPreferences.edit().clear().commit();
                saveHistory(newHistory);
                // historyIndex follows the moved entry and reaches the adapter through setMode,
                // the same method the edit toggle calls with 0 and 1.
                historyIndex = position - 1;
                historyAdapter.setMode(historyIndex);
            }
        }

    }


    /**
     * Run on the main thread through handler once typing pauses. Non-empty text moves the cursor
     * to the end and shows the clear icon. The history views are hidden, and the request is sent
     * even when the text is empty.
     */
    private class SearchTask implements Runnable {
        @Override
        public void run() {
            if (StringUtils.isNotEmpty(searchEdit.getText().toString())) {
                searchEdit.setSelection(searchEdit.getText().toString().length());
                cancelIcon.setVisibility(View.VISIBLE);
            } else {
                cancelIcon.setVisibility(View.INVISIBLE);
            }
            historyListView.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            searchOrg(searchEdit.getText().toString());
        }
    }



    private void searchOrg(String search){
        // The token is sent both as a header and as a query parameter. Only the typed text is
        // URL-encoded; the other values are concatenated as they are. The mark and nowPage values
        // are fixed on every request.
        Map<String,String> haders = new HashMap<>();
        haders.put("token",token);
        Call call2 = OkHttpUtils.buildCallWithHeaders( NetConstants.SEARCH_ORG_URL+ "?" + "empCode=" + empCode +"&userId="+IApplication.userName+"&searchInfo=" + Uri.encode(search) + "&deptseq=" + deptSeq + "&psnlevel=" + psnLevel +"&token="+ token+"&mark=1&nowPage=1",haders);
        // enqueue delivers the callbacks on an OkHttp worker thread, so every UI change below is
        // posted through handler.
        call2.enqueue(new okhttp3.Callback(){
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure shows the exception message and leaves the current results in
                // place.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once as a string and logged. It is then parsed twice: with
                // JSONObject for the error code and with Gson for the data.
                String responseBody = response.body().string();
                e_2.c("搜索营业部返回"+responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // Only an error field equal to "01" counts as a reply with data. Any other
                    // value, or a missing field, clears the list and shows a no-data toast.
                    if(jsonObject.has("error") && "01".equals(jsonObject.getString("error"))){
                        SearchOrgbean searchOrgbean = new Gson().fromJson(responseBody,SearchOrgbean.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A reply whose search text no longer matches the box is dropped,
                                // so a slow answer to an older query cannot overwrite newer
                                // results.
                                if (!search.equals(searchEdit.getText().toString())) return;
                                searchResults.clear();
                                searchResults.addAll(searchOrgbean.getData());
                                resultAdapter.notifyDataSetChanged();
                            }
                        });

                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!search.equals(searchEdit.getText().toString())) return;
                                searchResults.clear();
                                resultAdapter.notifyDataSetChanged();
                                ToastAlone.show(IsdmSearchActivity.this,"暂无数据",Toast.LENGTH_SHORT);

                            }
                        });

                    }
                } catch (JSONException ex) {
                    // On malformed JSON the results of the previous search are cleared.
                    ex.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!search.equals(searchEdit.getText().toString())) return;
                            searchResults.clear();
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
    }

    /**
     * History is kept as one comma-joined string under "isdmhistory". New names are appended at
     * the end. The name is added when it is not already one of the stored entries. Whole
     * entries are compared. A string stored earlier with a trailing comma gets no second comma.
     */
    private void saveHistory(String newHistory) {
        // With stored "a,b", saving "c" looks for ",c," in ",a,b," and appends to give "a,b,c".
        // Saving "b" finds ",b," and leaves the string unchanged. The extra commas on both sides
        // stop "ab" from matching inside "abc".
        SharedPreferences sharedPreferences = getSharedPreferences("saveisdmHistory", Context.MODE_PRIVATE);
        String searchHistory = sharedPreferences.getString("isdmhistory", "");
        StringBuilder sb = new StringBuilder(searchHistory);
        if (!("," + searchHistory + ",").contains("," + newHistory + ",")) {
            if (searchHistory.isEmpty()) {

                sb.insert(0, newHistory);
            } else if (searchHistory.endsWith(",")) {
                sb.append(newHistory);
            } else {
                sb.append("," + newHistory);
            }
        }
        // Keep at most ten entries by cutting off the oldest at the head
        String[] history_Temp = sb.toString().split(",");
        // Removes only one entry per call. With eleven entries "n1,...,n11", cutting up to and
        // including the first comma leaves n2 through n11.
        if (history_Temp.length > 10) {
            sb.delete(0, sb.indexOf(",") + 1);
        }
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        sharedPreferences.edit().putString("isdmhistory", sb.toString()).commit();
    }

}
