/*
 * Lists employee records in ListView rows and reuses convertView when one is given. Each row shows
 * the name and keeps the employee code as the name view's tag, so code holding the row can read
 * it. A description line joins the job and organization.
 */
package com.brilarix.app.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;

import java.util.List;

/**
 * 人员查询结果: 姓名(标签为工号)、职位与部门
 */
public class EmpListAdapter2 extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    private final List<EmployeeVOBean> emps;
    private final Context context;

    public EmpListAdapter2(List<EmployeeVOBean> emps, Context context, int rightViewWidth, String checkMode, String fromType) {
        this.emps = emps;
        this.context = context;
    }

    @Override
    public int getCount() {
        return emps.size();
    }

    @Override
    public Object getItem(int position) {
        return emps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_emp_list2, parent, false);
        EmployeeVOBean emp = emps.get(position);
        TextView name = row.findViewById(R.id.empName);
        name.setText(emp.getEmpName());
        name.setTag(emp.getEmpCode());
        // Nulls become empty strings so the separator appears only when both parts exist. Job
        // "Engineer" with org "IT" gives "Engineer | IT"; with a missing org it gives just
        // "Engineer".
        String job = emp.getJobName() == null ? "" : emp.getJobName();
        String org = emp.getOrgName() == null ? "" : emp.getOrgName();
        ((TextView) row.findViewById(R.id.empDesc)).setText(job.isEmpty() || org.isEmpty() ? job + org : job + " | " + org);
        return row;
    }
}
