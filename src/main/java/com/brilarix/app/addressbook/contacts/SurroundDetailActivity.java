/*
 * Shows a nearby place (SurroundBean) with its tab (TabBean), both read from UiUtil.getParams for
 * this class. The place fills the header, distance, navigation and phone widgets. A map fragment
 * is centred on its position after conversion from Baidu coordinates. The department's employees
 * are fetched over HTTP into groupItems, which DetailEmployeeAdapter renders. onCreate builds the
 * views and the adapter before loadEmployees starts, because the callbacks use both.
 */
package com.brilarix.app.addressbook.contacts;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.bangMotion.BarUtil;
import com.brilarix.app.addressbook.contacts.data.ContactItemBuilder;
import com.brilarix.app.addressbook.contacts.data.EmployeeBean;
import com.brilarix.app.addressbook.contacts.data.GroupItem;
import com.brilarix.app.addressbook.contacts.data.SurroundBean;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.fragment.MapDetailFragment;
import com.brilarix.app.addressbook.contacts.widgets.DistanceTextView;
import com.brilarix.app.addressbook.contacts.widgets.NavigateImageView;
import com.brilarix.app.addressbook.contacts.widgets.PhoneView;
import com.brilarix.app.addressbook.culture.DisplayUtil;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;
import com.brilarix.app.addressbook.http.RequestParams2;
import com.brilarix.app.addressbook.util.UiUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SurroundDetailActivity extends BasicActivity {

    private ImageView loadingView;
    private TextView emptyView;
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled in place,
     * never reassigned.
     */
    private List<GroupItem> groupItems = new ArrayList<>();
    /**
     * Created in onCreate before loadEmployees runs, so the callbacks can always notify it.
     */
    private RecyclerView.Adapter adapter;

    /**
     * Parses the Baidu latitude and longitude strings as doubles and converts them into the map
     * SDK's coordinate system. Double.parseDouble throws NumberFormatException on text that isn't
     * a number and NullPointerException on null.
     */
    private LatLng toLatLng(SurroundBean bean) {
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        LatLng sourceLatLng = new LatLng(Double.parseDouble(bean.getLatBaidu()),
                Double.parseDouble(bean.getLngBaidu()));
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * The loading image stays visible until one of the two callbacks hides it. Asking for page 1
     * with pageSize 10000 gets up to 10000 employees in a single response.
     */
    private void loadEmployees(SurroundBean bean) {
        loadingView.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        object.put("distince", 1000);
        object.put("deptCode", bean.getDeptCode());
        object.put("pageNo", 1);
        object.put("pageSize", 10000);
        GsonHttp.request(HttpType.DEPT_DETAIL_CONTACTS, object, new RequestParams2(), new GsonHttp.CallBack<List<EmployeeBean>>() {
            @Override
            public void onSuccess(HttpType requestType, List<EmployeeBean> employees, String from) {
                loadingView.setVisibility(View.GONE);
                // The empty text is shown only for an empty list but is set either way, so it is
                // ready if a later load comes back empty.
                emptyView.setVisibility(employees.isEmpty() ? View.VISIBLE : View.GONE);
                emptyView.setText("该部门暂无员工信息");
                groupItems.clear();
                // Rows are rebuilt from scratch after clear(), so repeated loads don't pile up
                // duplicates.
                ContactItemBuilder.addPersons("", groupItems, employees);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpType requestType, Exception error, String from) {
                loadingView.setVisibility(View.GONE);
                // The exception's message is shown when present. A null or empty message falls
                // back to the same empty-department text.
                String msg = error.getMessage();
                if (msg == null || msg.isEmpty()) {
                    msg = "该部门暂无员工信息";
                }
                // Clearing on failure removes rows from any earlier successful load.
                groupItems.clear();
                adapter.notifyDataSetChanged();
                emptyView.setText(msg);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets the detail panel to half the screen height in pixels, using integer division: a
     * 2341-pixel screen gives 1170. It needs the layout params that exist once setContentView has
     * attached the panel.
     */
    private void adjustDetailHeight() {
        View view = findViewById(R.id.llDetail);
        Point p = DisplayUtil.getScreenSize(this);
        int height = p.y / 2;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surround_detail);

        BarUtil.setStatusBarStyle(this, true, 0);
        Class c = SurroundDetailActivity.class;
        Pair<TabBean, SurroundBean> pair = (Pair<TabBean, SurroundBean>) UiUtil.getParams(c);
        SurroundBean bean = pair.second;
        TabBean tabBean = pair.first;
        TextView nameView = findViewById(R.id.tvName);
        DistanceTextView distanceView = findViewById(R.id.distanceView);
        TextView descView = findViewById(R.id.tvDesc);
        NavigateImageView navigateView = findViewById(R.id.navigateView);
        PhoneView phoneView = findViewById(R.id.phoneView);
        emptyView = findViewById(R.id.tvNoData);
        loadingView = findViewById(R.id.ivLoading);
        // Runs after setContentView so llDetail exists and has layout params.
        adjustDetailHeight();

        SmartRefreshLayout rfLayout = findViewById(R.id.rf);
        rfLayout.P(false);
        rfLayout.i0(false);
        rfLayout.m(false);

        RecyclerView rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A vertical LinearLayoutManager lists employees top to bottom.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);

        adapter = new DetailEmployeeAdapter(this, groupItems, tabBean);
        rv.setAdapter(adapter);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        nameView.setText(bean.getName());
        distanceView.setDistance(bean.getDistance());
        descView.setText(bean.getDesc());
        // Keeps the description on a single line in the header.
        descView.setLines(1);
        // Navigation gets the raw Baidu strings, while the map gets the converted LatLng.
        navigateView.setNavigateOnClick(bean.getDesc(), bean.getLatBaidu(), bean.getLngBaidu());
        phoneView.setPhoneNum(bean.getPhoneNum());
        // replace keeps flMap to this one map fragment, and a plain commit works because onCreate
        // runs before state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flMap, MapDetailFragment.newInstance(toLatLng(bean)))
                .commit();
        // Called last so the adapter and the loading and empty views exist before any callback
        // touches them.
        loadEmployees(bean);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.SurroundDetailActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
