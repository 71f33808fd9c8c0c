/*
 * RecyclerView adapter for message center entries. Each row shows a formatted creation time, the
 * alert title and the content. A tap is forwarded to one optional listener along with the bound
 * item and its position. The listener can be set or replaced at any time, because it is read when
 * a row is clicked, not when it is bound.
 */
package com.brilarix.app.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.MessageCenterBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息中心列表: 时间、标题、内容
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.ViewHolder> {
    private final Context context;
    private final List<MessageCenterBean> messages;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnRecyclerViewItemClickListener onItemClickListener;

    public MessageCenterAdapter(Context context, List<MessageCenterBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_center, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageCenterBean bean = messages.get(position);
        // createTime is read as epoch milliseconds in the device time zone; for example 0 formats
        // as 1970-01-01 08:00 in a UTC+8 zone.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getCreateTime())));
        holder.alert.setText(bean.getAlert());
        holder.content.setText(bean.getContent());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null message list is shown as empty instead of failing.
        return messages == null ? 0 : messages.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, MessageCenterBean data, int position);
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView alert;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_message_center_time);
            alert = itemView.findViewById(R.id.tv_message_center_alert);
            content = itemView.findViewById(R.id.tv_message_center_content);
        }
    }
}
