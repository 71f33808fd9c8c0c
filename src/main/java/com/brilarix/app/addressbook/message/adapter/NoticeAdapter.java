/*
 * Binds notice items to rows built from the item_notice layout. convert fills each row's title,
 * content and time, and shows the unread marker only for items that are not read.
 */
package com.brilarix.app.addressbook.message.adapter;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.message.bean.NoticemessageBean;

import java.util.ArrayList;

import f.f.a.c.a.c_2;
import f.f.a.c.a.e_2;

/**
 * 通知列表: 未读的显示红点
 */
public class NoticeAdapter extends c_2<NoticemessageBean.DataBean, e_2> {

    public NoticeAdapter(ArrayList<NoticemessageBean.DataBean> data) {
        super(R.layout.item_notice, data);
    }

    /**
     * The unread marker tracks isRead(), so setting read to true on an item hides the marker the
     * next time that row is bound.
     */
    @Override
    protected void convert(e_2 helper, NoticemessageBean.DataBean item) {
        helper.setText(R.id.tv_notice_title, item.getTitle())
                .setText(R.id.tv_notice_content, item.getContent())
                .setText(R.id.tv_notice_time, item.getCreateTime())
                .setVisible(R.id.v_notice_unread, !item.isRead());
    }
}
