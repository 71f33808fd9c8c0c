/*
 * Sends GET and POST requests through HttpSender and turns the responses into Handler messages for
 * the caller. When isIntercept is true, both methods first add session fields from IApplication to
 * the caller's map, and the map entries then become query parameters. A response whose errorCode
 * equals CODE_TIMEOUT means the user is not logged in. The GET path sends WHAT_TIMEOUT to the
 * caller's handler, while the POST path sends it to messageHandler, which broadcasts a timeout
 * intent. Other parsed results reach the caller's handler under msgwhat with the raw body as obj.
 * messageHandler and createSslSocketFactory both read the context given to the constructor.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.view.LoadingDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.jalnotix.base.http.interceptor.ErrorInterceptor;

import framework.http.client.HttpSender;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName:HttpConnectionUtils
 * Function: HttpUtils请求
 */
public class HttpConnectionUtils {
    /**
     * WHAT_TIMEOUT and WHAT_SERVER_ERROR are what codes for messageHandler. CODE_TIMEOUT is the
     * server errorCode for not logged in, and both request paths also use it as the failure code
     * sent to callers' handlers.
     */
    public static final int WHAT_TIMEOUT = 0;//超时
    public static final int WHAT_SERVER_ERROR = 1;//服务器异常
    public static final int CODE_TIMEOUT = 9999;//超时

