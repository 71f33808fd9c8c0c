package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * 路由表 (ARouter 注解处理器生成的内容): 路径 → @Route 标注的页面或服务
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<?>> routes) {
        routes.put("/setting/SettingActivity", com.brilarix.setting.view.SettingActivity.class);
        routes.put("/update/UpdateModel", com.brilarix.update.UpdateModel.class);
        routes.put("/clock/locationSetting/MarkerActivity", com.brilarix.app.addressbook.clock.MarkerActivity.class);
        // web
        routes.put("/webApp/AppManager", com.brilarix.app.addressbook.web_apps.manager.AppManager.class);
        routes.put("/web/web/WebViewActivity", com.brilarix.app.addressbook.web_apps.WebViewActivity.class);
        routes.put("/help/QuickActivity", com.brilarix.app.addressbook.activity.QuickHelpActivity.class);
        // messages
        routes.put("/message/MessageActivity", com.brilarix.app.addressbook.message.activity.MessageActivity.class);
        // culture
        routes.put("/culture/mobShare/ShareARouterImpl", com.brilarix.app.addressbook.culture.CultureShareARouterImpl.class);
        // core: 来电显示设置
        routes.put("/call/view/CallSettingActivity", com.brilarix.app.addressbook.call.view.CallSettingActivity.class);
    }
}
