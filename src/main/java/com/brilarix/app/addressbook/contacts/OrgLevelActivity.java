/*
 * Drills down through organisation levels. Each level is a ContactsFragment added to flContent and
 * recorded twice: in fragmentStack and in the FragmentManager back stack. A FlowLayout breadcrumb
 * of OrgBeans, headed by a fixed root entry, runs alongside those levels. Launch data is a
 * Pair<Boolean, TabBean> from UiUtil.getParams. The Boolean becomes allowBack, and the tab opens
 * the first level, or one more level when a new intent arrives. The back key and breadcrumb taps
 * pop levels, and popFragment is the single place that removes a fragment and its breadcrumb entry
 * together.
 */
package com.brilarix.app.addressbook.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.bangMotion.BarUtil;
import com.brilarix.app.addressbook.contacts.data.OrgBean;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.widgets.FlowLayout;
import com.brilarix.app.addressbook.global.search.GlobalSearchActivity;
import com.brilarix.app.addressbook.util.UiUtil;

import java.util.List;
import java.util.Stack;

public class OrgLevelActivity extends BasicActivity {
    /**
     * Taken from the launch pair's first value and exposed to other code through getAllowBack.
     */
    private boolean allowBack = false;
    TextView titleView;
    ImageView backView;
    ImageView searchView;
    FlowLayout flowLayout;
    /**
     * Runs in step with the FragmentManager back stack. Its size also numbers fragment tags and
     * sets each new tab's level.
     */
    private Stack<Fragment> fragmentStack = new Stack<Fragment>();
    private TabBean tabBean;

    /**
     * Reads parameters keyed by OrgLevelActivity.class rather than the intent. The level is the
     * stack size plus one: 1 on first launch, 2 when onNewIntent arrives with one fragment already
     * shown. The same tabBean object is kept in the field and handed to the fragment.
     */
    private void initFromIntent() {
        Class c = OrgLevelActivity.class;
        Pair<Boolean, TabBean> pair = (Pair<Boolean, TabBean>) UiUtil.getParams(c);
        allowBack = pair.first;
        TabBean tab = pair.second;
        tabBean = tab;
        titleView.setText(tab.getName());
        tab.setLevel(fragmentStack.size() + 1);
        ContactsFragment contactsFragment = ContactsFragment.newInstance(tab);
        pushFragment(contactsFragment, true);
        flowLayout.addOrg(new OrgBean(tab.getOrgId(), tab.getOrgName()));
    }

    /**
     * When the popped fragment is null or not added, the method returns before trimming the
     * breadcrumb, so only the stack shrinks. When the stack is already empty, the breadcrumb still
     * loses its last entry.
     */
    private void popFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (!fragmentStack.isEmpty()) {
            Fragment f = fragmentStack.pop();
            if (f == null || !f.isAdded()) {
                return;
            }
            manager.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).remove(f).commitAllowingStateLoss();
            // Also pops the back-stack entry that pushFragment recorded under this fragment's tag.
            // popBackStack is asynchronous.
            manager.popBackStack();
        }
        flowLayout.removeLastOrg();
    }

    /**
     * The back key passes onClickLast=true, which only pops. A breadcrumb tap passes false, and if
     * that empties the stack while the breadcrumb still holds more than the root, the last
     * breadcrumb org is written into tabBean and reopened without animation. Example: 2 levels,
     * count 2: both are popped, and a fragment for the surviving last org is pushed.
     */
    private void popFragments(boolean onClickLast, int count) {
        for (int i = 0; i < count; ++i) {
            popFragment();
        }
        if (onClickLast) {
            return;
        }
        if (fragmentStack.isEmpty()) {
            // More than 1 means something besides the root entry from onCreate remains to display.
            if (flowLayout.getOrgList().size() > 1) {
                OrgBean org = flowLayout.getLastOrg();
                tabBean.setOrgId(org.getOrgId());
                tabBean.setOrgName(org.getOrgName());

                ContactsFragment contactsFragment = ContactsFragment.newInstance(tabBean);
                pushFragment(contactsFragment, false);
            }
        }
    }

    public List<OrgBean> getOrgList() {
        // Returns FlowLayout's own list, not a copy made here.
        return flowLayout.getOrgList();
    }

    @Override
    public void onBackPressed() {
        // Pops one level and finishes only when none remain. Example: with 3 levels the first
        // press leaves 2 and the page stays open.
        popFragments(true, 1);
        if (fragmentStack.size() > 0) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_org_level);
        BarUtil.setStatusBarStyle(this, true, 0);
        titleView = findViewById(R.id.tvTitle);
        backView = findViewById(R.id.ivBack);
        searchView = findViewById(R.id.ivSearch);
        flowLayout = findViewById(R.id.flowLayout);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                UiUtil.startActivity(OrgLevelActivity.this, GlobalSearchActivity.class, null);
            }
        });
        // "104" is the root tab of the enterprise directory
        flowLayout.addOrg(new OrgBean("104", "企业通讯录"));
        flowLayout.setOnTabClickListener(new FlowLayout.onTabClickListener() {
            @Override
            public void onTabClick(OrgBean tagBean, int position) {
                String orgId = tagBean.getOrgId();
                if ("104".equals(orgId)) {
                    finish();
                    return;
                } else {
                    // The tapped position is used as the number of levels to pop.
                    popFragments(false, position);
                }
            }
        });
        // Runs after the views are found and the root entry is added, so the title can be set and
        // the launch org sits after the root in the breadcrumb.
        initFromIntent();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onCreate", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Parameters come from UiUtil, not the new intent, so each new intent stacks one more
        // level on the existing ones.
        initFromIntent();
    }

    /**
     * The tag is the simple class name plus the stack size before pushing: "OrgLevelActivity0" for
     * the first level, then "OrgLevelActivity1". The fragment is pushed only after the tag is
     * built, so the numbers stay in step. commitAllowingStateLoss lets this run after state is
     * saved, at the cost of losing the transaction if state is restored.
     */
    public void pushFragment(Fragment fragment, boolean anim) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = getClass().getSimpleName() + fragmentStack.size();

        FragmentTransaction transaction = manager.beginTransaction();
        if (anim) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.add(R.id.flContent, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        fragmentStack.push(fragment);
    }

    public void addOrgLevel(OrgBean bean) {
        // Position 1 places the entry just after the root added first in onCreate.
        flowLayout.insertOrg(bean, 1);
    }

    public boolean getAllowBack() {
        return allowBack;
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.OrgLevelActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
