/*
 * Binds a plain task card without an avatar or contact line: a type label, the start time with its
 * optional icon, a task time and name split from the task name, a message, the button text and a
 * warning line. As in the avatar holder, the base bindData runs first so that its start-time
 * changes show here. Tapping the card opens the task's app through the base class.
 */
package com.brilarix.app.addressbook.task_panel.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.culture.DisplayUtil;
import com.brilarix.app.addressbook.task_panel.data.TaskListBean;
import com.brilarix.app.addressbook.task_panel.view.ColorfulTextView;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;

public class TaskCardHolder extends TaskItemHolder {
    public CardView cardView;
    public ColorfulTextView typeNameView;//tvTypeName  任务标签
    public TextView timeView;//tvTime  任务默认开始时间
    public TextView taskTimeView;//tvTaskTime 任务时间
    public TextView taskNameView;//tvTaskName 任务名称
    public TextView tipsView;//tvTips   提示语
    public TextView warningView;//tvWarning  警告语
    public TextView operationView; // tvOperation 按钮语
    public ImageView timeIconView; //ivTimeIcon 时间图标

    public TaskCardHolder(View itemView) {
        super(itemView);
        typeNameView = itemView.findViewById(R.id.tvTypeName);
        timeView = itemView.findViewById(R.id.tvTime);
        taskTimeView = itemView.findViewById(R.id.tvTaskTime);
        taskNameView = itemView.findViewById(R.id.tvTaskName);
        tipsView = itemView.findViewById(R.id.tvTips);
        warningView = itemView.findViewById(R.id.tvWarning);
        operationView = itemView.findViewById(R.id.tvOperation);
        timeIconView = itemView.findViewById(R.id.ivTimeIcon);
        cardView = itemView.findViewById(R.id.cardView);
    }

    @Override
    public void bindData(TaskListBean.TaskBaseInfoDTOSBean bean, Activity activity, int position) {
        // This runs first because it may set the start time, color and icon that the lines below
        // read.
        super.bindData(bean, activity, position);
        ContactDefaultsHelper.fillDefaults(bean, "");
        typeNameView.setTypeStyle(bean.getTypeName(), bean.getTypeFontColor(), bean.getTypeColor());

        TaskListBean.TaskBaseInfoDTOSBean.TaskInfoBean taskInfoDTO = bean.getTaskInfo();
        ContactDefaultsHelper.fillDefaults(taskInfoDTO, "");
        timeView.setText(taskInfoDTO.getStartTime());
        setTextColorSafely(timeView, taskInfoDTO.getStartTimeColor());
        loadIcon(timeIconView, taskInfoDTO.getStartTimeIcon(), activity);

        // The text before the first newline becomes the task time, which is hidden when empty, and
        // the rest becomes the name.
        String taskTimeText = getTextBeforeNewline(taskInfoDTO.getTaskName());

        taskTimeView.setText(taskTimeText);
        if (taskTimeText != null && !taskTimeText.isEmpty()) {
            taskTimeView.setVisibility(View.VISIBLE);
        } else {
            taskTimeView.setVisibility(View.GONE);
        }
        taskNameView.setText(getTextAfterNewline(taskInfoDTO.getTaskName()));
        // Unlike the avatar card, this tips view is never hidden, even when the message is empty.
        tipsView.setText(taskInfoDTO.getMessage());


        // The warning line is shown only when the type name exactly matches this one fixed label.
        // Any other name, including null, hides it.
        if ("早安德邦".equals(bean.getTypeName())) {
            warningView.setVisibility(View.VISIBLE);
        } else {
            warningView.setVisibility(View.GONE);
        }
        operationView.setText(getButtonText(taskInfoDTO));
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            openAppDetail(bean, activity);
        });
        // Only position 1 gets a 1 dp elevation, and the other positions stay flat.
        cardView.setCardElevation(position == 1 ? DisplayUtil.dpToPx(activity, 1) : 0);
    }


}
