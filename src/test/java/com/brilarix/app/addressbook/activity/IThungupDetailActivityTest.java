/*
 * Drives the hung-up IT order screen under Robolectric against a local backend that each test
 * starts, logs into and stops. The order is read from the backend's itOrders records, turned into
 * a bean by Gson and passed in the launching intent under the hungupinfo key. One test walks both
 * submit checks, redefines the fault type in the define screen, feeds that screen's result back
 * and submits, then reads the solution, codes and status from the order record. The other points
 * the submit endpoint at a plain-text reply and checks the failure toast and that the loading
 * dialog is dismissed.
 */
package com.brilarix.app.addressbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.ITreportBean;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IThungupDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // The backend has to be running first, because WebLogin.login is given the server to log
        // into.
        server = Backend.start();
        WebLogin.login(server);
    }

    @After
    public void tearDown() {
        // Running in @After stops the server even when an assertion in the test has failed.
        server.stop();
    }

    /**
     * The cast throws ClassCastException if the id does not belong to a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a level, waits for its list from the backend and picks the item at position. */
    private void pick(ITreportDefineActivity activity, int level, int position) {
        activity.findViewById(level).performClick();
        // The list arrives from the backend asynchronously, so this waits until the application's
        // latest popup window exists and is showing before it is used.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The popup's content view is cast to a ListView, and position is passed as both the
        // position and the id, with no row view.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
    }

    @Test
    public void hungUpOrderIsRedefinedAndAnswered() {
        // The same record object is read again after the submit to check what the backend stored.
        JsonObject order = server.find("itOrders", "orderCode", "IT20261216001");
        ITreportBean bean = new Gson().fromJson(order, ITreportBean.class);
        IThungupDetailActivity detail = Robolectric.buildActivity(IThungupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IThungupDetailActivity.class).putExtra("hungupinfo", bean)).setup().get();
        // The name and phone are shown straight from the bean passed in the intent.
        assertEquals("李四", text(detail, R.id.hungup_detail_name));
        assertEquals("13900000456", text(detail, R.id.hungup_detail_phonenum));

        // Submitting with no reason and then with a reason but no detail type shows that the
        // checks run in this order, each stopping the submit with its own toast.
        detail.findViewById(R.id.hungup_detail_submit).performClick();
        assertEquals("请添加处理原因！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.hungup_detail_reason)).setText("已重置邮箱密码");
        detail.findViewById(R.id.hungup_detail_submit).performClick();
        assertEquals("请选择详细类型！", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.hung_questionRedefine_accept).performClick();
        // The redefine button starts the define screen for a result, and this one captured intent
        // both builds that screen and delivers its result back.
        Intent redefine = shadowOf(detail).getNextStartedActivityForResult().intent;
        ITreportDefineActivity define = Robolectric.buildActivity(ITreportDefineActivity.class, redefine).setup().get();
        // The event type is already filled from the order, so only the question level and then the
        // detail level are picked, each waiting for its own list.
        assertEquals("软件故障", text(define, R.id.eventType));
        pick(define, R.id.eventdesc_RelativeLayout, 0);
        assertEquals("无法登录", text(define, R.id.questionType));
        pick(define, R.id.detailtype_RelativeLayout, 0);
        assertEquals("邮件", text(define, R.id.detailType));
        define.findViewById(R.id.itreport_define_submit).performClick();
        // Submitting the define screen sets result code 601, which is then handed to the detail
        // screen together with the define screen's result intent.
        assertEquals(601, shadowOf(define).getResultCode());

        shadowOf(detail).receiveResult(redefine, 601, shadowOf(define).getResultIntent());
        // The returned result fills the detail type on the detail screen, which clears the second
        // submit check.
        assertEquals("邮件", text(detail, R.id.hung_detail_detail_value));
        detail.findViewById(R.id.hungup_detail_submit).performClick();

        // The submit is asynchronous, so the test waits for the success toast before it reads the
        // order.
        Backend.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the submit the order holds the typed reason as solution, the module and fault
        // codes of the picked types, and the DEALT status.
        assertEquals("已重置邮箱密码", order.get("solution").getAsString());
        assertEquals("M010101", order.get("modulCode").getAsString());
        assertEquals("F0101", order.get("faultSubcode").getAsString());
        assertEquals("DEALT", order.get("statusCode").getAsString());
    }

    @Test
    public void anAnswerThatIsNotJsonIsReportedAndTheLoadingClosed() {
        // From here on, every call to the deal endpoint answers with plain text that is not JSON.
        server.route("/dpm-management/it_deal.action", r -> "系统维护中");
        ITreportBean bean = new Gson().fromJson(server.find("itOrders", "orderCode", "IT20261216001"), ITreportBean.class);
        // Module and fault names and codes are set on the bean up front, so both submit checks
        // pass without going through the define screen.
        bean.setFaultModul("邮件");
        bean.setModulCode("M010101");
        bean.setFaultDesc("无法登录");
        bean.setFaultSubcode("F0101");
        IThungupDetailActivity detail = Robolectric.buildActivity(IThungupDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IThungupDetailActivity.class).putExtra("hungupinfo", bean)).setup().get();
        ((EditText) detail.findViewById(R.id.hungup_detail_reason)).setText("已重置邮箱密码");
        detail.findViewById(R.id.hungup_detail_submit).performClick();
        // While the request is pending, a loading dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once the unparsable reply arrives, the screen must show the failure toast and close the
        // dialog.
        Backend.waitFor(() -> "服务器请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
