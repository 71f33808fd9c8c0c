/*
 * Shows a dialog for choosing one of several phone numbers and calling it. The numbers come from
 * one argument string split on "/", and each becomes a radio button in rg_phone. A tap on a button
 * stores its number in a one-slot array that the confirm handler reads. Confirm starts a call to
 * that number and closes the dialog, and it does nothing until a number is picked.
 */
package com.brilarix.app.addressbook.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.PhoneBean;
import com.brilarix.app.addressbook.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneDialog extends DialogFragment {
    public static final String DIALOG_TITLE_KEY = "dialogTitle";
    public static final String DIALOG_CONTENT_KEY = "dialogContent";
    public static final String DIALOG_BUTTON_KEY = "dialogButton";

    public static final String DIALOG_BUTTON_CANCEL_KEY = "dialogButtonCancel";
    public static final String DIALOG_HIDE_CANCEL_KEY = "dialogHideCancel";

    /**
     * The content string holds the numbers separated by "/".
     */
    public static PhoneDialog newInstance(String content){
        PhoneDialog dialog = new PhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_CONTENT_KEY, content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Also stores a title, a button label and a fixed cancel label under their keys.
     */
    public static PhoneDialog newInstanceWithButtons(String title, String content, String button) {
        PhoneDialog dialog = new PhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TITLE_KEY, title);
        bundle.putString(DIALOG_CONTENT_KEY, content);
        bundle.putString(DIALOG_BUTTON_KEY, button);
        bundle.putString(DIALOG_BUTTON_CANCEL_KEY, "取消");

        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar and makes the window background transparent, so only the inflated
        // layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.dialog_phone, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
            Tracker.onClick(v);
            dismissAllowingStateLoss();
        });
        RadioGroup radioGroup = view.findViewById(R.id.rg_phone);

        // Content holds several phone numbers separated by "/"
        String phone = getArguments().getString(DIALOG_CONTENT_KEY);
        // For "111/222" this gives two entries and two radio buttons; a string with no "/" gives
        // one.
        String[] split = phone.split("/");
        List<PhoneBean> lists = new ArrayList();

        // A one-element array lets the click lambdas below write the choice; it stays null until a
        // number is tapped.
        String[] curPhone = new String[1];

        for (String s : split) {
            PhoneBean bean = new PhoneBean();
            bean.setPhone(s);
            lists.add(bean);
            RadioButton rbPhone = (RadioButton) UiUtil.inflateView(R.layout.item_phone);
            rbPhone.setText(bean.getPhone());
            radioGroup.addView(rbPhone);
            rbPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // The stored number is the button text with surrounding whitespace removed.
                    curPhone[0] = rbPhone.getText().toString().trim();
                }
            });
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener((v)->{
            Tracker.onClick(v);
            // Confirm is ignored until a number has been tapped, so no call starts without a
            // choice.
            if (curPhone[0] == null) {
                return;
            }
            // ACTION_CALL dials at once without showing the dialer, and it needs the CALL_PHONE
            // permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+curPhone[0]));
            getActivity().startActivity(intent);
            dismissAllowingStateLoss();
        });

        return view;
    }
}
