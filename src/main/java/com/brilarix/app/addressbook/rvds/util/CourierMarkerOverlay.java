/*
 * Draws courier positions as markers on an AMap map, above a caller-supplied set of client
 * markers. Each public method first checks the HomeInfoBean for a non-empty courier list. It then
 * clears the map, re-adds the client markers and walks the courier list, keeping couriers that
 * pass the flag-driven filters and a minimum coordinate check. It converts each kept position from
 * Baidu coordinates and adds the whole batch in one addMarkers call. isChecked1 adds a PDA-online
 * requirement and isChecked2 a GPS-on requirement, while in all but one branch refreshIcon chooses
 * between a freshly rendered named icon per courier and one of four nameless icons cached per
 * online and low30 state.
 */
package com.brilarix.app.addressbook.rvds.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.bean.HomeInfoBean;
import com.brilarix.app.addressbook.rvds.custom.CustomMarker;

import java.util.ArrayList;
import java.util.List;

public class CourierMarkerOverlay {
    /**
     * Every public call clears and refills this map, except when the courier list is missing or
     * empty.
     */
    private AMap map;
    /**
     * Used both to construct each CustomMarker and to construct the CoordinateConverter.
     */
    private Context context;
    /**
     * Reusable batch of courier markers: cleared at the start of each public call, filled by the
     * chosen loop and handed to map.addMarkers, so after a call it holds the last drawn batch.
     */
    private ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
    /**
     * Last icon built by buildMarkerIcon for each online/low30 combination; every build overwrites
     * the matching field, since each named icon belongs to one courier.
     */
    private BitmapDescriptor onlineLowIcon;
    private BitmapDescriptor onlineIcon;
    private BitmapDescriptor offlineLowIcon;
    private BitmapDescriptor offlineIcon;

    /**
     * Nameless icons built lazily by getCachedMarkerIcon, one per online/low30 combination
     * including the two low30 ones below; the shown code never resets them, so they last for the
     * life of this object.
     */
    private BitmapDescriptor cachedOnlineIcon;
    private BitmapDescriptor cachedOfflineIcon;

    private BitmapDescriptor cachedOnlineLowIcon;
    private BitmapDescriptor cachedOfflineLowIcon;

    /**
     * Stores the map and context only; no icon is rendered until the first marker call.
     */
    public CourierMarkerOverlay(AMap map, Context context) {
        this.map = map;
        this.context = context;
    }

    /**
     * True for a null bean, null data, a null courier list or a list of size 0. Each public method
     * returns at once on true, before map.clear(), so the map keeps whatever it already showed.
     */
    private boolean isCourierListEmpty(HomeInfoBean info) {
        if (info == null || info.getData() == null ||
                info.getData().getCourierList() == null || info.getData().getCourierList().size() == 0) {
            return true;
        }

        return false;
    }


    /**
     * Renders a per-courier icon that shows the employee name. The avatar drawable follows
     * isPdaOnline (avatar_on or avatar_off) and the second drawable follows isLow30 (oval17copy2
     * when true, oval17copy otherwise). Each call creates a new CustomMarker and renders a new
     * bitmap, so the cost grows with the number of couriers drawn.
     */
    private BitmapDescriptor buildMarkerIcon(HomeInfoBean.DataBean.CourierListBean bean) {
        CustomMarker customMarker = new CustomMarker(context);
        boolean pdaOnline = bean.isPdaOnline();
        boolean low30 = bean.isLow30();

        // The name is set on every built icon, which is why these bitmaps are per courier and
        // cannot be shared the way the cached ones are.
        customMarker.nameText.setText(bean.getEmpName());

        // Example: online with low30 true gives avatar_on with oval17copy2, stored in
        // onlineLowIcon; offline with low30 false gives avatar_off with oval17copy, stored in
        // offlineIcon.
        if (pdaOnline) {
            if (low30) {
                customMarker.setAvatar(R.mipmap.avatar_on);
                customMarker.setEfficient(R.mipmap.oval17copy2);
                customMarker.showName(true);

                // fromView captures the view in its current state, so the name, avatar and second
                // drawable have to be set before this call.
                onlineLowIcon = BitmapDescriptorFactory.fromView(customMarker);
                return onlineLowIcon;
            } else {
                customMarker.setAvatar(R.mipmap.avatar_on);
                customMarker.setEfficient(R.mipmap.oval17copy);
                customMarker.showName(true);

                onlineIcon = BitmapDescriptorFactory.fromView(customMarker);
                return onlineIcon;
            }
        } else {
            if (low30) {
                customMarker.setAvatar(R.mipmap.avatar_off);
                customMarker.setEfficient(R.mipmap.oval17copy2);
                customMarker.showName(true);

                offlineLowIcon = BitmapDescriptorFactory.fromView(customMarker);
                return offlineLowIcon;
            } else {
                customMarker.setAvatar(R.mipmap.avatar_off);
                customMarker.setEfficient(R.mipmap.oval17copy);
                customMarker.showName(true);

                offlineIcon = BitmapDescriptorFactory.fromView(customMarker);
                return offlineIcon;
            }
        }
    }

