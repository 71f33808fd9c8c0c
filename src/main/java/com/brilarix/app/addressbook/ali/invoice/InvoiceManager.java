/*
 * Runs the in-app invoice flow between web pages, the backend and the Alipay app.
 * launchAlipayInvoice requests a token and, on success, opens Alipay through a deep link that
 * carries the token and serial number. loadInvoiceDetail sends the chosen encryptedUid and
 * packageId and returns the reply as JSON. Detail results and failures of either request end in
 * sendInvoiceCallback, which finishes an InvoiceActivity caller and hands the JSON string to
 * aliPayInvoicesCallback on the open web pages. buildErrorResponse first wraps each error into one
 * shape with code 2001.
 */
package com.brilarix.app.addressbook.ali.invoice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.activity.TemplateActivity;
import com.brilarix.app.addressbook.http.GsonHttp;
import com.brilarix.app.addressbook.http.HttpType;
import com.brilarix.app.addressbook.http.RequestParams2;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.web_apps.view.BaseWebActivity;

/**
 * 应用内部支付宝发票打开管理器
 */
public class InvoiceManager {
    /**
     * 外部接口，获取发票
     *
     * @param activity [activity]
     */
    public static void launchAlipayInvoice(Activity activity) {
        // A token failure goes straight to reportError. A success only launches Alipay, and the
        // web page gets no callback at that point.
        InvoiceManager.requestToken(new TokenCallback() {

            @Override
            public void onFailure(String message) {
                InvoiceManager.reportError(activity, message);
            }

            @Override
            public void onSuccess(TokenResponse response) {
                InvoiceManager.startAlipayApp(activity, response);
            }
        });
    }

    /**
     * 查询发票详情
     * @param activity 发票详情页面
     * @param encryptedUid encryptedUid
     * @param packageId packageId
     */
    public static void loadInvoiceDetail(InvoiceActivity activity, String encryptedUid, String packageId) {

        // STEP 1. 装配 Request Body
        JSONObject param = new JSONObject();
        param.put("encryptedUid", encryptedUid);
        param.put("packageId", packageId);

        // STEP 2. 发起 HTTP 请求
        GsonHttp.request(
                HttpType.GET_ALIPAY_INVOICE_DETAIL,
                param,
                new RequestParams2(),
                new GsonHttp.CallBack<InvoiceResponse>() {
                    @Override
                    public void onFailure(HttpType type, Exception t, String urlPath) {
                        // If the exception has no text, a fixed message is used instead, so this
                        // branch never sends a null or empty msg to the page.
                        String message = t.getMessage();
                        if (message == null || message.isEmpty()){
                            message = "\u83b7\u53d6\u53d1\u7968\u8be6\u60c5\u5931\u8d25";
                        }
                        InvoiceManager.reportError(activity, message);
                    }

                    /**
                     * 请求成功执行
                     */
                    @Override
                    public void onSuccess(HttpType type, InvoiceResponse response, String urlPath) {
                        if (response != null) {
                            // fastjson serializes the whole response through its getters, so every
                            // getter of InvoiceResponse shapes the JSON the page receives.
                            InvoiceManager.sendInvoiceCallback(activity, JSON.toJSONString(response));
                        } else {
                            InvoiceManager.reportError(activity, "\u83b7\u53d6\u53d1\u7968\u8be6\u60c5\u4e3a\u7a7a");
                        }
                    }
                }
        );
    }

    /**
     * 构造一个统一的错误信息
     *
     * @param message [message]
     * @return String
     */
    public static String buildErrorResponse(String message) {
        // The result is the JSON form of an InvoiceDetailResponse whose detail holds code 2001 and
        // the given message. For example, message x becomes a detail with code 2001 and msg x.
        InvoiceDetailResponse errorResponse = new InvoiceDetailResponse();
        InvoiceDetailResponse.Detail detail = new InvoiceDetailResponse.Detail();
        detail.setCode("2001");
        detail.setMsg(message);
        errorResponse.setDetail(detail);
        return ((JSONObject) JSON.toJSON(errorResponse)).toJSONString();
    }