    /**
     * 处理超时/服务器异常
     */
    Handler messageHandler = new Handler()
    {
        // Built with the no-argument Handler constructor, so it binds to the Looper of the thread
        // that creates this object.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A timeout broadcasts an intent with a fixed action for receivers elsewhere. A server
            // error shows a short toast and closes the loading dialog. Each case skips its context
            // step when context is null, but the dialog is dismissed anyway.
            switch (msg.what) {
                case HttpConnectionUtils.WHAT_TIMEOUT: {//超时
                    Intent intent = new Intent("brilarix.app.service.timeout");
                    if(context!=null){
                        context.sendBroadcast(intent);
                    }
                    break;
                }
                case HttpConnectionUtils.WHAT_SERVER_ERROR: {//服务器异常
                    if(context!=null){
                        Toast.makeText(context,"服务器请求失败", Toast.LENGTH_SHORT).show();
                    }
                    LoadingDialog.dismiss();
                    break;
                }
                default:
                    break;
            }
        }

    };
    /**
     * Public and read when a message is handled, so it reflects the value current at that moment,
     * not at send time.
     */
    public Context context;

    public HttpConnectionUtils(Context context){
        this.context = context;
    }


    /**
     * Reads the bundled custom.cer asset as an X.509 certificate and stores it under the alias
     * "trust" in a PKCS12 KeyStore from the BC provider. It then builds an Apache SSLSocketFactory
     * that trusts that store. If any step throws, the result is null.
     */
    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sf = null;
        try {
            InputStream certificate = context.getAssets().open("custom.cer");
            // 取得证书
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(certificate);
            // 取得证书的key store
            KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            keyStore.setCertificateEntry("trust", ca);


            sf = new SSLSocketFactory(keyStore);
        } catch (Exception e) {
        }
        return sf;
    }

    /**
     * True only when there is an active network that reports itself connected. The system service
     * is taken from the application context.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr =
                (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * When isIntercept is true, map must not be null, because entries are put into it before the
     * null check. isIntercept is a Boolean and is unboxed, so passing null throws.
     */
    public void sendGetRequest(Map<String, String> map, String url, final Handler handler, final int msgwhat,Boolean isIntercept) {
        RequestParams params = new RequestParams();
        //是否拦截器

            if(isIntercept){
                map.put("userId",IApplication.userName);
                map.put("token",IApplication.deviceToken);
                map.put("casCookie",IApplication.casCookie);
                map.put("sessionId",IApplication.sessionId);
            }
            if(map!=null){
                for(Map.Entry<String, String> entry:map.entrySet()){
                    params.addQueryStringParameter(entry.getKey(), entry.getValue());
                }
            }

        HttpSender sender = new HttpSender();
        sender.configCacheExpiry(0L);
        sender.configCharset("utf-8");
        // An empty result from resolveUrl means the original url is sent unchanged.
        String resolvedUrl = ErrorInterceptor.resolveUrl(url);
            sender.send(HttpRequest.HttpMethod.GET, resolvedUrl.isEmpty() ? url : resolvedUrl, params, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                }


                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The dialog is dismissed before the handler check, so it closes even when the
                    // caller passed no handler.
                    LoadingDialog.dismiss();
                    if(handler==null) return;

                    // A 200 response with an empty body sends msgwhat with no obj, so the handler
                    // must accept msg.obj == null.
                    if(responseInfo.statusCode == 200&&responseInfo.result.equals("")){
                        Message msg = handler.obtainMessage();
                        msg.what = msgwhat;
                        handler.sendMessage(msg);
                    }

                    // A non-empty body is parsed as a JSON object, and only a body with errorCode
                    // produces a message. Any code other than 9999 forwards the raw body under
                    // msgwhat, while 9999 sends WHAT_TIMEOUT (0) to the caller's handler. JSON
                    // without errorCode sends nothing. A body that is not a JSON object sends
                    // CODE_TIMEOUT instead.
                    if(!TextUtils.isEmpty(responseInfo.result)){
                        //处理session过期
                        try {
                            JSONObject json=new JSONObject(responseInfo.result);
                            if(json.has("errorCode")){
                                int errorCode=json.getInt("errorCode");
                                if(errorCode!=CODE_TIMEOUT){
                                    Message msg = handler.obtainMessage();
                                    msg.obj = responseInfo.result;
                                    msg.what = msgwhat;
                                    handler.sendMessage(msg);
                                    LogUtil.e("errorCode","errorCode");
                                }else{//未登陆
                                    if(handler!=null){
                                        handler.sendEmptyMessage(WHAT_TIMEOUT);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(CODE_TIMEOUT);
                        }

                    }


                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Transport failures send the same CODE_TIMEOUT as unparseable bodies, so
                    // callers see one failure code for both.
                    LogUtil.e("HttpError","HttpError");
                    LoadingDialog.dismiss();
                    if(handler!=null){
                        handler.sendEmptyMessage(CODE_TIMEOUT);
                    }
                }


            });

    }



    /**
     * Same session fields as the GET, plus faultFileName set to the name of the first file when
     * any files are given. With isIntercept true, map must again be non-null.
     */
    public void sendPostRequest(Map<String, String> map, String url, final Handler handler, final int msgwhat,
                                final List<File> files, Boolean isIntercept) {
        HttpSender sender = new HttpSender();
        RequestParams params = new RequestParams();

            if(isIntercept){
                map.put("userId",IApplication.userName);
                map.put("token",IApplication.deviceToken);
                map.put("casCookie",IApplication.casCookie);
                map.put("sessionId",IApplication.sessionId);
                if(files!=null&&files.size()>0){
                    map.put("faultFileName",files.get(0).getName());
                }
            }
            if(map!=null){
                for(Map.Entry<String, String> entry:map.entrySet()){
                    // Even for POST, the map fields go into the query string; only the files go in
                    // the body.
                    params.addQueryStringParameter(entry.getKey(), entry.getValue());
                }
            }

        // Every file is added under the same part name "file", so the server gets repeated parts
        // with that name.
        if(files!=null&&files.size() >0){
            for(int i=0;i<files.size();i++){
                params.addBodyParameter("file", files.get(i));
                LogUtil.e("FILElEGNT", ""+files.get(i).length());
            }
        }
        Log.i("3","post");
            sender.configCharset("utf-8");
            // Unlike the GET, this sets a timeout of 50000 and no cache expiry.
            sender.configTimeout(50000);
            String resolvedUrl = ErrorInterceptor.resolveUrl(url);
            sender.send(HttpRequest.HttpMethod.POST, resolvedUrl.isEmpty() ? url : resolvedUrl, params, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                    super.onStart();
                }
                // A transport failure goes to messageHandler, which shows a toast and closes the
                // dialog. Nothing is sent to the caller's handler.
                @Override
                public void onFailure(HttpException e, String s) {
                    LoadingDialog.dismiss();
                    messageHandler.sendEmptyMessage(WHAT_SERVER_ERROR);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // handler is not null-checked on this path. A body that is not JSON or has no
                    // errorCode is reported as a server failure, as onFailure does.
                    try {
                        JSONObject json=new JSONObject(responseInfo.result);
                        int errorCode=json.getInt("errorCode");
                        // Not logged in goes to messageHandler as a broadcast rather than to the
                        // caller. On this success path the loading dialog is not dismissed.
                        if(errorCode!=CODE_TIMEOUT){
                            Message msg = handler.obtainMessage();
                            msg.obj = responseInfo.result;
                            msg.what = msgwhat;
                            handler.sendMessage(msg);
                        }else{//未登陆
                            messageHandler.sendEmptyMessage(WHAT_TIMEOUT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoadingDialog.dismiss();
                        messageHandler.sendEmptyMessage(WHAT_SERVER_ERROR);
                    }
                }
            });

        }


}