    /**
     * Returns a shared icon without the name for the courier's online/low30 state, building it on
     * first use and returning the stored descriptor afterwards. A CustomMarker is still created on
     * every call, before the cache is checked.
     */
    private BitmapDescriptor getCachedMarkerIcon(HomeInfoBean.DataBean.CourierListBean bean) {

        CustomMarker customMarker = new CustomMarker(context);
        // Hiding the name before rendering is what lets one bitmap stand for every courier in the
        // same state.
        customMarker.showName(false);

        boolean pdaOnline = bean.isPdaOnline();
        boolean low30 = bean.isLow30();

        if (pdaOnline) {
            if (low30) {
                // Only the first request for this state sets up the view and renders. Example: ten
                // online low30 couriers cause one render here and nine returns of the stored
                // descriptor, in this call and in any later call.
                if (cachedOnlineLowIcon == null) {
                    customMarker.setAvatar(R.mipmap.avatar_on);
                    customMarker.setEfficient(R.mipmap.oval17copy2);

                    cachedOnlineLowIcon = BitmapDescriptorFactory.fromView(customMarker);
                    return cachedOnlineLowIcon;
                } else {
                    return cachedOnlineLowIcon;
                }
            } else {
                if (cachedOnlineIcon == null) {

                    customMarker.setAvatar(R.mipmap.avatar_on);
                    customMarker.setEfficient(R.mipmap.oval17copy);

                    cachedOnlineIcon = BitmapDescriptorFactory.fromView(customMarker);
                    return cachedOnlineIcon;
                } else {
                    return cachedOnlineIcon;
                }
            }
        } else {
            if (low30) {
                if (cachedOfflineLowIcon == null) {

                    customMarker.setAvatar(R.mipmap.avatar_off);
                    customMarker.setEfficient(R.mipmap.oval17copy2);

                    cachedOfflineLowIcon = BitmapDescriptorFactory.fromView(customMarker);
                    return cachedOfflineLowIcon;
                } else {
                    return cachedOfflineLowIcon;
                }
            } else {
                if (cachedOfflineIcon == null) {
                    customMarker.setAvatar(R.mipmap.avatar_off);
                    customMarker.setEfficient(R.mipmap.oval17copy);

                    cachedOfflineIcon = BitmapDescriptorFactory.fromView(customMarker);
                    return cachedOfflineIcon;
                } else {
                    return cachedOfflineIcon;
                }
            }
        }
    }

