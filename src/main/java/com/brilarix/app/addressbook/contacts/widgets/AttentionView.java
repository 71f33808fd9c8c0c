/*
 * Check box that shows and toggles whether the bound employee is followed. setAttention binds the
 * employee and applies its stored status without saving. Each later toggle updates the label and
 * the employee's status field, then saves through DataManager. On success it posts
 * ATTENTION_CHANGED; on failure it flips the check back and shows the error. The shouldSave flag
 * is shared between onCheckedChanged and the save callback, and it keeps that flip back from
 * starting a second save.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.contacts.Event;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.contacts.manager.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public class AttentionView extends AppCompatCheckBox implements CompoundButton.OnCheckedChangeListener {
    /**
     * Bound in setAttention, which is also the only place this listener is attached, so it is set
     * before any toggle handler runs.
     */
    private EmployeeVOBean employee;
    /**
     * Cleared only just before a failure revert; onCheckedChanged reads it to skip the save and
     * then sets it back to true.
     */
    private boolean shouldSave = true;

    public AttentionView(Context context) {
        super(context);
    }

    /**
     * A null or empty errMsg from the callback counts as success; any other text counts as
     * failure.
     */
    private void saveAttention(final boolean isChecked) {
        DataManager.updateAttention(isChecked, employee, new ResultCallback() {
            @Override
            public void onResult(String errMsg) {
                if (errMsg == null || errMsg.isEmpty()) {
                    shouldSave = true;
                    EventBus.getDefault().post(Event.ATTENTION_CHANGED);
                } else {
                    // Revert the check state without saving again
                    shouldSave = false;
                    // This fires onCheckedChanged again with shouldSave false, so the label and
                    // the status field return to the old value and no second save is sent.
                    setChecked(!isChecked);
                    Context context = getContext();
                    // The toast needs an Activity, so with any other context the error is not
                    // shown.
                    if (context instanceof Activity)
                        ToastUtil.showToast((Activity) context, errMsg);
                }
            }
        });
    }

    /**
     * Keeps the label and the employee's status field ("Y" or "N") in step with the check state.
     */
    private void setHasAttention(boolean hasAttention) {
        setText(hasAttention ? "已关注" : "关注");
        employee.setMyFavoritesStatus(hasAttention ? "Y" : "N");
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The event is passed to the tracker before any state changes.
        Tracker.onCheckedChanged(button, isChecked);
        setHasAttention(isChecked);
        if (shouldSave)
            saveAttention(isChecked);
        // Reset so the next user toggle saves again, also after a revert.
        shouldSave = true;
    }

    public void setAttention(EmployeeVOBean employee) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_attention_selector, 0, 0);
        this.employee = employee;
        // Any status other than exactly "Y", including null, counts as not followed.
        boolean hasAttention = "Y".equals(employee.getMyFavoritesStatus());
        setHasAttention(hasAttention);
        // The listener is detached while the bound state is applied, so applying it saves
        // nothing.
        setOnCheckedChangeListener(null);
        setChecked(hasAttention);
        setOnCheckedChangeListener(this);
    }

    public AttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
