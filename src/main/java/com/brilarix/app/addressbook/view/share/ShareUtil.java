/*
 * Static helpers that open the share picker and send a web-page link to WeChat chat, WeChat
 * Moments or the enterprise messenger. A dialog tap is routed by platform type into
 * shareWebpageToSession or shareWebpageToTimeline, which build a WXMediaMessage with a compressed
 * thumbnail and pass it to sendToSession or sendToTimeline; the enterprise route goes through
 * shareLinkToWework. The static WeChat API handle is created on first send and reused afterwards,
 * and each WeChat dialog route records a channel label in lastSharedChannel.
 */
package com.brilarix.app.addressbook.view.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.ShareBean;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.share.ShareManager;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.view.share.SharePlatformEntity.SharePlatformType;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaMergedConvs;

public class ShareUtil {

    /**
     * Created on the first send with IApplication.wechatAppId and reused for every later request.
     */
    private static IWXAPI wxApi;


    public static String defaultShareText;
    /**
     * Overwritten with a channel label just before each WeChat share started from either dialog;
     * being static, it holds only the latest choice.
     */
    public static String lastSharedChannel;

    WWMediaMergedConvs mergedConversations = new WWMediaMergedConvs(); // 会话


    /**
     * Picks the thumbnail from the bean's image code: "0", "1" and "3" each have their own
     * drawable, while null or any other code, such as "2", falls back to share_me2.
     */
    @DrawableRes
    public static int getIconResId(ShareBean shareBean, Activity mActivity) {
        int thumbResId;
        if (shareBean.getImzgeCode() != null && "0".equals(shareBean.getImzgeCode())) {
            thumbResId = R.mipmap.ecc5;
        } else if (shareBean.getImzgeCode() != null && "1".equals(shareBean.getImzgeCode())) {
            thumbResId = R.mipmap.dppm_share_image;
        } else if (shareBean.getImzgeCode() != null && "3".equals(shareBean.getImzgeCode())) {
            //新年纪念款
            thumbResId = R.mipmap.icon_new_years;
        } else {
            thumbResId = R.mipmap.share_me2;
        }
        return thumbResId;
    }


    public static void shareLinkToWework(ShareBean shareBean, Activity mActivity) {
        WWMediaLink link = new WWMediaLink();
        // The thumbnail is decoded, passed through Utils.bitmapToBytes with 20, and turned back
        // into a bitmap before it is attached to the link.
        link.setThumbImage(Utils.bytesToBitmap(Utils.bitmapToBytes(BitmapFactory.decodeResource(mActivity.getResources(), getIconResId(shareBean, mActivity)), 20)));
        link.webpageUrl = shareBean.getUrl();
        link.title = shareBean.getTitle();
        link.description = shareBean.getIntroduce();
        link.appPkg = mActivity.getPackageName();
        // The app name comes from the manifest label resource of the calling activity.
        link.appName = mActivity.getString(mActivity.getApplicationInfo().labelRes);
        link.appId = "YOUR_WECHAT_APP_ID";
        link.agentId = "YOUR_WEWORK_AGENT_ID";
        ShareManager.wwApi.sendMessage(link);
    }

