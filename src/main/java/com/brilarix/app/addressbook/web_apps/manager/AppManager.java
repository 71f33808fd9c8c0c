/*
 * Opens an app described by an AppInfo, either as a web page inside an activity or as a native
 * activity; operate, behind the ARouter route, parses a path string into that AppInfo. openApp
 * rejects null or errored entries, picks the app type, and sends web types through a resource
 * check to openWebApp and native ones to openNativeApp. openWebApp splits the app link around the
 * ${useInfo} placeholder and builds the query with buildH5Url and per-app rules, sometimes after a
 * network request. Each web start that gets through goes via startIntentWithPath, which appends
 * the split-off params, runs SecurityUtil.check, starts the intent and reports the mapped app ID.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.activity.cntdActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.InternalDeliveryBean;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.dialog.DialogUtil;
import com.brilarix.app.addressbook.global.BuryingPointTracker;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;
import com.brilarix.app.addressbook.login.model.LoginStatusChecker;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.activity.HomeActivity;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.CryptoUtil;
import com.brilarix.app.addressbook.util.EmployeeCodeUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.web_apps.Event;
import com.brilarix.app.addressbook.web_apps.api.InternalTransportApi;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jalnotix.base.arouter.ARouterInterface;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.http.model.HttpDataOld;
import com.jalnotix.base.user.UserInfo;
import com.jalnotix.base.user.UserManager;
import com.quamevo.wms.NetworkType;

import f.d.a.g_2;
import f.n.a.c_2;
import f.n.a.j.e_2;

import org.greenrobot.eventbus.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 加载处理h5应用的管理类
 */
@Route(path = "/webApp/AppManager",name = "打开h5应用")
public class AppManager implements ARouterInterface {

    /**
     * Maps an app ID to the value that applyAppIdAction passes to Utils.reportAction each time
     * that app starts through startIntentWithPath; IDs not listed report nothing. Keys are
     * compared as exact strings, so "09" would not match "9".
     */
    private static final Map<String, String> appIdMap;

    static {
        appIdMap = new HashMap<String, String>();
        appIdMap.put("12", "22");
        appIdMap.put("14", "23");
        appIdMap.put("6", "19");
        appIdMap.put("2", "4");
        appIdMap.put("18", "27");
        appIdMap.put("21", "31");
        appIdMap.put("20", "30");
        appIdMap.put("9", "15");
        appIdMap.put("8", "14");
        appIdMap.put("10", "16");
        appIdMap.put("4", "21");
        appIdMap.put("15", "24");
        appIdMap.put("16", "25");
        appIdMap.put("22", "37");
        appIdMap.put("23", "38");
        appIdMap.put("24", "39");
        appIdMap.put("28", "43");
        appIdMap.put("29", "44");
        appIdMap.put("13", "18");

        appIdMap.put("30", "45");
        appIdMap.put("31", "46");
        appIdMap.put("32", "47");
        appIdMap.put("33", "48");
        appIdMap.put("35", "50");
        appIdMap.put("36", "51");
        appIdMap.put("37", "52");
        appIdMap.put("38", "53");
        appIdMap.put("39", "54");
        appIdMap.put("40", "55");
        appIdMap.put("41", "56");
        appIdMap.put("42", "57");
        appIdMap.put("43", "58");
        appIdMap.put("44", "59");
        appIdMap.put("45", "60");
        appIdMap.put("46", "61");
        appIdMap.put("47", "62");
        appIdMap.put("48", "63");
        appIdMap.put("49", "64");
        appIdMap.put("52", "67");

        appIdMap.put("59", "74");
        appIdMap.put("61", "76");
        appIdMap.put("62", "77");
        appIdMap.put("63", "78");
        appIdMap.put("64", "80");
        appIdMap.put("66", "116");
        appIdMap.put("69", "117");
        appIdMap.put("67", "115");
        appIdMap.put("71", "118");

        appIdMap.put("3", "6");
        appIdMap.put("5", "7");
        appIdMap.put("1", "17");
        appIdMap.put("17", "26");
        appIdMap.put("19", "29");

        appIdMap.put("50", "65");
        appIdMap.put("51", "66");

        appIdMap.put("57", "71");
        appIdMap.put("56", "72");
        appIdMap.put("58", "73");
    }

