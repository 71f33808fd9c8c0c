/*
 * Sends a password change as an HTTP GET carrying the session values held in IApplication, shows a
 * loading dialog while the request runs, and reports the outcome to the caller's Handler as one of
 * four what codes.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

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

public class MailSettingUtil {
	/** 成功 */
	private static final int MSG_SUCCESS = 0;
	/** 解析失败 */
	private static final int MSG_PARSE_FAILED = 1;
	/** 请求失败 */
	private static final int MSG_REQUEST_FAILED = 2;
	/** 修改密码失败 */
	private static final int MSG_ERROR_CODE = 3;
	
	/**
	 * The handler receives MSG_SUCCESS when errorCode is 0 and MSG_ERROR_CODE for any other code,
	 * both with the parsed Result in obj; MSG_REQUEST_FAILED and MSG_PARSE_FAILED carry no obj.
	 */
	public void changePassword(final Context context, final Handler mHandler,
			String password) {

		HttpSender utils = new HttpSender();
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("userId", IApplication.userName);
		requestParams.addQueryStringParameter("casCookie", IApplication.casCookie);
		requestParams.addQueryStringParameter("sessionId", IApplication.sessionId);
		utils.setCharset("utf-8");
		utils.setUserAgent("APP-Android");
		// Only the password is passed through Uri.encode; userId, casCookie and sessionId are
		// concatenated into the URL as they are.
		utils.send(HttpRequest.HttpMethod.GET, NetConstants.NET_UPDATE_PASSWORD + "?userId="
				+ IApplication.userName + "&casCookie=" + IApplication.casCookie
				+ "&sessionId=" + IApplication.sessionId + "&password="
				+ Uri.encode(password), null, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				LoadingDialog.show(context);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// The failure message carries no detail from the HttpException or its text.
				Message msg = mHandler.obtainMessage();
				msg.what = MSG_REQUEST_FAILED;
				mHandler.sendMessage(msg);
				LoadingDialog.dismiss();
			}

			@Override
			public void onLoading(long total, long current,
					boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					// The dialog is closed before parsing, so it closes even when parsing fails.
					LoadingDialog.dismiss();
					// A body that fastjson cannot parse, or that parses to null, throws here and
					// is reported as MSG_PARSE_FAILED.
					Result result = JSON.parseObject(arg0.result, Result.class);
					Message msg = mHandler.obtainMessage();
					if (result.getErrorCode() == 0) {
						msg.what = MSG_SUCCESS;
						msg.obj = result;
						mHandler.sendMessage(msg);
					} else {
						msg.what = MSG_ERROR_CODE;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					Message msg = mHandler.obtainMessage();
					msg.what = MSG_PARSE_FAILED;
					mHandler.sendMessage(msg);
				}
			}
		});
	}
}
