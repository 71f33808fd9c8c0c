/*
 * Horizontally scrolling row of organization tabs. The orgs list and the tab views inside
 * tabContainer stay index-aligned: insertOrg adds to both at the same position, and removeOrg
 * removes from both at the same index. Clicking a tab reports the org and how many tabs follow it
 * to the listener. After each layout the scroll view moves to its end so the newest tab is
 * visible.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.contacts.data.OrgBean;

import app.log.error.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Entry i matches the child view at index i in tabContainer; getOrgList returns this list
     * itself, so changes made through it are not mirrored in tabContainer.
     */
    private List<OrgBean> orgs = new ArrayList<>();
    private LinearLayout tabContainer;
    private HorizontalScrollView scrollView;
    private onTabClickListener tabClickListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    private View createTabView(OrgBean org) {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_flowlayout, this, false);
        TextView text = child.findViewById(R.id.text);
        text.setText(org.getOrgName());
        text.setTag(org);
        text.setOnClickListener(this);
        // Runs after the org is already in the list, so only a tab created into an empty list has
        // its compound drawables cleared; later tabs keep theirs, and this one stays without them.
        if (orgs.size() == 1) {
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        child.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return child;
    }

    private void setupView() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        setupScrollView();
    }

    private void setupScrollView() {
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        RelativeLayout.LayoutParams scrollViewLp = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Leaves 50 pixels at the right edge of the bar not covered by the scroll view.
        scrollViewLp.rightMargin = 50;
        tabContainer = new LinearLayout(getContext());

        final RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(tabContainer, containerLp);
        addView(scrollView, scrollViewLp);
    }

    public void addOrg(OrgBean org) {
        insertOrg(org, orgs.size());
    }

    public void insertOrg(OrgBean org, int position) {
        // A position equal to the size appends; anything larger is logged and ignored.
        if (position > orgs.size()) {
            ErrorLogger.log("超出范围");
            return;
        }
        orgs.add(position, org);
        View viewWrapper = createTabView(org);
        tabContainer.addView(viewWrapper, position);
    }

    public void removeLastOrg() {
        removeOrg(getLastOrg());
    }

    public void removeOrg(OrgBean org) {
        int index = orgs.indexOf(org);
        // Also covers the null from getLastOrg on an empty bar, since indexOf finds no match.
        if (index == -1) return;
        tabContainer.removeViewAt(index);
        orgs.remove(index);
    }

    public OrgBean getLastOrg() {
        int size = orgs.size();
        if (size == 0) return null;
        else return orgs.get(size - 1);
    }

    public List<OrgBean> getOrgList() {
        return orgs;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // The tag was set to the org in createTabView.
        OrgBean org = (OrgBean) v.getTag();
        int position = orgs.indexOf(org);
        int listSize = orgs.size();
        int backBtnCount = 0;
        // The last tab, or an org no longer in the list, is reported with a count of 0.
        if (position == -1 || position == listSize - 1) {
            if (tabClickListener != null) {
                tabClickListener.onTabClick(org, 0);
            }
            return;
        }

        // Number of tabs after the clicked one
        for (int i = listSize - 1; i > position; i--) {
            // Ends as listSize - 1 - position; with 5 tabs and the second one clicked (position
            // 1), the count is 3.
            backBtnCount++;
        }
        if (tabClickListener != null) {
            tabClickListener.onTabClick(org, backBtnCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Scrolling to the container's full width stops at the furthest scroll position, keeping
        // the last tab in view after every layout.
        scrollView.smoothScrollTo(tabContainer.getWidth(), 0);
    }


    public void setOnTabClickListener(onTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public interface onTabClickListener {
        /**
         * backBtnCount is the number of tabs after the clicked one, and 0 for the last tab.
         */
        void onTabClick(OrgBean org, int backBtnCount);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Creates scrollView and tabContainer; both other constructors chain here, so these exist
        // before addOrg or onLayout runs.
        setupView();
    }
}