    /**
     * 请求内部运输接口，成功后打开目标应用
     *
     * @param appIdStr 请求标识
     * @param intent   Intent
     * @param path     String
     * @param appInfo  AppInfo
     */
    private static void requestThenOpen(String appIdStr, final Intent intent,
                                        final String path, final ItemH5AppResponse.AppInfo appInfo) {
        // With no top activity the method returns silently: nothing opens and no toast is shown.
        AppCompatActivity activity = GlobalKt.topCompatActivity();
        if (activity == null) {
            return;
        }
        InternalTransportApi api = new InternalTransportApi();
        // 绑定请求标识
        api.setTag(appIdStr);
        // Only onSucceed starts the prepared intent, with path already holding the JSON param; the
        // response body is not read. onFail shows a toast and the app stays closed.
        c_2.f(activity).a(api).r(new e_2<HttpDataOld<String>>() {

            // 请求失败
            @Override
            public void onFail(Exception e) {
                g_2.g(e);
                GlobalKt.toast("应用打开失败，请稍后重试");
            }

            // 请求成功
            @Override
            public void onSucceed(HttpDataOld<String> data) {
                startIntentWithPath(intent, path, appInfo);
            }
        });
    }

    /**
     * 拼接 URL 链接<br>
     *
     * @param url
     * @param appInfo
     */
    public static String buildH5Url(Context mContext, String url, ItemH5AppResponse.AppInfo appInfo) {
        // 原始链接，用于后面判断路径
        final String originalUrl = url;
        // 已经存在？，说明已经有其他参数，拼的时候用&拼接
        // 不存在？ 说明是新链接，拼的时候用？开始拼接
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        // 当应用的安全级别小于1时拼接userinfo
        if (appInfo.getSecurityParam() < 1) {
            // Security levels are tiered. Below 1 adds userinfo, below 2 the password, and below 3
            // sessionId and casCookie. So level 1 gets the password and session but not userinfo,
            // and level 3 or higher gets none of the three.
            url += "userinfo=" + AppConfig.USER_INFO + "&";
        }
        // The same user ID is sent under five parameter names.
        String userId = UserManager.INSTANCE.getUserId();
        UserInfo.UserEntity.Employee employee = UserManager.INSTANCE.getUserInfo().getUserEntity().getEmployee();

        // 用户基础信息，用作应用里面的请求
        url += "userId=" + userId + "&"
                + "userid=" + userId + "&"
                + "empCode=" + userId + "&"
                + "userCode=" + userId + "&"
                + "logon_name=" + userId + "&"
                + "jobLevel=" + employee.getJobLevel() + "&"
                + "token=" + IApplication.deviceToken + "&"
                + "deviceToken=" + IApplication.pushDeviceToken + "&"
                // 姓名信息
                + "empName=" + Uri.encode(employee.getEmpName()) + "&";
        // 当应用的安全级别小于3时携带sessionId跟casCookie信息
        if (appInfo.getSecurityParam() < 3) {
            url += "sessionId=" + IApplication.sessionId + "&"
                    + "casCookie=" + IApplication.casCookie + "&";
        }

        // deptCode is left empty and ends without '&', which is why each later block starts with
        // '&'.
        url += "deviceType=" + "ANDROID" + "&" +
                "mobileNo=" + employee.getMobileNo() + "&" +
                "orgName=" + Uri.encode(IApplication.organization.getOrgName()) + "&" +
                "headPhoto=" + employee.getHeadPhoto() + "&" +
                "emailUserName=" + employee.getEmailUserName() + "&" +
                "userName=" + Uri.encode(employee.getEmpName()) + "&" +
                "deptName=" + Uri.encode(IApplication.organization.getOrgName()) + "&" +
                "appVersionName=" + Utils.getVersionName(mContext) + "&" +
                "IPAddress=" + NewUtil.getIpAddress(mContext) + "&" +
                "orgCode=" + IApplication.organization.getOrgCode() + "&" +
                "androidVersoin=" + NewUtil.getAndroidVersion() + "&" +
                "dppmrule=" + Utils.getDppmRule() + "&" +
                "deptCode=" + "";
        // 当应用的安全级别小于2时携带password
        if (appInfo.getSecurityParam() < 2) {
            url += "&passward=" + Utils.getPassword();
        }
        // type=mobile&version=new ends the built query; params split off in openWebApp are
        // appended after it when the intent starts.
        url += "&gender=" + employee.getGender() + "&" +
                "jobName=" + Uri.encode(IApplication.organization.getOrgName()) + "&" +
                "currentVersion=" + Utils.getVersionName(mContext)
                + "&type=mobile&version=new"; // 说明当前是新版
        // dppm 应用使用小写的设备类型
        if (originalUrl.contains("/dppm/")) {
            // String.replace changes every ANDROID in the URL, including any inside the original
            // link or user values, not only deviceType.
            url = url.replace("ANDROID", "android");
        }
        // /Bouns/ 应用使用解码后的职位名
        try {
            // Both link checks use originalUrl, so the appended query cannot trigger them. The
            // jobName segment built from the org name is replaced by the employee's decoded job
            // name. If decoding throws, for example on a null job name, the URL is returned as
            // built.
            if (originalUrl.contains("/Bouns/")) {
                // 获取jobName，
                String jobName = "&jobName=" + Uri.encode(IApplication.organization.getOrgName());
                // 对jobName进行解码，
                String tempJobName = URLDecoder.decode(employee.getJobName(), "UTF-8");
                // 替换原有的jobName
                url = url.replace(jobName, "&jobName=" + tempJobName);
            }
        } catch (Exception e) {
            // 当捕获异常时不对原始的uri进行修改
        }
        return url;
    }

