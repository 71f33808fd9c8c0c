package com.brilarix.app.addressbook.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brilarix.app.addressbook.Backend;
import com.brilarix.app.addressbook.bean.Result;
import com.brilarix.app.addressbook.email.MailSession;
import com.brilarix.app.addressbook.net.NetConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MailSettingUtilTest {
    private BackendServer server;
    private final List<Message> answers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answers.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        server = Backend.start();
        MailSession.login(server, "000123", "pass123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Message change(String password) {
        answers.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MailSettingUtil().changePassword(activity, handler, password);
        Backend.waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void newPasswordIsStoredForTheMailbox() {
        Message answer = change("mail999");

        assertEquals(0, answer.what);
        assertEquals(0, ((Result) answer.obj).getErrorCode());
        assertEquals("mail999", server.find("mailboxes", "userId", "000123").get("password").getAsString());
    }

    @Test
    public void refusedPasswordAndFailedRequestAreReportedApart() {
        Message refused = change("");
        assertEquals(3, refused.what);
        assertEquals("mail123", server.find("mailboxes", "userId", "000123").get("password").getAsString());

        NetConstants.NET_UPDATE_PASSWORD = "http://127.0.0.1:1/dpm-management/email_updatePassword.action";
        assertEquals(2, change("mail999").what);
    }
}
