/*
 * Builds a share through ShareSDK. getShareInstance initializes the SDK with the app context and
 * looks up the named platform. The setters fill one ShareParams and return this for chaining, and
 * share hands those params to the platform.
 */
package com.brilarix.app.addressbook.share;

import android.graphics.Bitmap;

import com.jalnotix.base.global.GlobalKt;
import com.tencent.wework.api.IWWAPI;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享管理：企业微信接口和 ShareSDK 平台分享
 */
public class ShareManager {
    public static IWWAPI wwApi;

    private final Platform platform;
    private final Platform.ShareParams params = new Platform.ShareParams();

    private ShareManager(Platform platform) {
        this.platform = platform;
    }

    /**
     * Each call makes a new instance with fresh params, and calls initSDK every time.
     */
    public static ShareManager getShareInstance(String platformName) {
        ShareSDK.initSDK(GlobalKt.appContext());
        return new ShareManager(ShareSDK.getPlatform(platformName));
    }

    public ShareManager setTitle(String title) {
        params.setTitle(title);
        return this;
    }

    public ShareManager setImageData(Bitmap imageData) {
        params.setImageData(imageData);
        return this;
    }

    public ShareManager setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
        return this;
    }

    public ShareManager setUrl(String url) {
        params.setUrl(url);
        return this;
    }

    public void share() {
        platform.share(params);
    }
}
