package com.brilarix.app.addressbook.bean;

/**
 * 推送消息实体
 */
public class PushMessage {
	/**
	 * 编号
	 */private int id;
	 /**
	  * 标题
	  */private String title;
	  /**
	   * 内容
	   */private String content;
	   /**
	    * 链接
	    */private String linkAddr;
	    /**
	     * 推送条件
	     */private String pushCondition;
	     /**
	      * 推送时间
	      */private long pushTime;
	      /**
	       * AppId
	       */private int appId;
	       /**
	        * 间歇时间
	        */private boolean intime;
	        /**
	         * 是否推送
	         */private boolean intoMsg;
	         
	  
			/**
			 * Primitive fields start at 0 or false, so an unset id, page, rows, appId or pushTime
			 * looks the same as an explicit 0.
			 */
			private int page;

			/**
			 * page and rows have no Javadoc; like the other fields, they are only read and written
			 * through the accessors below.
			 */
			private int rows;
			

	  
				/**	
				 * @return Returns the appId.	
				 */
				public int getAppId() {	
					return appId;	
				}
				/**	
				 * @param appId The appId to set.	
				 */
				public void setAppId(int appId) {	
					this.appId = appId;	
				}
				/**	
				 * @return Returns the id.	
				 */
				public int getId() {	
					return id;	
				}
				/**	
				 * @param id The id to set.	
				 */
				public void setId(int id) {	
					this.id = id;	
				}
				/**	
				 * @return Returns the intoMsg.	
				 */
				public boolean isIntoMsg() {	
					// The boolean getters use the is prefix (isIntoMsg, isIntime), so property
					// names derived from them drop the prefix.
					return intoMsg;	
				}
				/**	
				 * @param intoMsg The intoMsg to set.	
				 */
				public void setIntoMsg(boolean intoMsg) {	
					this.intoMsg = intoMsg;	
				}
				/**	
				 * @return Returns the intime.	
				 */
				public boolean isIntime() {	
					return intime;	
				}
				/**	
				 * @param intime The intime to set.	
				 */
				public void setIntime(boolean intime) {	
					this.intime = intime;	
				}
				/**	
				 * @return Returns the content.	
				 */
				public String getContent() {	
					return content;	
				}
				/**	
				 * @param content The content to set.	
				 */
				public void setContent(String content) {	
					this.content = content;	
				}
				/**	
				 * @return Returns the linkAddr.	
				 */
				public String getLinkAddr() {	
					return linkAddr;	
				}
				/**	
				 * @param linkAddr The linkAddr to set.	
				 */
				public void setLinkAddr(String linkAddr) {	
					this.linkAddr = linkAddr;	
				}
				/**	
				 * @return Returns the pushCondition.	
				 */
				public String getPushCondition() {	
					return pushCondition;	
				}
				/**	
				 * @param pushCondition The pushCondition to set.	
				 */
				public void setPushCondition(String pushCondition) {	
					this.pushCondition = pushCondition;	
				}
				/**	
				 * @return Returns the pushTime.	
				 */
				public long getPushTime() {	
					// pushTime is a long with no unit fixed in this class; callers must agree on
					// one when setting and reading it.
					return pushTime;	
				}
				/**	
				 * @param pushTime The pushTime to set.	
				 */
				public void setPushTime(long pushTime) {	
					this.pushTime = pushTime;	
				}
				/**	
				 * @return Returns the title.	
				 */
				public String getTitle() {	
					return title;	
				}
				/**	
				 * @param title The title to set.	
				 */
				public void setTitle(String title) {	
					this.title = title;	
				}
				/**	
				 * @return Returns the page.	
				 */
				public int getPage() {	
					return page;	
				}
				/**	
				 * @param page The page to set.	
				 */
				public void setPage(int page) {	
					this.page = page;	
				}
				/**	
				 * @return Returns the rows.	
				 */
				public int getRows() {	
					return rows;	
				}
				/**	
				 * @param rows The rows to set.	
				 */
				public void setRows(int rows) {	
					this.rows = rows;	
				}
				
				
}
