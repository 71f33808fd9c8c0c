package com.brilarix.app.addressbook.bean;

/**
 * 补考勤提交实体
 *
 */
public class PunchAttenceAddParamsDataBean {

	/**
	 * Every field is a plain String; nothing here checks the time or detail format.
	 */
	public String punchKey;//补签时间
	public String reason;//补签理由
	public String fillAttenceWfno;//补签工作流系统单号
	public String result;
	public String operateType;//操作类型(发起)
	public String attencedetailInfo;//详细考勤信息

}
