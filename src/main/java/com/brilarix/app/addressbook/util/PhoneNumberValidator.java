/*
 * Validates phone numbers and opens the dialer or the SMS composer for them. call and sendSms trim
 * the number, remove dashes for the check, and show a toast when it fails. Intents start from the
 * top activity, or from the app context when there is none.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brilarix.app.addressbook.clock.ToastUtil;

import java.util.regex.Pattern;

/**
 * 电话号码校验与拨号、短信
 */
public class PhoneNumberValidator {
    /**
     * 手机号、带区号的固话、400/800 热线
     */
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{9,11}|[48]00\\d{7})$");

    public static boolean isValid(String number) {
        return number != null && PHONE.matcher(number).matches();
    }

    /**
     * 打开拨号界面
     */
    public static void dial(String number) {
        // dial itself does not validate and uses the number as given.
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void call(String number) {
        if (check(number)) {
            // Dashes stay in the dialed number, because they are removed only for the check.
            dial(number.trim());
        }
    }

    public static void sendSms(String number) {
        if (check(number)) {
            start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number.trim())));
        }
    }

    private static boolean check(String number) {
        // " 139-1234-5678 " trims and loses its dashes to 13912345678, which matches the mobile
        // branch: 1, a digit from 3 to 9, then nine more digits.
        if (number == null || !isValid(number.trim().replace("-", ""))) {
            ToastUtil.showToast(context(), "号码不规范");
            return false;
        }
        return true;
    }

    private static Context context() {
        Activity top = UiUtil.getTopActivity();
        return top != null ? top : UiUtil.getContext();
    }

    private static void start(Intent intent) {
        Context context = context();
        // A non-Activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
