/*
 * Covers the employee detail screen reached from the contacts home: what it shows, the actions its
 * rows start, following with the undo on failure, the resume link, the enlarged face, and the
 * empty-code case. Each test reaches the screen by tapping a row on a tab's list, builds the
 * screen from the recorded intent, and waits until the detail rows have been filled from the
 * backend. The tests read both the screen and the records the backend stored, which is how the
 * recent contact and the favourites written by the screen are checked.
 */
package com.brilarix.app.addressbook.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.SendEmailActivity;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.widgets.AttentionView;
import com.brilarix.app.addressbook.util.UiUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EmployeeDetailActivityTest {
    private BackendServer server;
    private ContactsContainerFragment home;

    @Before
    public void setUp() {
        server = Backend.start();
        ContactsTestAccess.login(server);
        home = ContactsTestAccess.openContactsTab();
        Backend.waitFor(() -> home.getPageFragments().size() == 7);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The detail of the person tapped on a tab's list. */
    private EmployeeDetailActivity open(String tab, String row) {
        ContactsFragment page = ContactsTestAccess.openPage(home, tab);
        RecyclerView list = page.getView().findViewById(R.id.rv);
        // Any row is enough here; the wanted row is then found by its text.
        Backend.waitFor(() -> list.getChildCount() > 0);
        ContactsTestAccess.row(list, row).performClick();
        EmployeeDetailActivity detail = Robolectric.buildActivity(EmployeeDetailActivity.class,
                ContactsTestAccess.nextStarted(page.getActivity())).setup().get();
        // The detail rows are filled once the screen's own request returns, so the test waits for
        // at least one.
        Backend.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.flexLayout)).getChildCount() > 0);
        return detail;
    }

    /** The icon after the text in the detail row titled title. */
    private static View rowIcon(EmployeeDetailActivity detail, String title, int index) {
        // The row is the title text's parent; children 0 and 1 are taken to be its title and
        // value, so icons start at child 2 and index 0 is the first icon.
        ViewGroup row = (ViewGroup) ContactsTestAccess.findText(detail.findViewById(R.id.flexLayout), title).getParent();
        return row.getChildAt(2 + index);
    }

    @Test
    public void showsTheEmployeeAndRecordsTheRecentContact() {
        EmployeeDetailActivity detail = open("关注", "王五 | 信息技术部");

        assertEquals("王五", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("部门经理", ((TextView) detail.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.attentionView)).getText().toString());
        // Rows come as title and value pairs in layout order, and the resume row shows a label
        // instead of content.
        assertEquals(List.of("手机号码", "13700000100", "工号", "000100", "部门", "信息技术部", "简历", "个人简历",
                        "岗位职责", "信息技术管理", "固定电话", "021-31350000", "邮箱", "wangwu@brilarix.com"),
                ContactsTestAccess.texts(detail.findViewById(R.id.flexLayout)));
        // Opening the detail records a recent contact on the backend with the signed-in user's id
        // and the viewed person's code.
        JsonObject recent = server.records("contactRecent").get(0).getAsJsonObject();
        assertEquals("000123", recent.get("userId").getAsString());
        assertEquals("000100", recent.get("empCode").getAsString());
    }

    @Test
    public void messageCallEmailAndDepartmentRowsOpenTheirScreens() {
        EmployeeDetailActivity detail = open("关注", "王五 | 信息技术部");

        // On the mobile row, the first icon sends an SMS instead of calling.
        rowIcon(detail, "手机号码", 0).performClick();
        Intent sms = ContactsTestAccess.nextStarted(detail);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700000100", sms.getDataString());
        rowIcon(detail, "固定电话", 0).performClick();
        assertEquals("tel:021-31350000", ContactsTestAccess.nextStarted(detail).getDataString());

        // E-mail opens the app's own compose screen, with the employee object passed as an extra.
        rowIcon(detail, "邮箱", 0).performClick();
        Intent mail = ContactsTestAccess.nextStarted(detail);
        assertEquals(SendEmailActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("wangwu@brilarix.com", ((EmployeeVOBean) mail.getSerializableExtra("employeevobean")).getEmail());

        ((View) ContactsTestAccess.findText(detail.findViewById(R.id.flexLayout), "部门").getParent()).performClick();
        // The department row opens its level with the flag true, unlike a tap on the directory
        // page, and passes the department's id and type.
        assertEquals(OrgLevelActivity.class.getName(), ContactsTestAccess.nextStarted(detail).getComponent().getClassName());
        Pair<Boolean, TabBean> params = (Pair<Boolean, TabBean>) UiUtil.getParams(OrgLevelActivity.class);
        assertTrue(params.first);
        assertEquals("101", params.second.getOrgId());
        assertEquals("depponContracts", params.second.getType());
    }

    @Test
    public void followingIsSavedAndAFailedSaveIsUndone() {
        // A person from the recent list who is not yet followed, so the button starts unchecked.
        EmployeeDetailActivity detail = open("最近联系", "李四 | 信息技术部");
        // The follow page is opened on the home while the detail screen stays open, so its list
        // can be checked as the button is used.
        RecyclerView followed = ContactsTestAccess.openPage(home, "关注").getView().findViewById(R.id.rv);
        Backend.waitFor(() -> followed.getChildCount() == 1);
        AttentionView attention = detail.findViewById(R.id.attentionView);
        assertEquals("关注", attention.getText().toString());

        attention.performClick();
        // Following adds the person to the follow list and to the backend's favourites as the
        // second record.
        Backend.waitFor(() -> followed.getChildCount() == 2);
        assertEquals(List.of("王五 | 信息技术部", "李四 | 信息技术部"), ContactsTestAccess.rows(followed));
        assertEquals("000456", server.records("contactFavorites").get(1).getAsJsonObject().get("empCode").getAsString());
        assertEquals("已关注", attention.getText().toString());

        // With the backend stopped, the next tap's unfollow request fails.
        server.stop();
        attention.performClick();
        // The label flips at once, before the request completes.
        assertEquals("关注", attention.getText().toString());
        // Once the failure is handled, the button is checked again, a toast reports the network
        // error, and no favourite has been removed.
        Backend.waitFor(attention::isChecked);
        assertEquals("已关注", attention.getText().toString());
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.records("contactFavorites").size());
    }

    @Test
    public void theResumeRowOpensTheResumeApp() {
        EmployeeDetailActivity detail = open("关注", "王五 | 信息技术部");

        ((View) ContactsTestAccess.findText(detail.findViewById(R.id.flexLayout), "简历").getParent()).performClick();
        // A one-cell array lets the lambda keep the intent it takes; each nextStarted call
        // consumes one intent, so intents for other screens are skipped until the template
        // screen's intent arrives.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = ContactsTestAccess.nextStarted(detail)) != null
                && TemplateActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // The page path carries the viewed person's code.
        assertTrue(next[0].getStringExtra("path").contains("userCode=000100"));
    }

    @Test
    public void aTapOnTheFaceShowsItLarge() {
        EmployeeDetailActivity detail = open("关注", "王五 | 信息技术部");

        detail.findViewById(R.id.faceView).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The enlarged image is the first child of the dialog's content view.
        ImageView image = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric's drawable shadow reports which resource the image was created from.
        assertEquals(R.mipmap.img_face_mail, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Tapping the image closes the dialog.
        image.performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void anEmptyEmployeeCodeOnlyShowsAToast() {
        // Both halves of the pair are empty, so the employee code is empty.
        UiUtil.startActivity(EmployeeDetailActivity.class, new Pair<>(new TabBean(), new com.brilarix.app.addressbook.contacts.data.BaseItem()));
        // Built with no intent, the screen has only the pair given to UiUtil.startActivity to work
        // from.
        EmployeeDetailActivity detail = Robolectric.buildActivity(EmployeeDetailActivity.class).setup().get();

        assertEquals("用户工号为空", ShadowToast.getTextOfLatestToast());
        // No detail rows are built and the follow button is not shown.
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.flexLayout)).getChildCount());
        assertFalse(detail.findViewById(R.id.attentionView).isShown());
    }
}
