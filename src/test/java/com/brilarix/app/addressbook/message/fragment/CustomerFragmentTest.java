/*
 * Robolectric tests of the feedback form that HuanxingActivity (type 3) shows after its
 * tv_huanxing_customer tab is tapped. The chooseType and pickImage helpers drive the two child
 * screens the form starts, the feedback type list and the image selector, and feed their results
 * back. Tests submit and read the new record from the server's feedbacks store. They cover the
 * checks before submit, the 200-character counter, the list the next image pick is seeded with,
 * and that text with & is stored whole.
 */
package com.brilarix.app.addressbook.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.message.activity.HuanxingActivity;
import com.brilarix.app.addressbook.new_view.NewFeedBackTypeListView;
import com.brilarix.app.addressbook.photoSelect.view.ImageSelectorActivity;
import com.brilarix.app.addressbook.web_apps.WebLogin;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest {
    private BackendServer server;
    private HuanxingActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        WebLogin.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuanxingActivity.class).putExtra("type", "3");
        activity = Robolectric.buildActivity(HuanxingActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_huanxing_customer).performClick();
        // Idling runs the work posted by the tab tap, so the form is in place before any test
        // touches it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the type list from newFeedtype and waits until it holds four entries. It clicks every
     * entry equal to type and requires the list screen to finish. An unknown type clicks nothing,
     * so the finishing check fails.
     */
    private void chooseType(String type) {
        activity.findViewById(R.id.newFeedtype).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        NewFeedBackTypeListView types = Robolectric.buildActivity(NewFeedBackTypeListView.class, next).setup().get();
        ListView list = types.findViewById(R.id.lv_feedback_type);
        Backend.waitFor(() -> list.getAdapter().getCount() == 4);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.equals(list.getAdapter().getItem(i))) {
                // Item click with a null view; both position and id are i.
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(types.isFinishing());
    }

    private void pickImage(File image) {
        GridView grid = activity.findViewById(R.id.newFeedgridView);
        // The last grid cell is the add cell; clicking it starts the image selector.
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, next).setup().get();
        // The selector itself starts a picker for a result. Answering it with RESULT_OK and a file
        // Uri returns the chosen image, then idling lets the form update its grid.
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void submitsTheChosenTypeTextAndImage() throws IOException {
        // With nothing filled in, submit only toasts 暂无可提交的内容.
        activity.findViewById(R.id.newFeedback_submit).performClick();
        assertEquals("暂无可提交的内容", ShadowToast.getTextOfLatestToast());

        EditText content = activity.findViewById(R.id.newFeedcontent);
        content.setText("搜索同事很慢");
        // The counter shows characters used over 200: the six characters of 搜索同事很慢 give 6/200.
        assertEquals("6/200", ((TextView) activity.findViewById(R.id.newFeedsuggest)).getText().toString());
        activity.findViewById(R.id.newFeedback_submit).performClick();
        // Text alone is rejected until a feedback module is chosen.
        assertEquals("尚未选择反馈模块", ShadowToast.getTextOfLatestToast());

        chooseType("邮件");
        // Idle so the form applies the result of the finished type list before its label is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("邮件", ((TextView) activity.findViewById(R.id.newFeedtype)).getText().toString());

        // Three bytes are enough, since only the file name is checked on the server.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        pickImage(image);
        // Two grid cells: the one picked image plus the trailing add cell.
        assertEquals(2, ((GridView) activity.findViewById(R.id.newFeedgridView)).getAdapter().getCount());

        // Counting the records first lets the test read the new one at index before.
        int before = server.records("feedbacks").size();
        activity.findViewById(R.id.newFeedback_submit).performClick();
        // Submission is asynchronous; the form finishes once the server has accepted it.
        Backend.waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.records("feedbacks").get(before).getAsJsonObject();
        assertEquals("搜索同事很慢", saved.get("content").getAsString());
        assertEquals("邮件", saved.get("type").getAsString());
        assertEquals("shot.png", saved.get("fileName").getAsString());
    }

    @Test
    public void theNextPickStartsFromThePickedImagesOnly() throws IOException {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        pickImage(image);
        GridView grid = activity.findViewById(R.id.newFeedgridView);
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next selector starts with just the picked image in selected. Its path is under the
        // cache directory, not the files directory shot.png was written to.
        assertEquals(Collections.singletonList(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png").getPath()),
                next.getStringArrayListExtra("selected"));
    }

    @Test
    public void contentWithAmpersandIsSubmittedWhole() {
        ((EditText) activity.findViewById(R.id.newFeedcontent)).setText("通讯录&邮件 #2 很慢");
        // The & and # in the text are checked to reach the stored content unchanged.
        chooseType("通讯录");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        int before = server.records("feedbacks").size();
        activity.findViewById(R.id.newFeedback_submit).performClick();
        Backend.waitFor(activity::isFinishing);
        assertEquals("通讯录&邮件 #2 很慢", server.records("feedbacks").get(before).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void counterStopsAtTwoHundred() {
        EditText content = activity.findViewById(R.id.newFeedcontent);
        // Fills a 250-char array's NUL chars with 字. The field keeps 200 of them, the counter
        // reads 200/200 and the limit toast appears.
        content.setText(new String(new char[250]).replace('\0', '字'));
        assertEquals(200, content.length());
        assertEquals("200/200", ((TextView) activity.findViewById(R.id.newFeedsuggest)).getText().toString());
        assertEquals("最大字数限制", ShadowToast.getTextOfLatestToast());
    }
}
