package com.brilarix.app.addressbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.addbooklist.activity.CompanyAddbookActivity;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.contacts.manager.EmployeeCallback;
import com.brilarix.app.addressbook.fragment.EmpDetailFragment;
import com.brilarix.app.addressbook.fragment.EmpQueryFragment;
import com.brilarix.app.addressbook.util.KeyBoardUtil;
import com.google.gson.Gson;

/**
 * 人员选择 (通讯录模块提供): 按 frometype 搜索人员、职务、组织, 或查看人员详情
 */
public class EmpQueryActivity extends BasicActivity implements EmpQueryFragment.OnEmpQueryListener,
        EmpDetailFragment.EmpDetailListRefreshListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_query);
        EmpQueryFragment.setMode(getIntent().getIntExtra("frometype", 0));
        EmpQueryFragment fragment = new EmpQueryFragment();
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.tab_content, fragment, null)
                .commit();
    }

    @Override
    public void back() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onShowEmpdetail(String empCode) {
        showEmpDetail(this, R.id.tab_content, empCode);
    }

    /**
     * 取人员详情后在 container 中显示 EmpDetailFragment (宿主实现 EmpDetailListRefreshListener)
     */
    public static void showEmpDetail(final FragmentActivity activity, final int container, final String empCode) {
        DataManager.getEmployeeDetail(empCode, new EmployeeCallback() {
            @Override
            public void onResult(EmployeeVOBean employee, String errMsg) {
                if (errMsg != null && !errMsg.isEmpty()) {
                    ToastUtil.showToast(activity, errMsg);
                    return;
                }
                EmpDetailFragment detail = new EmpDetailFragment();
                Bundle args = new Bundle();
                args.putString(EmpDetailFragment.EMP_INFO_KEY, new Gson().toJson(employee));
                detail.setArguments(args);
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(container, detail)
                        .addToBackStack(empCode)
                        .commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onShowAddressList(int orgId) {
        startActivity(new Intent(this, CompanyAddbookActivity.class).putExtra("orgid", orgId));
    }

    @Override
    public void leftBack(MotionEvent event) {
        if (getCurrentFocus() != null) {
            KeyBoardUtil.hideKeyboard(this, getCurrentFocus());
        }
    }
}
