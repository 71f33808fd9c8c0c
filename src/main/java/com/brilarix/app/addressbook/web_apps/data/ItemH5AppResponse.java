/*
 * Data for one app group and its apps, as used by the app list. A group carries its display name,
 * sort keys, layout numbers and status, plus its list of AppInfo entries. Both classes extend
 * BaseItem, so groups and apps can share one flat list, which is how AppListFragment builds its
 * list. AppInfo adds runtime fields for package state: errMsg doubles as a state label, progress
 * holds a download percentage, and listeners hold callbacks to notify. All three are marked
 * transient, so Java serialization skips them.
 */
package com.brilarix.app.addressbook.web_apps.data;

import com.brilarix.app.addressbook.web_apps.manager.AppStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * H5应用分组
 */
public class ItemH5AppResponse extends BaseItem {

    /**
     * Read only through getAppInfoList, which creates it on first use.
     */
    private List<AppInfo> appInfoDTOS;
    private String sortType;
    private String sortID;
    private String sortCN;
    private int lineSize;
    private int maxLineNum;
    private int status;

    /**
     * Never returns null and hands back the stored list itself, so callers that add or clear
     * entries change this group; AppListFragment clears it after copying the apps out.
     */
    public List<AppInfo> getAppInfoList() {
        if (appInfoDTOS == null) {
            appInfoDTOS = new ArrayList<>();
        }
        return appInfoDTOS;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortID() {
        return sortID;
    }

    public String getSortCN() {
        return sortCN;
    }

    public void setSortCN(String sortCN) {
        this.sortCN = sortCN;
    }

    public int getLineSize() {
        return lineSize;
    }

    public int getMaxLineNum() {
        return maxLineNum;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 应用信息
     */
    public static class AppInfo extends BaseItem {
        private String appEN;
        private String appVersion;
        private String indexName;
        private String appCN;
        /**
         * When false, SecurityUtil.check logs the app as it is opened.
         */
        private boolean powerFlag;
        /**
         * Key under which AppInstaller records the installed version; for a non-remote app,
         * AppListFilter also needs it to be a zip URL before it picks the app for download.
         */
        private String appDownLoad;
        private boolean partnerPermission;
        private String appIcon;
        private String appLink;
        private String sortType;
        private String appType;
        private boolean appDisPlay;
        private String appID;
        private int appOrderNum;
        private String activityName;
        private int securityParam;
        private String buryingPoint;
        private String from;
        /**
         * Not only errors: AppListFilter sets it to H5ResourceManager.STATE_DONE for packages
         * already in place, and the list shows the name alone for that value or for an empty one.
         */
        private transient String errMsg;
        /**
         * Shown as "n%" under the name only while it is between 1 and 99 and errMsg holds a state
         * other than done.
         */
        private transient int progress;
        private transient List<AppStateListener> listeners;

        public AppInfo() {
        }

        public String getAppEN() {
            return appEN;
        }

        public void setAppEN(String appEN) {
            this.appEN = appEN;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getIndexName() {
            return indexName;
        }

        public String getAppCN() {
            return appCN;
        }

        public void setAppCN(String appCN) {
            this.appCN = appCN;
        }

        public boolean isPowerFlag() {
            return powerFlag;
        }

        public String getAppDownLoad() {
            return appDownLoad;
        }

        public void setAppDownLoad(String appDownLoad) {
            this.appDownLoad = appDownLoad;
        }

        public boolean isPartnerPermission() {
            return partnerPermission;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

        public String getSortType() {
            return sortType;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public boolean isAppDisPlay() {
            return appDisPlay;
        }

        public String getAppID() {
            return appID;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public int getAppOrderNum() {
            return appOrderNum;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public int getSecurityParam() {
            return securityParam;
        }

        public String getBuryingPoint() {
            return buryingPoint;
        }

        public void setBuryingPoint(String buryingPoint) {
            this.buryingPoint = buryingPoint;
        }

        public String getFrom() {
            return from;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        /**
         * Created lazily like the app list, so after deserialization the transient listeners come
         * back as an empty list rather than null.
         */
        public List<AppStateListener> getListeners() {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            return listeners;
        }
    }
}
