// Placeholder for the messages area's first-commit DataManager (pending/): only the member the culture share calls.
package com.brilarix.app.addressbook.culture.manager;

import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;
import com.brilarix.app.addressbook.http.RequestParams2;
import com.brilarix.culture.data.PointsEarnedBean;
import com.brilarix.culture.toast.ToastUtil;

import app.log.error.ErrorLogger;

public class DataManager {

    /**
     * 分享统计
     */
    public static void shareStatistics(String sourceid,String platform) {
        // 1. 构建请求参数
        JSONObject data = new JSONObject();
        data.put("sourceid",sourceid);
        data.put("type","SHARE");
        data.put("userid", IApplication.userName);
        data.put("platform",platform);

        GsonHttp.request(HttpType.STATISTICAL_POINTS_SHARE, data, new RequestParams2(), new GsonHttp.CallBack<PointsEarnedBean>() {
            @Override
            public void onFailure(HttpType httpType, Exception e, String tag) {
               ErrorLogger.log(e);
            }

            @Override
            public void onSuccess(HttpType httpType, PointsEarnedBean result, String tag) {
                if (result != null && result.isGetPoints) {
                    ToastUtil.show("成长值  +" + result.getPoints);
                }
            }
        });
    }
}
