/*
 * Serializable holder for one home-screen app entry: its codes, names, icon resource, links,
 * download state and display flags. Most fields are public and also have a getter and setter, so
 * callers can read or write either way with the same effect. itemId, viewType, deleteAble,
 * notAllowShowToast, assortId and assortName are private and reachable only through accessors,
 * while starCount and position have no accessors and are reached only by direct field access.
 * Every setter just stores its argument without checking or converting it, and getTitle/setTitle
 * share the cnName field with getCnName/setCnName.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class HomeItemBean implements Serializable{ 
	/**
	 * Changing this value makes previously serialized HomeItemBean instances fail to deserialize
	 * with InvalidClassException, because the stored identifier would no longer match.
	 */
	public static final long serialVersionUID = -5693453709912727857L;
	/**应用编码*/
	public  String appId;
	public  String size;
	/**描述*/
	public  String summary;
	/**是否打开*/
	public  String open;
	public  int appnum;
	/**
	 * 权限编号
	 */
	public  String power;
	public  int count;
	public String enName; 
	/**
	 * Private with a default of 0; only setItemId changes it, and toString leaves it out.
	 */
	private int itemId=0;
	/**
	 * 布局类型
	 */
	private int viewType=0;
	/**
	 * 应用类型
	 */
	public int appType;
	/**
	 * Starts false, so an entry is not deletable until setDeleteAble(true) is called.
	 */
	private boolean deleteAble=false;
	/**
	 * setProgress stores any float unchanged, including negative values; no range is enforced
	 * here.
	 */
	public  float progress;
	/**
	 * Starts false and is not shown by toString.
	 */
	public  boolean downnow=false;
	public  String sdcardpath;
	public  String sort;
	public  String commissionNum;
	/**
	 * Has no getter or setter and is left out of toString, so only direct field access reads or
	 * writes starCount.
	 */
	public  double starCount;
	/**监控类型*/
	public  String motitorType;
	/**应用图片*/
	public int picResourceId;
	/**是否显示新的*/
	public  String displayNew;
	/**应用链接*/
	public String weburl;
	/**版本类型*/
	public  String versionType;
	/**是否发送接收*/
	public  String issendReceiver;
	/**下载路径*/
	public  String downloadUrl;
	public  int opentype;
	/**下载链接*/
	public  int downloadLine;
	/**H5打开链接*/
	public  String h5openurl;
	/**应用名称*/
	public  String appname;
	/**下标*/
	public  int position;
	/**应用默认1、默认  0、非默认*/
	public  String defaultApp="0";
	/**应用标题*/
	public  String cnName;
	/**是否禁止显示提示*/
	private boolean notAllowShowToast;
	/**
	 * assortId and assortName are private, change only through their setters, and are not covered
	 * by toString; assortId defaults to 0 and assortName to null.
	 */
	private int assortId;
	private String assortName;
	/**
	 * Set both by the four-argument constructor and by setId; it is the first value in toString's
	 * output.
	 */
	public int id;
	/**
	 * Fills only id, picResourceId, cnName and commissionNum; every other field keeps its
	 * initializer, e.g. defaultApp "0", itemId 0, viewType 0, deleteAble false, and object fields
	 * null.
	 */
	public HomeItemBean(int id, int picResourceId, String cnName,String commissionNum){
		this.id = id;
		this.picResourceId = picResourceId;
		this.cnName = cnName;
		this.commissionNum = commissionNum;
	}

	/**
	 * Leaves all fields at their initializers; callers fill it through setters or direct field
	 * writes.
	 */
	public HomeItemBean() {
	}

	public String getAppId() {
		return appId;
	}

	public int getAppType() {
		return appType;
	}

	public String getAppname() {
		return appname;
	}

	public int getAppnum() {
		return appnum;
	}

	public int getAssortId() {
		return assortId;
	}

	public String getAssortName() {
		return assortName;
	}

	public String getCnName() {
		return cnName;
	}

	public String getCommissionNum() {
		return commissionNum;
	}

	public int getCount() {
		return count;
	}

	public String getDefaultApp() {
		return defaultApp;
	}

	public String getDisplayNew() {
		return displayNew;
	}

	public int getDownloadLine() {
		return downloadLine;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getEnName() {
		return enName;
	}

	public String getH5openurl() {
		return h5openurl;
	}

	public int getId() {
		return id;
	}

	public String getIssendReceiver() {
		return issendReceiver;
	}

	public int getItemId() {
		return itemId;
	}

	public String getMotitorType() {
		return motitorType;
	}

	public String getOpen() {
		return open;
	}

	public int getOpentype() {
		return opentype;
	}

	public int getPicResourceId() {
		return picResourceId;
	}

	public String getPower() {
		return power;
	}

	public float getProgress() {
		return progress;
	}

	public String getSdcardpath() {
		return sdcardpath;
	}

	public String getSize() {
		return size;
	}

	public String getSort() {
		return sort;
	}

	public String getSummary() {
		return summary;
	}

	/**
	 * Same result as getCnName: both return cnName, so the title and cnName can never differ.
	 */
	public String getTitle() {
		return cnName;
	}

	public String getVersionType() {
		return versionType;
	}

	public int getViewType() {
		return viewType;
	}

	public String getWeburl() {
		return weburl;
	}

	public boolean isDeleteAble() {
		return deleteAble;
	}

	public boolean isDownnow() {
		return downnow;
	}

	public boolean isNotAllowShowToast() {
		return notAllowShowToast;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setAppnum(int appnum) {
		this.appnum = appnum;
	}

	public void setAssortId(int assortId) {
		this.assortId = assortId;
	}

	public void setAssortName(String assortName) {
		this.assortName = assortName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public void setCommissionNum(String commissionNum) {
		this.commissionNum = commissionNum;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDefaultApp(String defaultApp) {
		this.defaultApp = defaultApp;
	}

	public void setDeleteAble(boolean deleteAble) {
		this.deleteAble = deleteAble;
	}

	public void setDisplayNew(String displayNew) {
		this.displayNew = displayNew;
	}

	public void setDownloadLine(int downloadLine) {
		this.downloadLine = downloadLine;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setDownnow(boolean downnow) {
		this.downnow = downnow;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public void setH5openurl(String h5openurl) {
		this.h5openurl = h5openurl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIssendReceiver(String issendReceiver) {
		this.issendReceiver = issendReceiver;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setMotitorType(String motitorType) {
		this.motitorType = motitorType;
	}

	public void setNotAllowShowToast(boolean notAllowShowToast) {
		this.notAllowShowToast = notAllowShowToast;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public void setOpentype(int opentype) {
		this.opentype = opentype;
	}

	public void setPicResourceId(int picResourceId) {
		this.picResourceId = picResourceId;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setSdcardpath(String sdcardpath) {
		this.sdcardpath = sdcardpath;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Writes cnName exactly as setCnName does; a later call to either one overwrites the value set
	 * by the other.
	 */
	public void setTitle(String cnName) {
		this.cnName = cnName;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	@Override
	public String toString() {
		// Reports only a subset of fields: size, power, appnum, appType, progress, download
		// fields, position, itemId, viewType and the private flags are omitted, and h5openurl
		// appears under the label h5_openurl, so searches of this output must use that label.
		return "HomeItemBean [id=" + id + ", picResourceId=" + picResourceId + ", cnName=" + cnName + ", commissionNum=" + commissionNum + ", weburl=" + weburl + ", appId=" + appId
				+ ", summary=" + summary + ", open=" + open + ", count=" + count + ", sort=" + sort + ", opentype=" + opentype + ", h5_openurl=" + h5openurl + ", motitorType=" + motitorType
				+ ", enName=" + enName + ", issendReceiver=" + issendReceiver + ", displayNew=" + displayNew + "]";
	}
}