    /**
     * Draws couriers, testing isChecked2 first. isChecked1 requires isPdaOnline, isChecked2
     * requires isGpsOn, and every loop requires that neither latitude nor longitude is below 3.
     * refreshIcon true renders named icons through buildMarkerIcon and prints each drawn name,
     * while false uses the cached nameless icons. Example: refreshIcon false, isChecked1 true and
     * isChecked2 false draws every online courier passing the coordinate rule with cached icons,
     * whatever its GPS state.
     */
    public void showCourierMarkers(
            HomeInfoBean info,
            boolean refreshIcon,
            boolean isChecked1,
            boolean isChecked2,
            ArrayList<MarkerOptions> clientMarkers) {

        // Missing or empty data returns before clear(), so the previous markers stay on the map.
        if (isCourierListEmpty(info)) {
            return;
        }

        // Removes everything from the map, client markers included; they are put back from
        // clientMarkers just below.
        map.clear();
        // One converter is reused for every courier; from(BAIDU) marks the input as Baidu
        // coordinates so that convert() yields positions in the map's own coordinate system.
        CoordinateConverter coordinate = new CoordinateConverter(context);
        coordinate.from(CoordinateConverter.CoordType.BAIDU);

        // Client markers are added before the courier markers; a null or empty list adds nothing.
        if (clientMarkers != null && clientMarkers.size() > 0) {
            map.addMarkers(clientMarkers, true);
        }
        // Drops the previous batch so markers from an earlier call are not added again.
        markerOptions.clear();

        // Read only after the emptiness check, so it is non-null and non-empty here; its order
        // decides the marker titles.
        List<HomeInfoBean.DataBean.CourierListBean> courierList = info.getData().getCourierList();

        // isChecked2 adds the isGpsOn requirement to every loop in this branch.
        if (isChecked2) {
            // Online, GPS-on couriers with freshly built named icons.
            if (refreshIcon && isChecked1) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    // Coordinate rule shared by every loop: a courier at (39.9, 116.4) passes,
                    // while one at (0, 0) or with either value below 3 gets no marker.
                    if (bean.isPdaOnline() && bean.isGpsOn() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        // coord() is set before convert() for each courier, because the converter
                        // holds one source point at a time.
                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        // The title is the index in the full courier list, not in the batch: if
                        // courier 1 of three is filtered out, the markers are titled "0" and "2",
                        // which still lead back to the right entries in courierList.
                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        // Writes the employee name with a fixed suffix to standard output for each
                        // courier drawn with a built icon.
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                // The whole batch goes to the map in one call; when no courier qualifies, an empty
                // list is passed.
                map.addMarkers(markerOptions, true);
                return;
            } else if (!refreshIcon && isChecked1) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isPdaOnline() && bean.isGpsOn() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (refreshIcon && !isChecked1) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3) && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!refreshIcon && !isChecked1) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            }
        } else {
            // Without isChecked2 the GPS state is ignored in every loop below.
            if (refreshIcon && isChecked1) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    // Online couriers only, with named icons.
                    if (bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!refreshIcon && isChecked1) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (refreshIcon && !isChecked1) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    // Only the coordinate rule applies, so every courier passing it is drawn, with
                    // a named icon.
                    if (!(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!refreshIcon && !isChecked1) {
                // Every courier passing the coordinate rule, with cached icons.
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (!(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            }
        }
    }

    /**
     * Same contract as showCourierMarkers, but testing isChecked1 first. Checked branch by branch,
     * each flag combination keeps the same couriers, calls the same icon method and prints names
     * under the same condition.
     */
    public void showCourierMarkersFiltered(
            HomeInfoBean info,
            boolean refreshIcon,
            boolean isChecked1,
            boolean isChecked2,
            ArrayList<MarkerOptions> clientMarkers) {

        if (isCourierListEmpty(info)) {
            return;
        }

        map.clear();
        CoordinateConverter coordinate = new CoordinateConverter(context);
        coordinate.from(CoordinateConverter.CoordType.BAIDU);

        if (clientMarkers != null && clientMarkers.size() > 0) {
            map.addMarkers(clientMarkers, true);
        }
        markerOptions.clear();

        List<HomeInfoBean.DataBean.CourierListBean> courierList = info.getData().getCourierList();

        // isChecked1 adds the isPdaOnline requirement throughout this branch.
        if (isChecked1) {
            // Online and GPS-on, with named icons.
            if (refreshIcon && isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (refreshIcon && !isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!refreshIcon && isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!refreshIcon && !isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            }
        } else {
            // GPS-on only, with named icons.
            if (refreshIcon && isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (refreshIcon && !isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (!(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!refreshIcon && isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!refreshIcon && !isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (!(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            }
        }
    }

    /**
     * Variant that tests refreshIcon first. Its filters match the other two methods, but one icon
     * choice differs: with refreshIcon true, isChecked1 true and isChecked2 false it still uses
     * the cached nameless icons. Names are printed in only two branches: refreshIcon true with
     * neither flag set, and refreshIcon false with both set.
     */
    public void refreshCourierMarkers(
            HomeInfoBean info,
            boolean refreshIcon,
            boolean isChecked1,
            boolean isChecked2,
            ArrayList<MarkerOptions> clientMarkers) {

        if (isCourierListEmpty(info)) {
            return;
        }

        // Cleared only after the emptiness check passes, as in the other two methods.
        map.clear();

        CoordinateConverter coordinate = new CoordinateConverter(context);
        coordinate.from(CoordinateConverter.CoordType.BAIDU);
        if (clientMarkers != null && clientMarkers.size() > 0) {
            map.addMarkers(clientMarkers, true);
        }
        markerOptions.clear();
        List<HomeInfoBean.DataBean.CourierListBean> courierList = info.getData().getCourierList();

        // Named icons in every case except the isChecked1-only one.
        if (refreshIcon) {
            // Online and GPS-on, with named icons.
            if (isChecked1 && isChecked2) {
                markerOptions.clear();
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (isChecked1 && !isChecked2) {
                markerOptions.clear();
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!isChecked1 && isChecked2) {
                markerOptions.clear();
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!isChecked1 && !isChecked2) {
                markerOptions.clear();
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (!(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(buildMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            }
        } else {
            // With refreshIcon false every branch uses getCachedMarkerIcon, so each state is
            // rendered at most once; this branch keeps online, GPS-on couriers and still prints
            // their names.
            if (isChecked1 && isChecked2) {
                markerOptions.clear();
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        System.out.println(bean.getEmpName()+"到底什么鬼啊");
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (isChecked1 && !isChecked2) {
                markerOptions.clear();
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isPdaOnline() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!isChecked1 && isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (bean.isGpsOn() && !(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            } else if (!isChecked1 && !isChecked2) {
                for (int i = 0; i < courierList.size(); i++) {
                    final HomeInfoBean.DataBean.CourierListBean bean = courierList.get(i);
                    if (!(bean.getLatitude() < 3) && !(bean.getLongitude() < 3)) {

                        LatLng sourceLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                        coordinate.coord(sourceLatLng);
                        LatLng desLatLng = coordinate.convert();

                        MarkerOptions markerOption = new MarkerOptions().title(i + "")
                                .position(desLatLng)
                                .icon(getCachedMarkerIcon(bean));
                        markerOptions.add(markerOption);
                    }
                }

                map.addMarkers(markerOptions, true);
                return;
            }
        }
    }
}