    /**
     * 请求支付宝 Token
     *
     * @param callback [callback]
     */
    private static void requestToken(TokenCallback callback) {
        // The token request carries an empty body. A transport failure and a null response both
        // produce the same fixed message.
        JSONObject param = new JSONObject();

        GsonHttp.request(
                HttpType.GET_ALIPAY_TOKEN,
                param,
                new RequestParams2(),
                new GsonHttp.CallBack<TokenResponse>() {
                    @Override
                    public void onFailure(HttpType type, Exception e, String urlPath) {
                        callback.onFailure("\u83b7\u53d6\u652f\u4ed8\u5b9d\u6388\u6743\u7801\u5931\u8d25");
                    }

                    @Override
                    public void onSuccess(HttpType type, TokenResponse response, String urlPath) {
                        if (response == null) {
                            callback.onFailure("\u83b7\u53d6\u652f\u4ed8\u5b9d\u6388\u6743\u7801\u5931\u8d25");
                            return;
                        }
                        callback.onSuccess(response);
                    }
                }
        );
    }

    /**
     * H5 回调，发送发票信息回去（兼容发票详情与错误信息）
     *
     * @param activity 需要关闭的页面
     * @param info 实际需要传递给WebView Js的发票数据
     */
    public static void sendInvoiceCallback(Activity activity, String info) {
        // 如果是发票详情页，则直接关闭页面
        if (activity instanceof InvoiceActivity) {
            // Finishing here closes only this screen. The web pages searched below live in other
            // activities, so they still receive the data afterwards.
            activity.finish();
        }
        // 转义反斜杠与单引号，避免数据破坏 JS 字符串
        String escaped = info == null ? null : info.replace("\\", "\\\\").replace("'", "\\'");
        // 遍历所有页面，找到承载 H5 的页面
        for (FragmentActivity item : UiUtil.getActivities()) {
            if (item instanceof TemplateActivity) {
                // 调用 JS 回调传递发票数据
                String url = "javascript:aliPayInvoicesCallback('" + escaped + "')";
                ((TemplateActivity) item).webView.loadUrl(url);
                break;
            } else if (item instanceof BaseWebActivity) {
                String url = "javascript:aliPayInvoicesCallback('" + escaped + "')";
                ((BaseWebActivity) item).webView.loadUrl(url);
            }
        }
    }

    /**
     * 异常通知 H5，统一在这里进行处理
     *
     * @param message [message]
     */
    public static void reportError(Activity activity, String message) {
        // Errors reuse the success path, so the page receives them through the same JS function in
        // the same JSON framing.
        String response = buildErrorResponse(message);
        InvoiceManager.sendInvoiceCallback(activity, response);
    }

    /**
     * 跳转支付宝 APP
     *
     * @param context [context]
     * @param response
     *      - token           - serialNo
     */
    private static void startAlipayApp(Activity context, TokenResponse response) {

        // STEP 1. 获取 token, id 信息
        String token = response.getIsvToken();
        // Token and serial number are inserted as they are. Inside page, the separators are
        // written as %3D and %26, so the whole mini-program path stays one page value instead of
        // splitting into top-level query parameters.
        String serialNo = response.getSerialNo();

        // STEP 2. 拼接跳转 url（page 参数中的 = 与 & 已预先编码）
        String scheme = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&ap_framework_sceneId=1300&thirdPartSchema=dpm://";
        String middle = "pages/package-detail/index?isv_app_code%3DYOUR_ISV_APP_CODE%26isv_token%3D" + token + "%26isv_serial_no%3D" + serialNo + "%26options%3DINVOICE";
        String url = scheme + "&page=" + middle;

        // STEP 3. 判断是否安装支付宝，没有安装则提示
        boolean isInstalledAlipay = UiUtil.isAlipayInstalled(context);
        // When Alipay is not installed, the link is not opened and only a toast is shown. No
        // callback reaches the web page in that case.
        if (isInstalledAlipay) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } else {
            ToastUtil.showToast("\u60a8\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d");
        }
    }
}
