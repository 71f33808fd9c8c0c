/*
 * Base class for tabs hosted in HomePageActivity. Its helpers reach that activity's
 * BottomNavigation and do nothing, or report false, when the fragment is detached or hosted by
 * another activity. Subclasses supply refreshData and onTabSelected.
 */
package com.brilarix.app.addressbook;

import androidx.fragment.app.FragmentActivity;

import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.home.BottomNavigation;
import com.jalnotix.base.view.BaseFragment;

public abstract class HomeTabFragment extends BaseFragment {
    public BottomNavigation getHomeNavigation() {
        // While the fragment is detached getActivity returns null, the instanceof test fails, and
        // null is returned.
        FragmentActivity activity = getActivity();
        if (activity instanceof HomePageActivity) {
            return ((HomePageActivity) activity).getBottomNavigation();
        }
        return null;
    }

    public boolean isInNavigation() {
        BottomNavigation navigation = getHomeNavigation();
        if (navigation == null) return false;
        return navigation.isCurrentFragment(this);
    }

    public void setNavigationBadge(int badge) {
        BottomNavigation navigation = getHomeNavigation();
        if (navigation == null) return;
        // The count is sent as text; for example 3 becomes "3", and 0 is still sent as "0".
        navigation.setBadgeForFragment(this, String.valueOf(badge));
    }

    @Override
    public abstract void refreshData();

    @Override
    public abstract void onTabSelected(int previous, int index);
}
