/*
 * Fills one staff row of the address book from an EmployeeVOBean: name, organization and job
 * texts, a rest marker, a separator dot, a round head photo loaded with Glide, and a phone icon
 * that dials. The row layout is fixed in the constructor, and convert sets each view state in both
 * branches, so a row shows only what its own item holds.
 */
package com.brilarix.app.addressbook.addbooklist.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.IntentUtil;
import com.brilarix.culture.widget.CircleImageViews;

import f.f.a.c.a.c_2;
import f.f.a.c.a.e_2;

/**
 * 通讯录 人员 垂直列表
 */

public class AddressbookPersonAdapter extends c_2<EmployeeVOBean, e_2> {
    public AddressbookPersonAdapter() {
        super(R.layout.item_addressbookperson);
    }
    @Override
    protected void convert(e_2 helper, EmployeeVOBean item) {
        helper.setText(R.id.empName, item.getEmpName()).setText(R.id.empPhone, item.getOrgName()).setText(R.id.jobName, item.getJobName());
        // Any nonzero furlough value shows the rest marker, so 2 and -1 both show it and only 0
        // hides it.
        if (item.getFurlough() != 0) {
            helper.setVisible(R.id.tongxunlu_rest,true);
        }else {
            helper.setVisible(R.id.tongxunlu_rest,false);
        }
        if(item.getJobName()==null||item.getJobName().length()==0){
            helper.setVisible(R.id.iv_point2,false);
        }else {
            helper.setVisible(R.id.iv_point2,true);
        }
        CircleImageViews headPhoto = helper.getView(R.id.people);
        // A blank photo, or the literal text "null", counts as missing; then a built-in head is
        // chosen, the boy one only for gender "m", so null or any other value gets the girl one.
        if (TextUtils.isEmpty(item.getHeadPhoto()) || item.getHeadPhoto().equals("null")) {
            if ("m".equals(item.getGender())) {
                Glide.with(mContext).load(R.mipmap.head_boy).into(headPhoto);
            } else {
                Glide.with(mContext).load(R.mipmap.head_girl).into(headPhoto);
            }


        }else {
            // With a photo URL, the girl head is the error fallback only for gender "f"; any other
            // value, null included, falls back to the boy head.
            if ("f".equals(item.getGender())){
                Glide.with(mContext).load(item.getHeadPhoto()).error(R.mipmap.head_girl).into(headPhoto);
            }else {
                Glide.with(mContext).load(item.getHeadPhoto()).error(R.mipmap.head_boy).into(headPhoto);
            }
        }
       helper.setOnClickListener(R.id.tongxunlu_tel, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Tracker.onClick(v);
               if(TextUtils.isEmpty(item.getMobileNo())){
                   ToastUtil.showToast("该人员OA未录入联系号码");
               }
               else {
                   IntentUtil.callNumber(mContext, item.getMobileNo(), "");
               }
           }
       });

    }

}
