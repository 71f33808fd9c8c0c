/*
 * Shows one organization's address book. The title comes from the "orgname" extra, and an address
 * list fragment is rooted at the "orgid" extra. The fragment's requests for employee details go to
 * EmpQueryActivity.showEmpDetail with the same container id. Its back requests pop the fragment
 * back stack first and finish the activity once that is empty.
 */
package com.brilarix.app.addressbook.addbooklist.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.activity.EmpQueryActivity;
import com.brilarix.app.addressbook.fragment.AddressListFragment;
import com.brilarix.app.addressbook.fragment.EmpDetailFragment;

/**
 * 企业通讯录: 一个组织的下级组织与人员, 点人员看详情
 */
public class CompanyAddbookActivity extends BasicActivity implements EmpDetailFragment.EmpDetailListRefreshListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_addbook);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("orgname"));
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("rootId", getIntent().getIntExtra("orgid", 0));
            AddressListFragment fragment = new AddressListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_hello, fragment, null)
                    .commit();
        }
    }

    @Override
    public void onShowEmpdetail(String empCode) {
        EmpQueryActivity.showEmpDetail(this, R.id.fragment_hello, empCode);
    }

    @Override
    public void back() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
