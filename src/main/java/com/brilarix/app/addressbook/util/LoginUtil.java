/*
 * Logs a user in by POSTing form credentials with OkHttp, then routes the app according to the
 * server's reply. login and loginWithEquipment add a random query value to the login URL and call
 * requestLogin. requestLogin's callback retries SSL failures, maps error codes to Handler messages
 * or screen changes, and on success calls handleLoginResult. That method copies account data into
 * static IApplication and AppConfig fields and into SharedPreferences, then opens the
 * external-staff screen, returns to login when the session cookie is empty, or continues through
 * onLoginSuccess to startNextPage, which picks the gesture or home screen. Navigation always
 * starts from the wrapped Activity and then finishes it.
 */
package com.brilarix.app.addressbook.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.brilarix.app.addressbook.activity.HomeLoginActivity;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.activity.SetNewPasswordActivity;
import com.brilarix.app.addressbook.activity.newui.HomePageActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.LoginResult;
import com.brilarix.app.addressbook.bean.Result;
import com.brilarix.app.addressbook.bean.UserEntityBean;
import com.brilarix.app.addressbook.clock.autoclock.AutoClockModel;
import com.brilarix.app.addressbook.extension.ContextExKt;
import com.brilarix.app.addressbook.mobpush.MobPushHelper;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.external.staff.activity.ExternalMainActivity;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.user.UserManager;
import com.jalnotix.base.utils.AppPrefs;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import app.log.error.ErrorLogger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginUtil {
    /**
     * Replaced with a new instance in handleLoginResult before the token-refresh check.
     */
    private SharedPreferencesUtil preferences = new SharedPreferencesUtil();
    private Activity activity;
    /**
     * Counts consecutive SSL failures for requestLogin's retry; it is reset to 0 on any response
     * and whenever retrying stops, and it is shared by every call on this instance.
     */
    private int failureCount = 0;//请求次数

    public LoginUtil(Activity activity) {
        this.activity = activity;
    }

    // 登录判断跳转到首页/手势 登录/注册页面
    private void startNextPage() {
        // With the gesture setting "on", a user flagged by IApplication.loggedIn goes to set a new
        // gesture password, a user with a stored gesture password goes to enter it, and anyone
        // else goes to set one up. Otherwise the home page opens and AutoClockModel starts; its
        // exceptions are logged and do not stop navigation.
        Intent loginIntent;
        if ("on".equals(IApplication.gestureStatus)) {//手势密码开启
            if (IApplication.loggedIn) {
                loginIntent = new Intent(activity, SetNewPasswordActivity.class);
                loginIntent.putExtra("from", "firstLogin");
            } else {
                if (IApplication.hasGesturePassword) {
                    loginIntent = new Intent(activity, HomeLoginActivity.class);
                    loginIntent.putExtra("from", "firstLogin");
                } else {
                    loginIntent = new Intent(activity, SetNewPasswordActivity.class);
                }
            }
        } else {//无手势密码时
            loginIntent = new Intent(activity, HomePageActivity.class);
            try {
                new AutoClockModel().start();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

        }
        activity.startActivity(loginIntent);
        activity.finish();


    }


    /**
     * phoneSerial receives the URL host from both callers and is only forwarded to the retry call;
     * type is handed on to handleLoginResult as the device token.
     */
    private void requestLogin(String phoneSerial, @NonNull final String url, final String userId, final String password, final Handler handler,
                              final String type, final boolean onlyRefreshToken) {
        //请求参数封装
        FormBody.Builder build = new FormBody.Builder();
        // Each entry of the map from NewUtil.buildLoginParams becomes one form field.
        Map<String, String> map = NewUtil.buildLoginParams(IApplication.getContext(), userId, password);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            build.add(entry.getKey(), entry.getValue());
        }
        FormBody requestBody = build.build();
        //请求
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // A new client is built for each call, with a 10 s connect timeout and a 20 s read
        // timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        // OkHttp runs this callback on a background thread, so the toasts below go through
        // handler.post.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                ErrorLogger.log(arg1);

                try {
                    // Only SSLException is retried. The counts 0, 1 and 2 each trigger another
                    // attempt, so a persistent SSL failure makes four requests in total before the
                    // code gives up and resets the count.
                    if (arg1 instanceof SSLException && failureCount < 3) {
                        failureCount = failureCount + 1;
                        requestLogin(phoneSerial, url, userId, password, handler, type, onlyRefreshToken);//请求次数最多三次

                    } else {
                        failureCount = 0;//将请求次数赋0
                        // Outside LoginActivity, giving up sends the user to the login screen; on
                        // the login screen it closes the top activity's loading indicator and
                        // shows a toast instead.
                        if (!(activity instanceof LoginActivity)) {
                            //如果当前activity不是登录界面
                            ErrorLogger.log("failureTime三次请求失败，直接到登录");
                            handler.post(() -> {
                                ToastUtil.showToast("登录超时,请重试!");
                            });
                            //跳转到登录界面
                            Intent loginIntent;
                            loginIntent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(loginIntent);
                            activity.finish();
                        } else {

                            ErrorLogger.log("failureTime三次请求失败,关闭dialog");
                            Activity mActivity = GlobalKt.getTopActivity();
                            if (mActivity != null) {
                                AppPrefs.INSTANCE.dismissLoading(mActivity.getClass().getName());
                            }
                            handler.post(() -> {
                                ToastUtil.showToast("登录失败,请重试!");
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the failure falls back to the same cleanup:
                    // close the loading indicator, toast the IOException's message, and return to
                    // login unless already there.
                    ErrorLogger.log(e);
                    Activity mActivity = GlobalKt.getTopActivity();
                    if (mActivity != null) {
                        AppPrefs.INSTANCE.dismissLoading(mActivity.getClass().getName());
                    }
                    handler.post(() -> {
                        ToastUtil.showToast(arg1.getMessage());
                    });


                    if (!(activity instanceof LoginActivity)) {
                        LogUtil.e("url=yxywel", "failureTime  失败 #神策");

                        Intent loginIntent;
                        loginIntent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(loginIntent);
                        activity.finish();
                    }
                    failureCount = 0;//将请求次数赋0
                }
            }

            @Override
            public void onResponse(Call arg0, Response arg1) throws IOException {
                // Any response, successful or not, resets the SSL retry count.
                failureCount = 0;
                try {
                    String jsonString = arg1.body().string();
                    Result result = JSON.parseObject(jsonString, Result.class);

                    // Error code 0 is success. Code 10001 calls verifyThenLogin on the login
                    // screen and returns to login elsewhere. Code 1 sends message 2004 with the
                    // server text. Any other code sends 2002 when the server text is empty, or 321
                    // carrying that text.
                    if (result.getErrorCode() == 0) {
                        //登录成功
                        String userinfo = result.getData().toString();
                        LoginResult loginResult = JSON.parseObject(userinfo, LoginResult.class);

                        UserManager manager = UserManager.INSTANCE;
                        // The login info is saved before the user entity is checked, so it is
                        // stored even when the handler receives 2001.
                        manager.saveLoginInfo(userinfo, userId, password);
                        UserEntityBean userEntityBean = loginResult.getUserEntity();

                        // A missing user entity sends 2001 and returns at once, before the loading
                        // dismissal at the end of this callback.
                        if (userEntityBean == null) {
                            handler.sendEmptyMessage(2001);
                            return;
                        }
                        // The flag is only ever set here, never cleared, so it stays true for the
                        // rest of the process.
                        if (userEntityBean.getOrgResCodes() != null && userEntityBean.getOrgResCodes().contains("DPMDLP")) {
                            AppConfig.dpmdlpEnabled = true;
                        }

                        // Credentials pass through NewUtil.processCredential first, and the
                        // deviceId parameter receives the employee's job groups.
                        handleLoginResult(activity, NewUtil.processCredential(userId), NewUtil.processCredential(password), type, loginResult, userEntityBean.getEmployee().getJobGroups(), onlyRefreshToken);
                    }
                    else if (result.getErrorCode() == 10001) {
                        if (activity instanceof LoginActivity) {
                            // The userId is recorded on the shared user before LoginActivity
                            // continues with verifyThenLogin.
                            UserManager.INSTANCE.getUser().setUserId(userId);
                            ((LoginActivity) activity).verifyThenLogin();
                        } else {
                            String token = result.getErrorMessage();
                            if (token == null || token.isEmpty()) {
                                ContextExKt.showAppToast("服务端返回提示信息为空");
                            } else {
                                ContextExKt.showAppToast(token);
                            }
                            Intent loginIntent;

                            loginIntent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(loginIntent);
                            activity.finish();
                        }
                    } else if (result.getErrorCode() == 1) {
                        //登陆失败
                        LogUtil.e("url=yxywel", "LOGIN_MSG5");
                        String token = result.getErrorMessage();
                        Message msg = handler.obtainMessage();
                        msg.obj = token;
                        msg.what = 2004;
                        handler.sendMessage(msg);
                    } else if (TextUtils.isEmpty(result.getErrorMessage())) {
                        //登陆失败
                        //登陆失败,请稍后重试
                        LogUtil.e("url=yxywel", "LOGIN_MSG3");
                        handler.sendEmptyMessage(2002);
                    } else {
                        LogUtil.e("url=yxywel", "321");
                        String token = result.getErrorMessage();
                        Message msg = Message.obtain();
                        msg.obj = token;
                        msg.what = 321;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Parse or handling errors show a toast and are logged; no handler message is
                    // sent for them.
                    GlobalKt.showToast("登录信息解析异常");
                    ErrorLogger.log(e);
                }
                // Runs after every branch that did not return, closing the loading indicator
                // registered under the top activity's class name.
                Activity mActivity = GlobalKt.getTopActivity();
                if (mActivity != null) {
                    AppPrefs.INSTANCE.dismissLoading(mActivity.getClass().getName());
                }

            }
        });

    }

    // 登录返回成功走的方法
    private void onLoginSuccess(Context context) {
        // Records login code "200" and marks AppConfig as logged in before navigating; the context
        // argument is not used for navigation.
        Utils.recordLoginCode("200");
        AppConfig.isLoggedIn = true;
        startNextPage();
    }


    /**
     * 普通登陆
     * @param type  设备token
     * @param phoneSerial 为 onlyRefreshToken 时只刷新token, 否则走全部登录
     */
    public void login(String userId, String password, Handler handler, String type, String phoneSerial) {
        // The random UUID gives each login request a distinct URL; phoneSerial is only compared
        // with "onlyRefreshToken" to set the refresh-only flag.
        String url = NetConstants.NET_LOGIN_URL + "?random=" + UUID.randomUUID().toString();
        String host = Uri.parse(url).getHost();
        requestLogin(host, url, userId, password, handler, type, "onlyRefreshToken".equals(phoneSerial));
    }

    /**
     * 登录, 可附带设备id
     * @param type  设备token
     * @param phoneSerial 为 onlyRefreshToken 时只刷新token, 否则走全部登录
     * @param equipmentId 不为空时拼接到登录地址上
     */

    public void loginWithEquipment(String userId, String password, Handler handler, String type,
                                   String phoneSerial, String equipmentId) {
        // Holds the plain userId while the request runs; on success handleLoginResult replaces it
        // with the encrypted form.
        IApplication.userName = userId;
        String preUrl = NetConstants.NET_LOGIN_URL + "?random=" + UUID.randomUUID().toString();
        // A non-empty equipmentId is appended as given.
        if (equipmentId != null && !equipmentId.isEmpty()) {
            preUrl += "&equipmentId=" + equipmentId;

        }
        String host = Uri.parse(preUrl).getHost();
        requestLogin(host, preUrl, userId, password, handler, type, "onlyRefreshToken".equals(phoneSerial));
    }

    /**
     * 登陆结果处理
     */
    public void handleLoginResult(Context context, String userId, String password, String type, LoginResult loginResult, String deviceId, boolean onlyRefreshToken) {
        // Any exception in this method, including a null employee or organization in the result,
        // lands in the catch, which clears the saved credentials and returns to login.
        try {
            MobPushHelper pushHelper = MobPushHelper.INSTANCE;
            pushHelper.onLogin();

            // A null job level is stored as an empty string.
            IApplication.jobLevel = loginResult.getUserEntity().getEmployee().getJobLevel() == null ? "" : loginResult.getUserEntity().getEmployee().getJobLevel();

            // unreadCount mirrors the ECC private-account flag as "1" or "0" and is set the same
            // way again in the non-external branch.
            if (loginResult.isHasECCPrivateAccount()) {//是否有ECC私人账户
                IApplication.unreadCount = "1";
            } else {
                IApplication.unreadCount = "0";
            }

            IApplication.instance.locationClient.start();

            IApplication.employee = loginResult.getUserEntity().getEmployee();
            IApplication.employee.setEmpCode(loginResult.getUserEntity().getEmpCode());
            AppConfig.empName = loginResult.getUserEntity().getEmployee().getEmpName();
            // IApplication keeps userId and password encrypted with CipherUtils and then encoded,
            // while saveInformation below receives the values as passed in; the "userId"
            // preference stores the encrypted form.
            IApplication.userName = EmployeeCodeUtil.encode(CipherUtils.encrypt(userId, "CHANGEME"));//将userId加密放入userName
            IApplication.password = EmployeeCodeUtil.encode(CipherUtils.encrypt(password, "CHANGEME"));//将password加密放入password
            IApplication.organization = loginResult.getUserEntity().getOrganization();
            IApplication.managerId = loginResult.getUserEntity().getOrganization().getManagerId();

            preferences.saveInformation(userId, password);

            IApplication.deviceToken = type;


            preferences.setBoolean("isLoginSucess", true);

            preferences.setString("empname", IApplication.employee.getEmpName());
            preferences.setString("jobname", IApplication.employee.getJobName());
            preferences.setString("orgname", IApplication.organization.getOrgName());
            preferences.setString("userId", IApplication.userName);
            preferences.setString("deviceToken", type);
            AppConfig.isLoggedIn = true;
            // The external-staff check is given the encrypted userName together with the result's
            // science flag.
            if (StringUtils.isExternalStaff(IApplication.userName, loginResult.getBrilarixScience())) {
                /* 跳转外部员工页面*/
                IApplication.casCookie = loginResult.getCasCookie();
                IApplication.sessionId = loginResult.getSessionId();
                IApplication.casCookie = IApplication.casCookie == null ? "" : IApplication.casCookie;
                IApplication.sessionId = IApplication.sessionId == null ? "" : IApplication.sessionId;
                IApplication.appVersion = loginResult.getAppVersion();
                Intent intent = new Intent(activity, ExternalMainActivity.class);
                intent.putExtra("app_version", loginResult.getAppVersion());
                activity.startActivity(intent);
                activity.finish();
            } else {//不是外部员工
                // IApplication.userId is assigned twice in this branch; the value from the
                // employee's job groups set a few lines below is the one that remains.
                IApplication.userId = deviceId;
                // The roleCodes entry is cast to String, so a non-string value throws and is
                // handled by the catch below.
                IApplication.setRoleCodes((String) loginResult.getRoleStr().get("roleCodes"));
                AppConfig.userName = IApplication.userName;
                IApplication.casCookie = loginResult.getCasCookie();
                IApplication.sessionId = loginResult.getSessionId();
                IApplication.casCookie = IApplication.casCookie == null ? "" : IApplication.casCookie;
                IApplication.sessionId = IApplication.sessionId == null ? "" : IApplication.sessionId;
                IApplication.appVersion = loginResult.getVersion();
                IApplication.userId = loginResult.getUserEntity().getEmployee().getJobGroups();
                IApplication.firstLaunch = loginResult.isIt();
                // Because a null cookie was already turned into "", both a null and an empty
                // cookie are treated as an expired session.
                if (TextUtils.isEmpty(IApplication.casCookie)) {//如果cookie失效，则跳转到登陆页面
                    // The toast is posted to the UI thread, because this method runs on the OkHttp
                    // callback thread when called from requestLogin.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.showToast("会话过期,请重新登录");
                        }
                    });
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.finish();
                } else {
                    if (loginResult.isHasECCPrivateAccount()) {
                        IApplication.unreadCount = "1";
                    } else {
                        IApplication.unreadCount = "0";
                    }
                    IApplication.hasGesturePassword = loginResult.isHasGesturePassword();
                    IApplication.gestureStatus = loginResult.getGustureStatus() == null ? "" : loginResult.getGustureStatus();
                    if (loginResult.getEmpExtensionEntity() != null) {
                        IApplication.cityCode = loginResult.getEmpExtensionEntity().getLocation();
                    }
                    preferences = new SharedPreferencesUtil();
                    // Token-refresh calls stop here, after the state has been updated and without
                    // navigating.
                    if (onlyRefreshToken) {
                        //更新token信息
                        return;

                    }
                    // Navigation continues only while isOnline is false; the assignment keeps it
                    // false.
                    if (!IApplication.isOnline) {
                        IApplication.isOnline = false;
                        onLoginSuccess(context);
                    }
                }

            }

        } catch (Exception e) {
            //登录异常以后结束当前activity
            GlobalKt.showToast("登录异常,请重新登录");
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
            // Saved credentials are overwritten with empty strings after the login screen is
            // started.
            preferences.saveInformation("", "");
            activity.finish();
            ErrorLogger.log(e);
        }
    }
}
