/*
 * Fills one organization row from an OrganizationVO: a styled title of name plus staff count, and
 * a manager line built from employee and job names.
 */
package com.brilarix.app.addressbook.addbooklist.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.OrganizationVO;

import f.f.a.c.a.c_2;
import f.f.a.c.a.e_2;

/**
 * 通讯录 组织架构 垂直列表
 */

public class OrganizationAdapter extends c_2<OrganizationVO, e_2> {
    public OrganizationAdapter() {
        super(R.layout.item_addressbook);
    }
    @Override
    protected void convert(e_2 helper, OrganizationVO item) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(item.getOrgName());
        // For "Sales" with 12 staff the text is "Sales (12)"; the spans below end at the name
        // length 5, so " (12)" keeps the default style.
        spannableString.append(" "+"("+item.getStaffCount()+")");
        // 组织名称部分的颜色和大小
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_333333)), 0, item.getOrgName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.25f), 0, item.getOrgName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only an employee name gives that name alone, only a job gives the job alone, and both
        // give "name • job"; if both are null the text is "null • null", but the visibility check
        // below hides the view.
        String manager = item.getEmpname() != null && item.getJobname() == null ? item.getEmpname()
                : item.getEmpname() == null && item.getJobname() != null ? item.getJobname()
                : item.getEmpname()+" • "+item.getJobname();
        helper.setText(R.id.tv_orgname, spannableString).setText(R.id.tv_org_manager, manager).setVisible(R.id.tv_org_manager,item.getEmpname()!=null||item.getJobname()!=null);
    }
}
