/*
 * Uploads user feedback as a POST and reports the outcome to the caller's Handler. Identity fields
 * from IApplication and each file go in the body. content, a fixed osType and title (sent as type)
 * go in the query string. The Handler receives what 0 with the parsed Result in obj on a reply, 1
 * when handling the reply throws, and 2 when the request fails. LoadingDialog is shown in onStart
 * and dismissed in onFailure and onSuccess.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.Result;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.view.LoadingDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import framework.http.client.HttpSender;

import java.io.File;
import java.util.List;

/**
 * 设置反馈util
 *
 */
public class FeedbackUtil {

    /**
     * 提交意见反馈
     *
     * @param context  上下文
     * @param mHandler Handler
     * @param content  反馈内容
     * @param files    反馈文件列表
     */
    public void submitFeedback(final Context context, final Handler mHandler, String content, String title, List<File> files) {
        HttpSender httpUtils;
        RequestParams params;
        httpUtils = new HttpSender();
        params = new RequestParams();
        // Session values go in the body; the feedback text goes only in the query.
        params.addBodyParameter("userId", IApplication.userName);
        params.addBodyParameter("token", IApplication.deviceToken);
        params.addBodyParameter("casCookie", IApplication.casCookie);
        params.addBodyParameter("sessionId", IApplication.sessionId);
        // 添加反馈文件
        if (files != null && files.size() >= 0) {
            // Each file is added under the same name, files, giving one part per file. A null list
            // adds none.
            for (int i = 0; i < files.size(); i++) {
                params.addBodyParameter("files", files.get(i));
            }
        }

        httpUtils.setCharset("utf-8");// 字符编码
        httpUtils.setUserAgent("APP-Android");
        // content is escaped with Uri.encode, but title is inserted as is, so reserved characters
        // in it are not escaped.
        httpUtils.send(HttpRequest.HttpMethod.POST, NetConstants.FEEDBACK_URL + "?content=" + Uri.encode(content) +
                        "&osType=android" + "&type=" + title,
                params, new RequestCallBack<String>() {
                    // 开始反馈时的预处理
                    @Override
                    public void onStart() {
                        LoadingDialog.show(context);
                    }

                    // 上传反馈过程时
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    // 反馈失败时
                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        // what = 2 tells the handler the request itself failed.
                        Message message = mHandler.obtainMessage();
                        message.what = 2;
                        mHandler.sendMessage(message);
                        LoadingDialog.dismiss();
                    }

                    // 反馈成功时
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            // The dialog is dismissed before parsing, so it also closes when
                            // parsing throws.
                            LoadingDialog.dismiss();
                            // 获取处理结果
                            Result result = JSON.parseObject(
                                    responseInfo.result, Result.class);
                            // The Result parsed with fastjson is passed as obj with what = 0.
                            Message message = mHandler.obtainMessage();
                            message.what = 0;
                            message.obj = result;
                            mHandler.sendMessage(message);

                        } catch (Exception ex) {
                            // what = 1 covers parsing or sending failures, and the toast shows the
                            // exception message.
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            mHandler.sendMessage(message);
                            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }


}
