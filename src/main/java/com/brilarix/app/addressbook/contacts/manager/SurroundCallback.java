/*
 * Receives loadSurround's rows together with the district it was given, the error or empty-area
 * text (empty on success), and a count equal to list.size().
 */
package com.brilarix.app.addressbook.contacts.manager;

import com.amap.api.services.district.DistrictItem;
import com.brilarix.app.addressbook.contacts.data.BaseItem;

import java.util.List;

public interface SurroundCallback {
    void onResult(List<BaseItem> list, DistrictItem district, String errMsg, int count);
}
