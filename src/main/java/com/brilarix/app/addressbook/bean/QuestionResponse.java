package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

public class QuestionResponse<T> extends BaseBean<T> {

	/**
	 * expand is null until set. Check it before calling getForcibly().
	 */
	private Expand expand; // 返回的扩展字段
	private String title; // 返回的 标题 如果转正可以提交 则为转正；调最 可提交 则为调岗；如果两者都可以提交
						  // 弹出选择框 选择 是转岗还是调岗；如果都不可以提交 则弹出提示不允许提交
	
	public Expand getExpand() {
		return expand;
	}

	public String getTitle() {
		return title;
	}

	public void setExpand(Expand expand) {
		this.expand = expand;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Static nested class, so it can be created and serialized without a QuestionResponse
	 * instance.
	 */
	public static class Expand implements Serializable {
		private String forcibly; // 如果为yes 则走意见反馈 如果为no 走常见问题

		public String getForcibly() {
			return forcibly;
		}

		public void setForcibly(String forcibly) {
			this.forcibly = forcibly;
		}
	}
}
