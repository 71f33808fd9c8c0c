/*
 * Binds one task entry that shows a person's avatar, employee name and code, start time, station
 * and message into a stacked card view. The constructor looks up each child view once, and
 * bindData fills them. The base class first rewrites the start-time fields of tasks that are close
 * to starting, then each value is read from the task info and pushed into its view. When the phone
 * flag is set, tapping the name asks for confirmation and places a call, while tapping the card
 * opens the task's app through the base class.
 */
package com.brilarix.app.addressbook.task_panel.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.culture.DisplayUtil;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.brilarix.app.addressbook.task_panel.view.ColorfulTextView;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;
import com.jalnotix.base.utils.DialogState;
import com.jalnotix.base.utils.DialogUtil;
import com.jalnotix.base.utils.PhoneUtil;

public class TaskAvatarHolder extends TaskItemHolder {
    ImageView avatarView;//ivUserFace 用户头像
    TextView tipsView;//tvTips       提示
    ColorfulTextView typeNameView;//tvTypeName    类型
    TextView taskIdView;//:tvTaskId       任务id
    TextView userInfoView;//tvUserInfo     姓名
    TextView taskTimeView;//tvTaskTime     任务时间
    TextView taskNameView;//tvTaskName     任务名称
    TextView timeView;//tvTime           时间
    TextView stationNameView;//tvStationName    站点名称
    TextView operationView; // tvOperation 按钮语
    public ImageView timeIconView; //ivTimeIcon 时间图标
    public CardView cardView;

    public TaskAvatarHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.ivUserFace);
        tipsView = itemView.findViewById(R.id.tvTips);
        typeNameView = itemView.findViewById(R.id.tvTypeName);
        taskIdView = itemView.findViewById(R.id.tvTaskId);
        userInfoView = itemView.findViewById(R.id.tvUserInfo);
        taskTimeView = itemView.findViewById(R.id.tvTaskTime);
        taskNameView = itemView.findViewById(R.id.tvTaskName);
        timeView = itemView.findViewById(R.id.tvTime);
        stationNameView = itemView.findViewById(R.id.tvStationName);
        operationView = itemView.findViewById(R.id.tvOperation);
        timeIconView = itemView.findViewById(R.id.ivTimeIcon);
        cardView = itemView.findViewById(R.id.cardView);
    }

    @Override
    public void bindData(TaskListBean.TaskBaseInfoDTOSBean bean, Activity activity, int position) {
        // This must run before the start time, its color and its icon are read below, because the
        // base method may replace them with a red color, a bell icon and a status label.
        super.bindData(bean, activity, position);
        // fillDefaults receives the bean with an empty string before any of its getters are read,
        // and the nested task info gets the same treatment further down.
        ContactDefaultsHelper.fillDefaults(bean, "");
        typeNameView.setTypeStyle(bean.getTypeName(), bean.getTypeFontColor(), bean.getTypeColor());

        // The image is loaded with the application context, and if the image URL fails the default
        // user-face icon is shown instead.
        Glide.with(activity.getApplicationContext())
                .load(bean.getImgUrl())
                .fitCenter()
                .error(R.mipmap.icon_user_face_new)
                .into(avatarView);

        TaskListBean.TaskBaseInfoDTOSBean.TaskInfoBean taskInfoDTO = bean.getTaskInfo();

        ContactDefaultsHelper.fillDefaults(taskInfoDTO, "");
        taskIdView.setText(taskInfoDTO.getTaskId());
        userInfoView.setText(String.format("%s %s", taskInfoDTO.getEmpName(), taskInfoDTO.getEmpCode()));

        // The flag is compared as the exact string "true", so any other value, including null,
        // takes the else branch.
        if ("true".equals(taskInfoDTO.getPhoneFlag())) {
            Drawable drawable;
            drawable = ContextCompat.getDrawable(activity, R.drawable.ic_call_phone);
            userInfoView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            userInfoView.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 2));
            userInfoView.setEnabled(true);
            userInfoView.setOnClickListener(v -> {
                Tracker.onClick(v);
                DialogUtil.INSTANCE
                        .showConfirm("是否拨打电话:"+taskInfoDTO.getPhone())
                        .onConfirm( i -> {
                            PhoneUtil.call(taskInfoDTO.getPhone());
                            return null;
                        })
                        .onDismiss(i -> {
                            // This resets the shared dialog flag, balancing the setShowing(true)
                            // that runs right after the dialog is requested.
                            DialogState.setShowing(false);
                            return null;
                        });
                DialogState.setShowing(true);
            });
        } else {
            // Disabling the view stops a click listener set by an earlier bind of this holder from
            // firing on touch. The call icon is cleared for the same reason.
            userInfoView.setEnabled(false);
            userInfoView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // A task name such as "09:00\nWeekly review" is split at its first newline: "09:00" goes
        // to the task-time line and "Weekly review" to the name line. A name with no newline
        // leaves the time empty, so its view is hidden.
        String taskTimeText = getTextBeforeNewline(taskInfoDTO.getTaskName());

        taskTimeView.setText(taskTimeText);
        if (taskTimeText != null && !taskTimeText.isEmpty()) {
            taskTimeView.setVisibility(View.VISIBLE);
        } else {
            taskTimeView.setVisibility(View.GONE);
        }

        taskNameView.setText(getTextAfterNewline(taskInfoDTO.getTaskName()));
        timeView.setText(taskInfoDTO.getStartTime());
        setTextColorSafely(timeView, taskInfoDTO.getStartTimeColor());
        loadIcon(timeIconView, taskInfoDTO.getStartTimeIcon(), activity);
        stationNameView.setText(taskInfoDTO.getStationName());
        operationView.setText(getButtonText(taskInfoDTO));
        tipsView.setText(taskInfoDTO.getMessage());
        // The tips line takes no space when the message is null or empty.
        tipsView.setVisibility(TextUtils.isEmpty(taskInfoDTO.getMessage()) ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            openAppDetail(bean, activity);
        });
        // Only the item at position 1 gets a 1 dp shadow, and every other position is drawn flat.
        cardView.setCardElevation(position == 1 ? DisplayUtil.dpToPx(activity, 1) : 0);
    }


}
