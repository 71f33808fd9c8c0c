/*
 * Hosts the contact tabs in a sliding panel above either a map or a banner area. onViewCreated
 * sizes the panel, shows a loading text and asks DataManager for the tab list. The result is
 * handled on the next idle moment of the looper by showTabs, which installs the map and banner
 * child fragments, builds one ContactsFragment per tab and wires the tab strip to the pager. Tab
 * changes and panel state changes then switch between the map (for the roundSales type) and the
 * banner, and resize the panel. tabs and pageFragments are index-aligned and shared by the
 * navigator, the pager adapter and the listeners.
 */
package com.brilarix.app.addressbook.contacts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.base.widgets.ScaleTransitionPagerTitleView;
import com.brilarix.app.addressbook.contacts.adapter.ContactsPagerAdapter;
import com.brilarix.app.addressbook.contacts.data.ListType;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.fragment.ContactBannerFragment;
import com.brilarix.app.addressbook.contacts.fragment.MapSurroundFragment;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;
import com.jalnotix.base.utils.StatusBarUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import annotation.nullness.check.NonNull2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ContactsContainerFragment extends Fragment {

    private LinearLayout panelLayout;
    private SlidingUpPanelLayout slidingPanel;
    private FrameLayout mapContainer;
    private FrameLayout bannerContainer;

    private ViewPager viewPager;
    private MapSurroundFragment mapFragment;
    private TextView loadingText;

    /**
     * Entry i is the ContactsFragment built for tabs.get(i); the pager adapter holds this same
     * list instance.
     */
    private final List<Fragment> pageFragments = new ArrayList<>();
    private final List<TabBean> tabs = new ArrayList<>();

    /**
     * Cached non-roundSales panel height in pixels; 0 means not computed yet.
     */
    private int maxPanelHeight = 0;

    /**
     * Must run after initTabs, because the navigator and pager read tabs and pageFragments. It
     * also needs onViewCreated to have found slidingPanel and the containers, since the listeners
     * use them.
     */
    private void setupTabs(View rootView) {
        viewPager = rootView.findViewById(R.id.vpFragment);
        MagicIndicator magicIndicator = rootView.findViewById(R.id.magicIndicator);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Switches the pager to the tapped tab; the view argument is not used.
            private void selectTab(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(
                    Context context,
                    final int index) {

                ScaleTransitionPagerTitleView titleView =
                        new ScaleTransitionPagerTitleView(context);

                titleView.setNormalColor(
                        Color.parseColor("#88000000"));

                titleView.setSelectedColor(
                        getResources()
                                .getColor(R.color.blackLight));

                titleView.setTextSize(18f);

                titleView.setText(
                        tabs.get(index).getName());

                // The first title's left padding is set to zero; the other sides keep their
                // current padding.
                if (index == 0) {
                    titleView.setPadding(
                            0,
                            titleView.getPaddingTop(),
                            titleView.getPaddingRight(),
                            titleView.getPaddingBottom());
                }

                titleView.setOnClickListener(view -> selectTab(index, view));

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        ContactsPagerAdapter contactsPagerAdapter = new ContactsPagerAdapter(getChildFragmentManager(), pageFragments);

        viewPager.setAdapter(contactsPagerAdapter);

        // Binding keeps the tab strip's selection and scroll position in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Nothing is adjusted while both the map and banner containers are gone.
                        if (mapContainer.getVisibility() == View.GONE && bannerContainer.getVisibility() == View.GONE) {
                            return;
                        }

                        Fragment fragment = pageFragments.get(position);

                        // The status bar mode flag is true only when the selected tab's type is
                        // "findGoods".
                        if (fragment instanceof ContactsFragment) {
                            StatusBarUtils.setStatusBarMode(
                                    getActivity(),
                                    "findGoods".equals(((ContactsFragment) fragment).getTabBean().getType()));
                        }

                        // getCurrentItem already returns the newly selected page inside this
                        // callback.
                        String listType = tabs.get(viewPager.getCurrentItem()).getType();

                        // With the map showing, staying on roundSales changes nothing. For another
                        // type, a collapsed panel is first expanded and the method returns. The
                        // resulting state change reaches onPanelStateChanged, which, with the map
                        // still visible, swaps to the banner and resizes the panel. Example: on a
                        // roundSales tab with a collapsed panel, swiping to a list tab expands the
                        // panel, then the listener hides the map and sets the maximum height.
                        if (mapContainer.getVisibility() == View.VISIBLE) {
                            if (isRoundSales(listType)) {
                                return;
                            }

                            if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                return;
                            }

                            updateMapVisibility(listType);
                            updatePanelHeight(listType);
                            return;
                        }

                        // With the banner showing, the new tab's layout is applied and the panel
                        // is collapsed, so landing on roundSales shows the map above a half-screen
                        // panel.
                        updateMapVisibility(listType);
                        updatePanelHeight(listType);
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        slidingPanel.addPanelSlideListener(
                new SlidingUpPanelLayout.PanelSlideListener() {

                    @Override
                    public void onPanelSlide(View panel, float slideOffset) {
                    }

                    @Override
                    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                        if (mapContainer.getVisibility() == View.GONE && bannerContainer.getVisibility() == View.GONE) {
                            return;
                        }

                        // A state change re-applies the current tab's layout only while the map is
                        // visible; with the banner showing, this listener does nothing.
                        if (mapContainer.getVisibility() == View.VISIBLE) {
                            String listType = tabs.get(viewPager.getCurrentItem()).getType();
                            updateMapVisibility(listType);
                            updatePanelHeight(listType);
                            return;
                        }
                    }
                });
    }

    private boolean isRoundSales(String listType) {
        return "roundSales".equals(listType);
    }

    /**
     * Runs from the idle handler and returns false, so the handler runs once. mapFragment is
     * created and installed before initTabs, because initTabs hands the roundSales tab's keyword
     * and items to it. The first tab's type, or an empty string for an empty list, chooses the
     * initial map or banner layout. The error text is shown only when the list is also empty; a
     * non-empty list with an error message still builds the tabs.
     */
    private boolean showTabs(List list, String errorText, @NonNull2 View rootView) {
        mapFragment = new MapSurroundFragment();

        getChildFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.flMap,
                        mapFragment,
                        MapSurroundFragment.class.getName())
                .commit();

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flBanner, new ContactBannerFragment())
                .commit();

        String listType = "";

        if (list.size() > 0) {
            listType = ((TabBean) list.get(0)).getType();
        }

        updateMapVisibility(listType);
        updatePanelHeight(listType);

        if (errorText != null && !errorText.isEmpty() && list.isEmpty()) {
            loadingText.setText(errorText);
        } else {
            loadingText.setVisibility(View.GONE);

            initTabs(list);
            setupTabs(rootView);
        }

        return false;
    }

    private void onBackClicked(View v) {
        requireActivity().finish();
    }

    /**
     * Defers showTabs until the current thread's message queue goes idle. showTabs is called only
     * if the fragment's view is still the rootView captured here, so a result arriving after the
     * view was destroyed or recreated is dropped. Either way the handler returns false and is
     * removed.
     */
    private void postShowTabs(
            @NonNull2 final View rootView,
            final List list,
            final String errorText) {

        Looper.myQueue().addIdleHandler(
                () -> getView() == rootView && showTabs(list, errorText, rootView));
    }

    /**
     * roundSales shows the map and hides the banner; every other type, including null and empty,
     * does the opposite.
     */
    private void updateMapVisibility(String listType) {
        if (isRoundSales(listType)) {
            mapContainer.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        mapContainer.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.VISIBLE);
    }

    private void updatePanelHeight(String listType) {
        int panelHeight = applyPanelHeight(listType);

        slidingPanel.setPanelHeight(panelHeight);
    }

    /**
     * Sets panelLayout's height and returns the height the sliding panel should use. For
     * roundSales, the half-screen value is written into the current layout params object and
     * returned. Any other type gives panelLayout the cached maximum through setLayoutParams.
     * Example: on a 2000 px tall screen where 190 dp is 570 px, other types give 1430 px and
     * roundSales gives 1000 px.
     */
    private int applyPanelHeight(String listType) {
        int panelHeight = getPanelHeightFor(listType);

        ViewGroup.LayoutParams layoutParams =
                panelLayout.getLayoutParams();

        if (isRoundSales(listType)) {
            layoutParams.height = panelHeight;
            return panelHeight;
        }

        layoutParams.height = getMaxPanelHeight();

        panelLayout.setLayoutParams(layoutParams);

        return layoutParams.height;
    }

    /**
     * Computed once as screen height minus 190 dp and reused afterwards, so later screen size
     * changes are not picked up.
     */
    private int getMaxPanelHeight() {
        if (maxPanelHeight == 0) {
            Point screenSize =
                    com.brilarix.app.addressbook.culture.DisplayUtil.getScreenSize(requireContext());

            maxPanelHeight =
                    screenSize.y - com.brilarix.app.addressbook.culture.DisplayUtil.dpToPx(requireContext(), 190f);
        }

        return maxPanelHeight;
    }

    /**
     * roundSales gets half the screen height; other types get screen height minus 175 dp. For
     * those other types, applyPanelHeight uses getMaxPanelHeight instead.
     */
    private int getPanelHeightFor(String listType) {
        Point screenSize = com.brilarix.app.addressbook.culture.DisplayUtil.getScreenSize(requireContext());

        int normalPanelHeight = screenSize.y - com.brilarix.app.addressbook.culture.DisplayUtil.dpToPx(requireContext(), 175f);

        if (isRoundSales(listType)) {
            return screenSize.y / 2;
        }

        return normalPanelHeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull2 View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingText = view.findViewById(R.id.tvTabLoading);
        panelLayout = view.findViewById(R.id.llPanel);
        slidingPanel = view.findViewById(R.id.slidingLayout);
        mapContainer = view.findViewById(R.id.flMap);
        bannerContainer = view.findViewById(R.id.flBanner);

        view.findViewById(R.id.ivBack).setOnClickListener(v -> onBackClicked(v));

        // null is not roundSales, so before any tab loads the panel takes the maximum height.
        updatePanelHeight(null);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText("加载中...");

        // The tab list and error text arrive through this callback and are passed to postShowTabs
        // together with the view created here.
        DataManager.loadTabs((tabList, errorText) -> postShowTabs(view, tabList, errorText));
    }

    /**
     * Returns the live list the pager adapter also uses, not a copy.
     */
    public List<Fragment> getPageFragments() {
        return pageFragments;
    }

    /**
     * Replaces both lists; it must run after mapFragment exists and before setupTabs. Fragment
     * indexes are 1-based, so the third tab gets 3. For the tab whose type equals
     * ListType.ROUND_SALES, the map gets a keyword built by string concatenation plus that tab
     * fragment's items. For example, index 2 and level 3 give "1231".
     */
    public void initTabs(List<TabBean> data) {
        tabs.clear();
        pageFragments.clear();
        tabs.addAll(data);

        for (int i = 0; i < tabs.size(); ++i) {
            TabBean tabBean = tabs.get(i);

            tabBean.setFragmentIndex(i + 1);

            ContactDefaultsHelper.fillDefaults(tabBean, "");

            ContactsFragment contactsFragment = ContactsFragment.newInstance(tabBean);

            pageFragments.add(contactsFragment);

            if (ListType.ROUND_SALES.getType().equals(tabBean.getType())) {
                String keyword = "1" + tabBean.getFragmentIndex() + tabBean.getLevel() + "1";
                mapFragment.setKeyword(keyword);
                mapFragment.setSurroundItems(contactsFragment.getItems());
            }
        }
    }

}
