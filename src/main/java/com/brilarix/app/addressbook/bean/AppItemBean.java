/*
 * Holds one app store list entry with public fields for identity, versions, download data and
 * flags.
 */
package com.brilarix.app.addressbook.bean;

import java.util.List;

public class AppItemBean {

    public int appId;

    public String enName;

    public String cnName;

    public String hasResources;

    public int appType;

    public int count;

    public double starCount;

    public String displayNew;

    public String createTime;//创建时间

    public String summary;

    public String iosAppVersion;

    public String androidAppVersion;

    public String downloadUrl;

    public int downloadLine;

    public String size;

    public String versionType;

    public String defaultApp;

    /**
     * open and autoUpdate start false; headName is the only field with a setter.
     */
    public boolean open = false;

    public String headName;

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public boolean partnerPermission;//合作伙伴是否有权限

    public List<String> appAutoRefreshControlList;

    public boolean autoUpdate = false;

}
