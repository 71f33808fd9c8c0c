/*
 * Serializable share payload: thumbnail resource id, introduction, title, target url and
 * imzgeCode.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * 微信分享对象
 * 
 * 
 */
public class ShareBean implements Serializable {

	/**
	 * Fixed id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * An int, so it reads 0 when no thumbnail resource was set.
	 */
	private int thumbResId;// 缩略图ResId

	private String introduce;// 简介

	private String title;

	private String url;// 分享传输地址

	private String imzgeCode;// 图片code

	public String getImzgeCode() {
		return imzgeCode;
	}

	public String getIntroduce() {
		return introduce;
	}

	public int getThumbResId() {
		return thumbResId;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setImzgeCode(String imzgeCode) {
		this.imzgeCode = imzgeCode;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setThumbResId(int thumbResId) {
		this.thumbResId = thumbResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