    public static void showShareDialog(ShareBean shareBean, Activity mActivity) {
        // The span of 3 gives the three default platforms one row.
        final CommonShareDialog shareDialog = new CommonShareDialog.Builder().setSpanCount(3).setList(SharePlatformFactory.getDefaultPlatforms()).build(mActivity);
        shareDialog.show();
        shareDialog.setOnPlatformClickListener(new CommonShareDialog.OnPlatformClickListener() {
            @Override
            public void onPlatformClick(int platformType) {
                switch (platformType) {
                    case SharePlatformType.WEIXIN_PLATFORM:
                        lastSharedChannel = "微信好友";
                        shareWebpageToSession(mActivity, shareBean.getUrl(), shareBean.getTitle(), shareBean.getIntroduce(), getIconResId(shareBean, mActivity));
                        break;

                    case SharePlatformType.WEIXIN_FRIEND_PLATFORM:
                        // 分享到朋友圈
                        lastSharedChannel = "朋友圈";
                        shareWebpageToTimeline(mActivity, shareBean.getUrl(), shareBean.getTitle(), shareBean.getIntroduce(), getIconResId(shareBean, mActivity));
                        break;

                    // If the enterprise messenger is missing, a toast is shown and nothing is
                    // sent.
                    case SharePlatformType.ENTERPRISE_WECHAT:
                        //企业微信
                        if (!ShareManager.wwApi.isWWAppInstalled()) {
                            ToastUtil.showToast("企业微信未安装");
                            return;
                        }
                        ShareUtil.shareLinkToWework(shareBean, mActivity);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static void showShortShareDialog(ShareBean shareBean, Activity mActivity) {
        // A span of 2 matches the two short platforms. Unlike showShareDialog, the thumbnail here
        // comes from shareBean.getThumbResId() rather than getIconResId.
        final CommonShareDialog shareDialog = new CommonShareDialog.Builder().setSpanCount(2).setList(SharePlatformFactory.getShortPlatforms()).build(mActivity);
        shareDialog.show();
        shareDialog.setOnPlatformClickListener(new CommonShareDialog.OnPlatformClickListener() {
            @Override
            public void onPlatformClick(int platformType) {
                switch (platformType) {
                    case SharePlatformType.WEIXIN_PLATFORM:
                        lastSharedChannel = "微信好友";
                        shareWebpageToSession(mActivity, shareBean.getUrl(), shareBean.getTitle(), shareBean.getIntroduce(), shareBean.getThumbResId());
                        break;
                    case SharePlatformType.WEIXIN_FRIEND_PLATFORM:
                        lastSharedChannel = "朋友圈";
                        shareWebpageToTimeline(mActivity, shareBean.getUrl(), shareBean.getTitle(), shareBean.getIntroduce(), shareBean.getThumbResId());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public ShareUtil() {

    }

    public static void sendToTimeline(Context context, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, written as a string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, IApplication.wechatAppId);
        }
        // A missing WeChat app only produces a toast; the request is still passed to sendReq
        // afterwards.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("微信未安装");
        }
        wxApi.sendReq(req);
    }

    /**
     * 分享给微信好友
     *
     * @param context
     * @param msg
     */
    public static void sendToSession(Context context, WXMediaMessage msg) {
        // Builds the request the same way as sendToTimeline, differing only in the chat scene.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//分享到微信好友
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, IApplication.wechatAppId);
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("微信未安装");
        }
        wxApi.sendReq(req);
    }

    /**
     * 分享到微信朋友圈
     *
     * @param context
     * @param title   标题
     * @param content 内容
     * @param url     url
     */
    public static void shareWebpageToTimeline(Context context, String url, String title,
                                              String content, @DrawableRes int thumb) {
        // Wraps the URL in a web-page object, sets the title and description, decodes the drawable
        // and stores its bytes from Utils.bitmapToBytes with 20 as the thumbnail, then sends the
        // message to Moments.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), thumb);
        msg.thumbData = Utils.bitmapToBytes(thumbBmp, 20);
        sendToTimeline(context, msg);
    }

    /**
     * Builds the same message as shareWebpageToTimeline but sends it to a chat through
     * sendToSession.
     */
    public static void shareWebpageToSession(Context context, String url, String title,
                                             String content, @DrawableRes int thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), thumb);
        msg.thumbData = Utils.bitmapToBytes(thumbBmp, 20);
        sendToSession(context, msg);
    }

    /**
     * Builds and sends the same chat message as shareWebpageToSession, from the same url, title,
     * content and thumbnail.
     */
    public static void shareWebpageToSessionWithSubtitle(Context context, String url, String title,
                                                         String content, String s, @DrawableRes int thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), thumb);
        msg.thumbData = Utils.bitmapToBytes(thumbBmp, 20);
        sendToSession(context, msg);
    }


}
