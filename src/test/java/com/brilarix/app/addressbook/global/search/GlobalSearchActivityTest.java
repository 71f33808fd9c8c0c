/*
 * Robolectric tests for global search against a local backend. Each keyword is typed into
 * etKeyword and submitted with the IME search action, and results are then found by walking the
 * window's view tree for TextViews whose whole text matches. The tests cover sectioned results
 * with the keyword highlighted, calling or opening a contact, opening an article and seeing its
 * read count rise, apps flagged as lacking permission, the More page for a whole section, and the
 * message shown when nothing matches. Some tests change the backend's records before searching so
 * that the response fits the case being tested.
 */
package com.brilarix.app.addressbook.global.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.contacts.EmployeeDetailActivity;
import com.brilarix.app.addressbook.contacts.data.BaseItem;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.brilarix.culture.detail.CultureDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchActivityTest {
    private BackendServer server;
    private GlobalSearchActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void search(String keyword) {
        EditText input = activity.findViewById(R.id.etKeyword);
        input.setText(keyword);
        // onEditorAction hands IME_ACTION_SEARCH to the field's action listener, just as pressing
        // the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the first match in depth-first layout order, or null when there is none, so it works
     * both as a lookup and as a wait condition.
     */
    private TextView find(String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<TextView> found) {
        // EditText is excluded so the typed keyword never matches itself. A matching TextView is
        // not searched further, and any other ViewGroup is walked child by child.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(text)) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The result row (inside a section's list) that holds the view. */
    private static View row(View view) {
        // Precondition: the view must sit somewhere inside a recyclerView list. The loop climbs
        // until the next parent is that list, so the view returned is the list's direct child,
        // which is the row.
        while (((View) view.getParent()).getId() != R.id.recyclerView) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void resultsComeInSectionsWithTheKeywordHighlighted() {
        search("张三");
        // The wait is on the contacts heading only. The other section headings are then expected
        // in the same layout, and this keyword must produce no apps section.
        Backend.waitFor(() -> find("联系人") != null);
        assertNotNull(find("资讯"));
        assertNotNull(find("流程"));
        assertNull(find("应用"));

        // The keyword's two characters must carry one blue2 ForegroundColorSpan covering [0, 2),
        // which is the start of the name.
        Spanned name = (Spanned) find("张三").getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(activity.getColor(R.color.blue2), spans[0].getForegroundColor());
        assertEquals(0, name.getSpanStart(spans[0]));
        assertEquals(2, name.getSpanEnd(spans[0]));
        assertEquals("信息技术部", ((TextView) row(find("张三")).findViewById(R.id.deptName)).getText().toString());
        assertNotNull(find("事假 1 天，待部门经理审批"));
        // The publish time is read from the article's own row, found by its title.
        assertEquals("12-01", ((TextView) row(find("张三获评年度优秀员工")).findViewById(R.id.tvPubTime)).getText().toString());
    }

    @Test
    public void contactRowsCallOrOpenTheEmployee() {
        // Blanks the mobile number of employee 000456 in the backend's contact records, so tapping
        // that contact's call button gives the no-number toast instead of a call.
        server.find("contactEmployees", "empCode", "000456").addProperty("mobileNo", "");
        search("李");
        Backend.waitFor(() -> find("李四") != null);
        row(find("李四")).findViewById(R.id.ivCallPhone).performClick();
        assertEquals("该人员OA未录入联系号码", ShadowToast.getTextOfLatestToast());

        search("张");
        Backend.waitFor(() -> find("张三") != null);
        row(find("张三")).findViewById(R.id.ivCallPhone).performClick();
        // The second contact still has a number, so the tap starts ACTION_CALL with a tel: URI
        // built from it.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001234", call.getDataString());

        row(find("张三")).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeeDetailActivity.class.getName(), open.getComponent().getClassName());
        // The tapped employee reaches EmployeeDetailActivity through UiUtil.getParams, keyed by
        // the target class rather than carried in the intent; the second element of the pair holds
        // the employee item.
        @SuppressWarnings("unchecked")
        Pair<Object, BaseItem> params = (Pair<Object, BaseItem>) UiUtil.getParams(EmployeeDetailActivity.class);
        assertEquals("000123", params.second.getEmpCode());
    }

    @Test
    public void tappingAnArticleOpensItAndCountsTheRead() {
        search("安全");
        Backend.waitFor(() -> find("冬季安全生产提示") != null);
        View article = row(find("冬季安全生产提示"));
        assertEquals("30 阅读", ((TextView) article.findViewById(R.id.tvReadNum)).getText().toString());

        article.performClick();
        assertEquals(CultureDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 800 ms of main-looper time lets delayed work after the tap run, and the re-found row
        // must then show the read count raised from 30 to 31.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("31 阅读", ((TextView) row(find("冬季安全生产提示")).findViewById(R.id.tvReadNum)).getText().toString());
    }

    @Test
    public void appsWithoutPermissionAreMarkedOthersOpen() {
        // Only this test logs in, before editing the first h5Apps record in place.
        WebLogin.login(server);
        JsonArray apps = server.records("h5Apps").get(0).getAsJsonObject().getAsJsonArray("appInfoDTOS");
        // The second app loses permission, and a Remote app pointing at the test server is added
        // with permission, so a single search gives one denied row and one allowed row.
        apps.get(1).getAsJsonObject().addProperty("powerFlag", false);
        JsonObject remote = new JsonObject();
        remote.addProperty("appID", "10");
        remote.addProperty("appEN", "jxgl");
        remote.addProperty("appCN", "考勤统计");
        remote.addProperty("appType", "Remote");
        remote.addProperty("appLink", server.baseUrl() + "/jxgl/index.html");
        remote.addProperty("powerFlag", true);
        apps.add(remote);
        search("考勤");
        Backend.waitFor(() -> find("应用") != null);

        View denied = row(find("我的考勤"));
        assertEquals(View.VISIBLE, denied.findViewById(R.id.tvPowerFlag).getVisibility());
        denied.performClick();
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        // A denied row shows the no-permission toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        View allowed = row(find("考勤统计"));
        assertEquals(View.GONE, allowed.findViewById(R.id.tvPowerFlag).getVisibility());
        allowed.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), open.getComponent().getClassName());
        // The path is checked only as a prefix, so anything appended after the app link still
        // passes; the full path is used as the failure message.
        assertTrue(open.getStringExtra("path"), open.getStringExtra("path").startsWith(server.baseUrl() + "/jxgl/index.html"));
    }

    @Test
    public void moreOpensTheWholeSection() {
        search("部");
        Backend.waitFor(() -> find("联系人") != null);
        // The section is taken as the heading's grandparent. Its list shows 3 rows here, while the
        // More page must reach 7 for the same keyword.
        View section = (View) find("联系人").getParent().getParent();
        assertEquals(3, ((ViewGroup) section.findViewById(R.id.recyclerView)).getChildCount());
        section.findViewById(R.id.tvMore).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchMoreActivity.class.getName(), more.getComponent().getClassName());

        // The More page is built from the intent the tap started, so its title and query come from
        // that intent's extras.
        SearchMoreActivity page = Robolectric.buildActivity(SearchMoreActivity.class, more).setup().get();
        assertEquals("联系人", ((TextView) page.findViewById(R.id.tvMoreTitle)).getText().toString());
        Backend.waitFor(() -> ((ViewGroup) page.findViewById(R.id.rvSearchMore)).getChildCount() == 7);
    }

    @Test
    public void nothingFoundSaysSo() {
        search("不存在的内容");
        // The empty view appears only after the backend answers, and its message quotes the
        // keyword back.
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.tvEmpty)).getVisibility() == View.VISIBLE);
        assertEquals("没有找到“不存在的内容”相关的内容", ((TextView) activity.findViewById(R.id.tvEmpty)).getText().toString());
    }
}
