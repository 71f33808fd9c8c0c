/*
 * Shows one of two recipient lists kept as static fields on the mail-compose activity, and removes
 * an entry when it is tapped. The list is looked up on every call rather than stored, so the
 * adapter reflects whatever those shared lists hold at that moment.
 */
package com.brilarix.app.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.SendEmailActivity;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;

import java.util.List;

/**
 * 写邮件页的收件人("0")、抄送人("1"), 点击移除
 */
public class MailInvityAdapter extends BaseAdapter {
    private final Context context;
    private final String type;

    public MailInvityAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    private List<EmployeeVOBean> list() {
        // Type "1" selects the cc list; any other value, including null, selects the receiver
        // list.
        return "1".equals(type) ? SendEmailActivity.ccList : SendEmailActivity.receiverList;
    }

    @Override
    public int getCount() {
        return list().size();
    }

    @Override
    public Object getItem(int position) {
        return list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_mail_invity, parent, false);
        view.setText(list().get(position).getEmpName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes straight from the shared static list, then refreshes so the count and
                // rows are read again.
                list().remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
