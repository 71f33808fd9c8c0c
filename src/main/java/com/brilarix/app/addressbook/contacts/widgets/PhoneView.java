/*
 * Image view that dials a phone number when clicked. setDialOnClick captures the number and an
 * optional callback in a click listener. On click, an empty number gets a toast. A number that
 * passes PhoneNumberValidator once hyphens are stripped is dialed, and then the callback runs. Any
 * other number is shown in a tip dialog where Linkify can turn it into a link. setPhoneNum binds a
 * number with no callback.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.dialog.DialogUtil;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.util.PhoneNumberValidator;

public class PhoneView extends AppCompatImageView {
    public PhoneView(Context context) {
        super(context);
    }

    public void setDialOnClick(String phoneNum, onClickCallback callback) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (phoneNum == null || phoneNum.isEmpty()) {
                    ToastUtil.showToast(UiUtil.getTopActivity(), "号码为空");
                    return;
                }
                // Hyphens are removed only for the check; the trimmed number with its hyphens is
                // what gets dialed or shown, e.g. " 010-1234 " is checked as "0101234" and dialed
                // as "010-1234".
                String number = phoneNum.trim();
                boolean valid = PhoneNumberValidator.isValid(number.replaceAll("-", ""));
                if (valid) {
                    PhoneNumberValidator.dial(number);
                    // The callback runs only after a dial, never for an empty or rejected number.
                    if (callback != null)
                        callback.onCallback();
                } else {
                    // Show the number as a link so the user can still dial it
                    String tip = "电话号码不规范,您可点击蓝色部分号码拨打电话\n" + number;
                    SpannableString spannableString = new SpannableString(tip);
                    // Linkify scans the whole tip text, so whether the number becomes a link
                    // depends on Linkify's own phone pattern.
                    Linkify.addLinks(spannableString, Linkify.PHONE_NUMBERS);
                    DialogUtil.showTipDialog(UiUtil.getTopActivity(), spannableString);
                }
            }
        });
    }

    public void setPhoneNum(String phoneNum) {
        setDialOnClick(phoneNum, null);
    }


    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface onClickCallback {
        void onCallback();
    }
}
