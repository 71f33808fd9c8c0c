/*
 * AlertDialog that inflates a layout chosen by the caller and, when first created, writes a fixed
 * Chinese GPS prompt into its tips_loading_msg view.
 */
package com.brilarix.app.addressbook.rvds.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;

public class LoadingDialog extends AlertDialog{
    private Activity mContext;
    private TextView tips_loading_msg;
    private int layoutResId;
    private String message=null;
    public LoadingDialog(Activity context, int layoutResId) {
        super(context);
        this.mContext = context;
        this.layoutResId = layoutResId;
        message="您当前未开启GPS,建议开启GPS功能";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        // The layout given to the constructor must contain a TextView with id tips_loading_msg, or
        // setText throws a NullPointerException.
        tips_loading_msg= findViewById(R.id.tips_loading_msg);
        tips_loading_msg.setText(message);
    }
}