    /**
     * 根据Activity 类路径获取到目标的Class
     *
     * @param appInfo ItemH5AppResponse.AppInfo
     * @return Class<?>
     */
    public static Class<?> resolveActivityClass(ItemH5AppResponse.AppInfo appInfo) {
        // An empty activityName falls back to a class named from appEN in the app's activity
        // package: appEN Foo gives com.brilarix.app.addressbook.activity.FooActivity.
        String activityClassPath = appInfo.getActivityName();
        if (activityClassPath == null || activityClassPath.isEmpty()) {
            activityClassPath = "com.brilarix.app.addressbook.activity." + appInfo.getAppEN() + "Activity";
        }

        Class<?> clazz;
        try {
            // Any exception while loading, including a class that does not exist, gives
            // TemplateActivity, so a failed lookup still yields an activity to start.
            clazz = Class.forName(activityClassPath);
        } catch (Exception e) {
            clazz = TemplateActivity.class;
        }

        return clazz;
    }

    /**
     * 如果appIdMap中有该应用ID的对应值：<br>
     * 1，调用 Utils.reportAction() 处理该值；<br>
     * 2，捕获异常。
     *
     * @param appInfo ItemH5AppResponse.AppInfo
     */
    private static void applyAppIdAction(ItemH5AppResponse.AppInfo appInfo) {
        String val = appIdMap.get(appInfo.getAppID());
        if (val != null && !val.isEmpty()) {
            // Failures inside reportAction are caught here, so they cannot break the start that
            // already happened in startIntentWithPath.
            try {
                Utils.reportAction(val);
            } catch (Exception e) {
                g_2.g(e);
            }
        }
    }

    /**
     * 打开H5应用或原生应用<br>
     *
     * @param context 调用的Context
     * @param appInfo AppInfo
     */
    public static void openApp(final Context context, ItemH5AppResponse.AppInfo appInfo) {

        if (appInfo == null) {
            ToastUtil.showToast(context, "应用信息为空");
            return;
        }

        // Runs before the error checks, so it also happens for entries that are then rejected.
        LoginStatusChecker.check(true);
        // 如果发现app信息包含错误信息，则提示错误信息
        if (appInfo.getErrMsg() != null && !appInfo.getErrMsg().isEmpty() && !"done".equals(appInfo.getErrMsg())) {
            // 处理具体的错误信息
            if (handleErrMsg(context, appInfo)) {
                // A known message was shown as a dialog or toast and a refresh was requested, so
                // the app is not opened and the tracking at the end is skipped. An errMsg of
                // "done" counts as no error and never reaches here.
                return;
            }
            // 显示错误信息
            ToastUtil.showToast(context, appInfo.getErrMsg());
            return;

        }

        // A missing or unrecognised type is treated as Remote and written back into appInfo, so
        // the object passed on carries the Remote type.
        AppType appType = AppType.getType(appInfo.getAppType());
        if (appType == null) {
            appType = AppType.REMOTE;
            appInfo.setAppType(AppType.REMOTE.getType());
        }
        switch (appType) {
            case LOCAL:
            case REMOTE:
                openH5App(context, appInfo);
                break;
            case NATIVE:
                openNativeApp(context, appInfo);
                break;
            default:
                break;
        }


        // Tracking follows dispatch for every entry that passed the checks, whether or not the app
        // actually opens afterwards.
        BuryingPointTracker.INSTANCE.track(appInfo.getBuryingPoint(),appInfo.getAppCN());
    }

