/*
 * Serializable record for one share target: a drawable resource id, a display label and a platform
 * type code. CommonShareDialog draws the icon and label, and reports the type code when the cell
 * is tapped.
 */
package com.brilarix.app.addressbook.view.share;

import java.io.Serializable;

public class SharePlatformEntity implements Serializable {

    /**
     * The codes run from 0x1000 to 0x1005; ShareUtil switches on them to choose the sharing route,
     * so the values must stay distinct.
     */
    public interface SharePlatformType {

        int YAN_XIU_CIRCLE_PLATFORM = 0x1000;

        int WEIXIN_PLATFORM = 0x1001;

        int WEIXIN_FRIEND_PLATFORM = 0x1002;

        int COPY_LINK_PLATFORM = 0x1003;

        int COPY_VISIT_CODE_PLATFORM = 0x1004;

        // 企业微信
        int ENTERPRISE_WECHAT = 0x1005;

    }

    /**
     * A drawable resource id, handed directly to ImageView.setImageResource.
     */
    private int platformIcon;

    private String platformText;

    private int platformType;

    public int getPlatformIcon() {
        return platformIcon;
    }

    public void setPlatformIcon(int platformIcon) {
        this.platformIcon = platformIcon;
    }

    public String getPlatformText() {
        return platformText;
    }

    public void setPlatformText(String platformText) {
        this.platformText = platformText;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }
}
