/*
 * Builds fresh lists of share targets for the picker dialog from parallel arrays of names, icons
 * and type codes. Each call returns a new ArrayList, so callers may change the result without
 * affecting later calls.
 */
package com.brilarix.app.addressbook.view.share;

import com.brilarix.app.addressbook.R;

import java.util.ArrayList;
import java.util.List;

public class SharePlatformFactory {

    /**
     * The three parallel arrays are read by the same index, so entry i combines names[i], icons[i]
     * and types[i]; the loop bound of 3 must match their length.
     */
    public static List<SharePlatformEntity> getDefaultPlatforms() {
        List<SharePlatformEntity> lists = new ArrayList<>();
        String[] names = new String[]{"微信", "微信朋友圈", "企业微信"};
        int[] icons = {R.mipmap.icon_wechat, R.mipmap.icon_wxcircle, R.mipmap.ent_wechat};
        int[] types = {
                SharePlatformEntity.SharePlatformType.WEIXIN_PLATFORM,
                SharePlatformEntity.SharePlatformType.WEIXIN_FRIEND_PLATFORM,
                SharePlatformEntity.SharePlatformType.ENTERPRISE_WECHAT,
        };

        for (int i = 0; i < 3; i++) {
            SharePlatformEntity entity = new SharePlatformEntity();
            entity.setPlatformType(types[i]);
            entity.setPlatformIcon(icons[i]);
            entity.setPlatformText(names[i]);
            lists.add(entity);
        }
        return lists;
    }

    /**
     * Two entries, WeChat chat and Moments, leaving out the enterprise entry that the default list
     * adds; the loop bound of 2 must match the arrays.
     */
    public static List<SharePlatformEntity> getShortPlatforms() {
        List<SharePlatformEntity> lists = new ArrayList<>();
        String[] names = new String[]{"微信", "微信朋友圈"};
        int[] icons = {R.mipmap.icon_wechat, R.mipmap.icon_wxcircle};
        int[] types = {SharePlatformEntity.SharePlatformType.WEIXIN_PLATFORM, SharePlatformEntity.SharePlatformType.WEIXIN_FRIEND_PLATFORM};

        for (int i = 0; i < 2; i++) {
            SharePlatformEntity entity = new SharePlatformEntity();
            entity.setPlatformType(types[i]);
            entity.setPlatformIcon(icons[i]);
            entity.setPlatformText(names[i]);
            lists.add(entity);
        }
        return lists;
    }
}