    /**
     * 打开H5应用：先检查应用资源，再打开应用对应的Activity<br>
     *
     * @param context 调用的Context
     * @param appInfo ItemH5AppResponse.AppInfo
     */
    private static void openH5App(final Context context, final ItemH5AppResponse.AppInfo appInfo) {

        // The callback ignores the status it receives, so openWebApp runs whenever checkAppStatus
        // calls it.
        H5ResourceManager.checkAppStatus(context, appInfo, (status) -> {
            openWebApp(context, appInfo);
        });
    }

    /**
     * 应用资源检查完成后，开始打开H5应用<br>
     *
     * @param context 调用的Context
     * @param appInfo ItemH5AppResponse.AppInfo
     */
    private static void openWebApp(final Context context, final ItemH5AppResponse.AppInfo appInfo) {
        String path = appInfo.getAppLink();
        if (path == null || path.isEmpty()) {
            ToastUtil.showToast(context, "应用路径不存在");
            return;
        }

        // After the placeholder split below, routePath is the link without its query tail and is
        // the base for the per-app URLs.
        String routePath = appInfo.getAppLink();

        String params = "";
        try {
            // The placeholder and the one character before it are cut off. Text after the
            // placeholder becomes params: /app?${useInfo}&x=1 gives path /app and params &x=1. A
            // placeholder at the end that follows other query text moves that text into params:
            // /app?a=1&${useInfo} gives path /app and params &a=1. Otherwise /app?${useInfo}
            // simply becomes /app.
            if (path.contains("${useInfo}")) {
                String prefix = path.substring(0, path.indexOf("${useInfo}") - 1);
                if (!path.endsWith("${useInfo}")) {
                    // 10 is the length of the placeholder text ${useInfo}.
                    params = path.substring(path.indexOf("${useInfo}") + 10);
                    path = prefix;
                }
                // 要判断${useInfo}前面是否有其它参数
                else if (path.contains("?") && !path.endsWith("?" + "${useInfo}")) {
                    params = "&" + path.substring(path.indexOf("?") + 1, path.indexOf("${useInfo}") - 1);
                    path = path.substring(0, path.indexOf("?"));
                } else {
                    path = prefix;
                }
                routePath = path;
            }
        } catch (Exception e) {
            // A placeholder at index 0 makes substring throw before anything changes, so path and
            // routePath stay as the raw link and params stays empty.
            g_2.g(e);
        }

        Class<?> clazz = resolveActivityClass(appInfo);
        // 创建Intent，目标Activity为应用信息解析出的Activity
        Intent intent = new Intent(context, clazz);
        // These IDs replace path with routePath plus their own query, and buildH5Url then
        // continues that query with '&'.
        if ("9".equals(appInfo.getAppID())) {
            path = routePath + "?network=" + NetworkType.get(context);
        } else if ("15".equals(appInfo.getAppID())) {
            path = routePath + "?ipAddress=" + Utils.getDeviceParam(context, "2") + "&mobileID=" + Utils.getDeviceParam(context, "1") + "&password=" + IApplication.password;
        } else if ("16".equals(appInfo.getAppID())) {
            path = routePath + "?ipAddress=" + Utils.getDeviceParam(context, "2") + "&mobileID=" + Utils.getDeviceParam(context, "1") + "&password=" + IApplication.password;
        } else if ("35".equals(appInfo.getAppID())) {
            // ID 35 starts HomeActivity with no path extra, so startIntentWithPath cannot append
            // params. It also returns before the extras below and before the ID 21 request.
            Intent i = new Intent(context, HomeActivity.class);
            startIntentWithPath(i, params, appInfo);
            return;
        }

        intent.putExtra("path", buildH5Url(context, path, appInfo));
        intent.putExtra("outLink", H5ResourceManager.isRemoteApp(appInfo));

        // IDs 63 and 2 overwrite the built URL with a hand-made one, so the buildH5Url result is
        // thrown away for them; params are still appended at start.
        if ("63".equals(appInfo.getAppID()))
        {
            path = routePath + "?userId=" + IApplication.userName + "&empName=" + Uri.encode(IApplication.employee.getEmpName()) + "&jobName=" + Uri.encode(IApplication.organization.getOrgName()) + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&deviceToken=" + IApplication.pushDeviceToken;
            intent.putExtra("path", path);
        } else if ("2".equals(appInfo.getAppID()))
        {
            path = routePath + "?userId=" + IApplication.userName + "&token=" + IApplication.deviceToken + "&mobileNo=" + IApplication.employee.getMobileNo() + "&empName=" + Uri.encode(IApplication.employee.getEmpName()) + "&casCookie=" + IApplication.casCookie + "&sessionId=" + IApplication.sessionId + "&androidVersoin=" + NewUtil.getAndroidVersion();
            intent.putExtra("path", path);
        }

        switch (clazz.getSimpleName()) {
            case "DISActivity":
            case "IADActivity": {
                // DISActivity puts 1 in the bean and IADActivity 0, along with the current time.
                // The path then becomes routePath with the bean's JSON as param, replacing the
                // built URL.
                InternalDeliveryBean mInternalDeliveryBean = new InternalDeliveryBean(
                        IApplication.employee.getMobileNo(),
                        IApplication.employee.getEmpName(),
                        IApplication.userName,
                        clazz.getSimpleName().equals("DISActivity") ? 1 : 0,
                        System.currentTimeMillis());
                Gson gson = new Gson();
                intent.putExtra("path", routePath + "?param=" + gson.toJson(mInternalDeliveryBean, InternalDeliveryBean.class));
                // The tag is DIS or IAD. Returning here skips the secureService extra and the ID
                // 21 request; the intent starts only if requestThenOpen gets a successful
                // response.
                String tag = clazz.getSimpleName().substring(0, 3);
                requestThenOpen(tag, intent, params, appInfo);
                return;
            }
            case "cntdActivity":
                JSONObject payload = new JSONObject();
                payload.put("employee_no", EmployeeCodeUtil.encode(IApplication.userName));
                final String finalRoutePath = routePath;
                final String finalParams = params;
                // The first lambda checks the raw response. A missing, null or "false" success
                // throws, with the message chosen by errorCode, and any other success value
                // returns normally. onFailure toasts the exception's message.
                GsonHttp.request(HttpType.GET_CN_TOKEN, payload, (type, response, data) -> {
                    JsonElement success = response.get("success");
                    if (success == null || success.isJsonNull()) {
                        throw new Exception("服务器响应状态为空");
                    } else if ("false".equals(success.getAsString())) {
                        JsonElement errorCode = response.get("errorCode");
                        if (errorCode == null || errorCode.isJsonNull()) {
                            throw new Exception("服务器响应码为空");
                        } else if (errorCode.isJsonObject() || errorCode.isJsonArray()) {
                            throw new Exception("服务器响应码格式错误");
                        } else {
                            switch (errorCode.getAsString()) {
                                case "ERR300":
                                    throw new Exception("用户信息不存在，请检查工号是否正确");
                                case "ERR330":
                                    throw new Exception("当前账号对应的登录名不存在");
                                case "ERR26":
                                    throw new Exception("请确认工号是否正确");
                                default:
                                    throw new Exception("获取菜鸟天地登录信息失败");
                            }
                        }
                    }
                }, new GsonHttp.CallBack<String>() {
                    @Override
                    public void onFailure(HttpType type, Exception e, String data) {
                        ToastUtil.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpType type, String response, String data) {
                        // A new intent is built, so the one prepared above is unused. The token
                        // response goes into the query, and outLink and showBack are forced to
                        // true.
                        Intent cntdIntent = new Intent(context, cntdActivity.class);
                        String path = finalRoutePath + "?loginToken=" + response + "&redirectUrl=http://m.fly.cainiao.com#";
                        cntdIntent.putExtra("path", path);
                        cntdIntent.putExtra("outLink", true);
                        cntdIntent.putExtra("showBack", true);

                        startIntentWithPath(cntdIntent, finalParams, appInfo);
                    }
                });
                // Returns before the secureService extra and the ID 21 request, because the start
                // happens only in onSuccess.
                return;
            case "FPZSActivity":
                // FPZSActivity replaces the built URL with a short fixed query and then falls
                // through to the common start below.
                intent.putExtra("sb", true);
                intent.putExtra("path", routePath + "?pl=app&us=" + IApplication.userName + "&br=examplecorp");
                break;
            default:
                break;
        }

        // secureService is always set: the marker for ID 30 and an empty string for every other
        // ID.
        if ("30".equals(appInfo.getAppID())) {
            intent.putExtra("secureService", "secure_service");
        } else {//其他
            intent.putExtra("secureService", "");
        }

        // 拼接参数，跳转Activity
        startIntentWithPath(intent, params, appInfo);

        // For ID 21 a form with the user name is posted only after startIntentWithPath has
        // returned, so the start does not depend on it.
        if ("21".equals(appInfo.getAppID())) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("usercode", IApplication.userName);
            map.put("username", IApplication.userName);
            map.put("appkey", "exam");
            map.put("compcode", "examplecorp");
            map.put("compurl", "");
            OkHttpUtils.postFormEnqueue(NetConstants.LEARN_MONITOR_URL, map, MessageEnum.LEARN_MONITOR_MSG, "LEARN_MONITOR_MSG");
        }
    }

    /**
     * 打开本地应用，直接打开根据应用信息解析出的Activity<br>
     *
     * @param context 调用的Context
     * @param appInfo ItemH5AppResponse.AppInfo
     */
    private static void openNativeApp(final Context context, final ItemH5AppResponse.AppInfo appInfo) {
        // The check is on appEN even when a non-empty activityName would pick the class.
        if (appInfo.getAppEN() == null || appInfo.getAppEN().isEmpty()) {
            ToastUtil.showToast(context, "本地应用应用名为空");
            return;
        }

        Class<?> clazz = resolveActivityClass(appInfo);
        Intent intent = new Intent(context, clazz);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Unlike the web path, this start skips GlobalKt.startWithAppInfo and the app ID report.
        SecurityUtil.check(appInfo);
        context.startActivity(intent);
    }

    /**
     * 处理一些已知的错误信息<br>
     * 错误信息在已知列表中时，提示错误并刷新应用列表。
     *
     * @param context 调用的Context
     * @param appInfo ItemH5AppResponse.AppInfo
     * @return boolean
     */
    private static boolean handleErrMsg(Context context, ItemH5AppResponse.AppInfo appInfo) {
        // 错误信息在已知的错误列表中
        if (DownloadManager.ERROR_MESSAGES.contains(appInfo.getErrMsg())) {
            // With an Activity, the refresh event is posted only when the user taps the confirm
            // button; without one, the message is toasted and the refresh posted at once. Both
            // branches return true, so openApp shows no second toast.
            if (context instanceof Activity) {
                DialogUtil.showTipDialog((Activity) context, new SpannableString(appInfo.getErrMsg())).setConfirmText("刷新").setConfirmClickListener(view -> {
                    Tracker.onClick(view);
                    // 发送刷新消息
                    EventBus.getDefault().post(Event.REFRESH_APPS);
                });
                return true;
            } else {
                // 如果context不是Activity，使用toast来显示错误信息，同时立即刷新界面
                ToastUtil.showToast(context, appInfo.getErrMsg());
                EventBus.getDefault().post(Event.REFRESH_APPS);
                return true;
            }
        }
        // Unknown messages return false, and openApp then toasts them as they are.
        return false;
    }

    /**
     * 启动携带路径的Intent<br>
     *
     * @param intent  Intent
     * @param params  String
     * @param appInfo ItemH5AppResponse.AppInfo
     */
    private static void startIntentWithPath(final Intent intent, String params, final ItemH5AppResponse.AppInfo appInfo) {
        String path = intent.getStringExtra("path");
        // params are appended only when both values are non-empty, so an intent with no path, like
        // ID 35's HomeActivity intent, drops them.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(params)) {
            path += params;
            intent.putExtra("path", path);
        }
        // 最终启动
        SecurityUtil.check(appInfo);
        GlobalKt.startWithAppInfo(intent, appInfo);
        // 处理应用ID映射
        applyAppIdAction(appInfo);
    }


    /**
     * 解析应用信息并打开应用，返回空字符串
     */
    @NonNull
    @Override
    public String operate(@NonNull String path, Function1<? super String, Unit> callback) {

        // A non-Activity context here makes openNativeApp add FLAG_ACTIVITY_NEW_TASK.
        Context context = GlobalKt.currentContext();
        if (context == null) {
            context = GlobalKt.appContext();
        }
        try {
            // Any exception from parsing or from openApp's own synchronous work is caught and
            // shown as one parse-failure toast; the method always returns an empty string.
            ItemH5AppResponse.AppInfo app = f.v.c.a.i.b.b(path, ItemH5AppResponse.AppInfo.class);
            openApp(context, app);
        } catch (Exception e) {
            GlobalKt.toast("解析H5应用信息失败");
            g_2.g(e);
        }
        return "";
    }

    @Override
    public void init(Context context) {
    }
}
