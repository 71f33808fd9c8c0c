/*
 * Fills one enterprise hotline row from a HotLineBean: the name and phone texts, an icon chosen by
 * hotline id, and a phone icon that opens a call dialog. The row layout is fixed in the
 * constructor, and convert reads the item only through its getters and keeps no state of its own.
 */
package com.brilarix.app.addressbook.addbooklist.adapter;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.HotLineBean;
import com.brilarix.app.addressbook.util.IntentUtil;

import f.f.a.c.a.c_2;
import f.f.a.c.a.e_2;

public class HotlineAdapter extends c_2<HotLineBean, e_2> {
    public HotlineAdapter() {
        super(R.layout.item_enterprisehotline);
    }
    @Override
    protected void convert(e_2 helper,HotLineBean item) {
        // The phone shown here is also the number handed to the call dialog below.
        helper.setText(R.id.tv_department,item.getName()).setText(R.id.tv_phonenum,item.getPhone());
        // Ids 1 to 11 each map to one icon. Any other id clears the image of iv_type.
        if(item.getHotLineId()== (1)){
            helper.setImageResource(R.id.iv_type,R.mipmap.caiwurexian);
        }
        else if(item.getHotLineId()== (2)){
            helper.setImageResource(R.id.iv_type,R.mipmap.huiwurexian);
        }
        else if(item.getHotLineId()== (3)){
            helper.setImageResource(R.id.iv_type,R.mipmap.wuyerexian);
        }
        else if(item.getHotLineId()== (4)){
            helper.setImageResource(R.id.iv_type,R.mipmap.itrexian);
        }
        else if(item.getHotLineId()== (5)){
            helper.setImageResource(R.id.iv_type,R.mipmap.kuaidirexian);
        }
        else if(item.getHotLineId()== (6)){
            helper.setImageResource(R.id.iv_type,R.mipmap.xinzirexian);
        }
        else if(item.getHotLineId()== (7)){
            helper.setImageResource(R.id.iv_type,R.mipmap.wuzi);
        }
        else if(item.getHotLineId()== (8)){
            helper.setImageResource(R.id.iv_type,R.mipmap.shoupai);
        }
        else if(item.getHotLineId()== (9)){
            helper.setImageResource(R.id.iv_type,R.mipmap.jianding);
        }
        else if(item.getHotLineId()== (10)){
            helper.setImageResource(R.id.iv_type,R.mipmap.tousu);
        }
        else if(item.getHotLineId()== (11)){
            helper.setImageResource(R.id.iv_type,R.mipmap.yingshourexian);
        }
        else {
            helper.setImageResource(R.id.iv_type,0);
        }

        helper.setOnClickListener(R.id.iv_tel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is reported to the app log tracker first, and only then is the call
                // dialog opened.
                Tracker.onClick(view);
                // The phone number reaches showCallDialog only as the tag of this new View, which
                // exists just to carry it and is never added to a layout; the two empty strings
                // are passed as they stand.
                View view1=new View(mContext);
                view1.setTag(item.getPhone());
                IntentUtil.showCallDialog(mContext, view1,"","");
            }
        });

    }

}
