/*
 * Drives the share sheet that ShareUtil shows for a ShareBean and checks what a tap on each tile
 * sends. shareTo opens the full sheet, checks its heading and its three tiles, and clicks the tile
 * whose label matches. Each test then pops the next activity the application was asked to start
 * and compares that intent's target and extras with the bean's fields. Whether a target app counts
 * as present depends only on install, which registers a bare package name with the shadow package
 * manager. A test that skips install sees the not-installed toasts.
 */
package com.brilarix.app.addressbook.view.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.ShareBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {
    private Activity activity;
    private ShareBean bean;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the WeChat API is kept from the first share, which an earlier test made on its own application
        org.robolectric.util.ReflectionHelpers.setStaticField(ShareUtil.class, "wxApi", null);
        // Title, introduce and URL come back as extras of the intents checked below: the title as
        // _wxobject_title, introduce as _wwobject_description, and the URL under both webpageUrl
        // keys.
        bean = new ShareBean();
        bean.setTitle("年会直播");
        bean.setIntroduce("今晚八点");
        bean.setUrl("http://127.0.0.1/live.html");
        bean.setImzgeCode("1");
    }

    /**
     * A PackageInfo carrying only a package name is enough for the sheet to treat that app as
     * installed. Without this call a tap shows the not-installed toast, as
     * missingAppsAreToldAndNothingIsSent expects.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * A depth-first walk that gathers every view with id tv_title. It does not descend into a
     * matched view and ignores plain views that don't match. On the sheet's recycler this yields
     * one label per tile, in child order.
     */
    private static void collect(View view, List<TextView> names) {
        if (view.getId() == R.id.tv_title) {
            names.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    /** Opens the share sheet and taps the tile with the given label. */
    private Dialog shareTo(String label) {
        ShareUtil.showShareDialog(bean, activity);
        // getLatestDialog returns the most recently shown dialog, so a second shareTo in the same
        // test reads the new sheet, not the earlier one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sheet's heading also uses the tv_title id, which is why collect starts from
        // recycle_view rather than from the dialog root.
        assertEquals("分享", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        List<TextView> names = new ArrayList<>();
        collect(dialog.findViewById(R.id.recycle_view), names);
        // The full sheet has three tiles (微信, 微信朋友圈 and 企业微信); the short sheet below has two.
        assertEquals(3, names.size());
        for (TextView name : names) {
            // Only an exact label match counts. The click goes to the label's parent, the tile
            // view, rather than to the TextView itself.
            if (label.equals(name.getText().toString())) {
                ((View) name.getParent()).performClick();
                return dialog;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    @Test
    public void wechatTilesHandTheLinkToWechat() {
        // With the package installed, a tap on 微信朋友圈 dismisses the sheet and starts an activity in
        // that package with scene extra 1. A later tap on the plain 微信 tile sends scene 0.
        install("com.tencent.mm");
        Dialog dialog = shareTo("微信朋友圈");

        assertFalse(dialog.isShowing());
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("http://127.0.0.1/live.html", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("年会直播", sent.getStringExtra("_wxobject_title"));

        shareTo("微信");
        assertEquals(0, shadowOf(activity.getApplication()).getNextStartedActivity().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void missingAppsAreToldAndNothingIsSent() {
        // No package is installed, so each tap only shows a toast. The null check at the end
        // proves that neither tap queued an activity.
        shareTo("微信");
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        shareTo("企业微信");
        assertEquals("企业微信未安装", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weworkTileSendsTheLinkWithTheAppName() {
        install("com.tencent.wework");
        shareTo("企业微信");

        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.wework", sent.getComponent().getPackageName());
        assertEquals("http://127.0.0.1/live.html", sent.getStringExtra("_wwwebpageobject_webpageUrl"));
        assertEquals("今晚八点", sent.getStringExtra("_wwobject_description"));
        // The app name extra is read from the app_name string resource, so it follows whatever
        // that resource holds.
        assertEquals(activity.getString(R.string.app_name), sent.getStringExtra("_wwapi_basemessage_appName"));
    }

    @Test
    public void shortSheetHasOnlyTheWechatTiles() {
        install("com.tencent.mm");
        // The short sheet is given a thumbnail resource id before it is shown.
        bean.setThumbResId(R.mipmap.icon_link);
        ShareUtil.showShortShareDialog(bean, activity);
        List<TextView> names = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view), names);
        assertEquals(2, names.size());
        // Index 1 of the two-tile short sheet is 微信朋友圈, so the click below must produce scene 1
        // and carry the bean's URL.
        assertEquals("微信朋友圈", names.get(1).getText().toString());

        ((View) names.get(1).getParent()).performClick();
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("http://127.0.0.1/live.html", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
    }
}
