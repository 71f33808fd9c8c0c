package com.brilarix.app.addressbook.activity;

import com.brilarix.app.addressbook.net.NetConstants;

import org.json.JSONObject;

/**
 * 页面查询供应商: 选中的一条 (json) 作为结果 "data" 返回页面
 */
public class ThirdJsVpsearchActivity extends ThirdJsSearchEmpActivity {
    @Override
    protected String searchUrl() {
        return NetConstants.JS_SEARCH_VP_URL;
    }

    @Override
    protected String itemText(JSONObject item) {
        return item.optString("vpName") + " " + item.optString("vpCode");
    }
}
