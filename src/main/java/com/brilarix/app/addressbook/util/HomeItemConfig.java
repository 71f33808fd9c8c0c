/*
 * Supplies the home screen's fixed launch configuration: an ordered list of integer app ids, a
 * list of function-code strings, and a map from app-id string to a HomeItemBean that says how to
 * open that entry. buildHomeItems fills each bean by joining a relative page path under
 * app_package/ (or a NetConstants base URL) with query parameters. Those parameters are read from
 * IApplication's static session fields at the moment of the call. The URLs are therefore a
 * snapshot and must be rebuilt once those fields change. Every call of every method returns newly
 * created collections, so callers may modify what they get without affecting later calls.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.net.Uri;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.HomeItemBean;
import com.brilarix.app.addressbook.net.NetConstants;
import com.quamevo.wms.ui.util.AppEnvHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: HomeItemConfig
 * @Description: 功能启动项配置类
 *
 */
public class HomeItemConfig {

	/**
	 * 首页应用ID列表
	 * @return
	 */
	public static List<Integer> getAppIds(){
		// The order of the adds is the order callers receive. The ids are Integers while
		// buildHomeItems keys its map by String, so a lookup needs a conversion: get(13) finds
		// nothing, get("13") finds the Wages bean. Ids 27 and 69 are listed here, but
		// buildHomeItems puts no bean under "27" or "69". Ids such as 3, 4, 7 and 11 are built
		// there but are absent here. Any matching between the two must allow for gaps on both
		// sides.
		List<Integer> appIds = new ArrayList<Integer>();
		appIds.add(13);  //工资查询
		appIds.add(30);  //安全应急
		appIds.add(23);  //工程预约
		appIds.add(14);  //工程管理
		appIds.add(2);  //物品盘点
		appIds.add(10);  //绩效管理
		appIds.add(9);   //CRM
		appIds.add(27);
		appIds.add(29);  //招聘管理
		appIds.add(22);  //知识库
		appIds.add(26);  //电商客服中心
		appIds.add(25);  //数据分析平台
		appIds.add(12);
		appIds.add(8);   //集成查询
		appIds.add(6);   //差旅报销
		appIds.add(20);  //人效奖励模块
		appIds.add(16);  //打卡
		appIds.add(15);
		appIds.add(32);
		appIds.add(33);
		appIds.add(34);
		appIds.add(35);
		appIds.add(36);//合同
		appIds.add(37);
		appIds.add(38);
		appIds.add(39);
		appIds.add(40);
		appIds.add(41);
		appIds.add(42);
		appIds.add(43);
		appIds.add(44);
		appIds.add(46);
		appIds.add(47);
		appIds.add(48);
		appIds.add(49);
		appIds.add(52);
		appIds.add(54);
		appIds.add(59);
		appIds.add(61);
		appIds.add(62);
		appIds.add(63);
		appIds.add(64);
		appIds.add(67);
		appIds.add(69);
		
		// The list holds 44 ids. Nothing checks for duplicates, so an id added twice would appear
		// twice.
		return appIds;
	}
	
	/**
	 * 功能编码列表
	 * @return
	 */
	public static List<String> getFunctionCodes(){
		// Codes are Strings and are not in sorted order: "276" comes before "273", and "32" and
		// "33" come last. A caller that sorts them gets string order, which puts "109" before
		// "32", not numeric order.
		List<String> functionCodes = new ArrayList<String>();
		functionCodes.add("109");
		functionCodes.add("110");
		functionCodes.add("111");
		functionCodes.add("112");
		functionCodes.add("231");
		functionCodes.add("232");
		functionCodes.add("233");
		functionCodes.add("234");
		functionCodes.add("235");
		functionCodes.add("276");
		functionCodes.add("273");
		functionCodes.add("274");
		functionCodes.add("275");
		functionCodes.add("32");
		functionCodes.add("33");
		
		// The list holds 15 codes.
		return functionCodes;
	}
	
	/**
	 * Precondition: IApplication.employee and IApplication.organization must be non-null before
	 * the call, because their getters are dereferenced directly; a null throws
	 * NullPointerException and no map is returned. The context is used only to resolve the sdcard
	 * base path. Every key put below equals the string passed to that bean's setAppId, and no key
	 * is put twice, so no entry overwrites another.
	 */
	public static Map<String, HomeItemBean> buildHomeItems(Context context){

        // HashMap keeps no insertion order, so the order of the blocks below does not matter; "18"
        // is built after "20" with no effect.
        Map<String, HomeItemBean> map = new HashMap<String, HomeItemBean>();
    	// Read once and appended as androidVersoin to each URL that carries it, so all entries
    	// from one call share the same value. Entries from "39" onward do not include it.
    	int androidVersoin = NewUtil.getAndroidVersion();
		HomeItemBean inventory = new HomeItemBean();
		inventory.setAppId("2");
		// Only empName goes through Uri.encode, so spaces or non-ASCII characters in a name cannot
		// break the query string. userName, the tokens, mobileNo, casCookie and sessionId are
		// concatenated raw, and Java string concatenation writes a null field as the text "null".
		inventory.setH5openurl("app_package/inventory/index.html?userId="+IApplication.userName+"&token="+IApplication.deviceToken+"&mobileNo="+IApplication.employee.getMobileNo()+"&empName="+Uri.encode(IApplication.employee.getEmpName()) +
				"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		// The sdcard path repeats the URL's page path without its query string. Renaming a package
		// folder means changing both strings in step.
		inventory.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/inventory/index.html");
		inventory.setMotitorType("4");//H5类型
		// This bean sends "1"; every other bean in the map sends "0".
		inventory.setIssendReceiver("1"); //是否发送推送
		map.put("2", inventory);
		//故障登记
		HomeItemBean ItReport = new HomeItemBean();
		// Like "2" and "4", this bean never calls setOpentype, so it keeps HomeItemBean's default.
		// Every entry from "6" onward sets 1.
		ItReport.setAppId("3");
		ItReport.setH5openurl("app_package/ITReport/index.html?token="+IApplication.deviceToken+"&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+
				"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		ItReport.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/ITReport/index.html");
		ItReport.setMotitorType("6");//H5类型
		ItReport.setIssendReceiver("0"); //是否发送推送
		map.put("3", ItReport);
		//班车
		HomeItemBean RegularBus = new HomeItemBean();
		// The parameters are the same as "3", in the same order; only the folder and type value
		// differ.
		RegularBus.setAppId("4");
		RegularBus.setH5openurl("app_package/RegularBus/index.html?token="+IApplication.deviceToken+"&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		RegularBus.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/RegularBus/index.html");
		RegularBus.setMotitorType("21");//H5类型
		RegularBus.setIssendReceiver("0"); //是否发送推送
		map.put("4", RegularBus);
		//差旅报销
		HomeItemBean Travel = new HomeItemBean();
		Travel.setAppId("6");
		Travel.setOpentype(1);
		Travel.setH5openurl("app_package/travel/index.html?token="+IApplication.deviceToken+"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		Travel.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/travel/index.html");
		Travel.setMotitorType("19");//H5类型
		Travel.setIssendReceiver("0"); //是否发送推送
		map.put("6", Travel);
		HomeItemBean EmployeeService = new HomeItemBean();
		// Carries only appId, opentype 1 and the receiver flag. Its URL and type are empty
		// strings, and it has no sdcard path.
		EmployeeService.setAppId("7");
		EmployeeService.setOpentype(1);
		EmployeeService.setH5openurl("");
		EmployeeService.setMotitorType("");//H5类型
		EmployeeService.setIssendReceiver("0"); //是否发送推送
		map.put("7", EmployeeService);
		//集成查询
		HomeItemBean SelectIntegrated = new HomeItemBean();
		// The same parameter set as "6", pointed at the SelectIntegrated folder.
		SelectIntegrated.setAppId("8");
		SelectIntegrated.setOpentype(1);
		SelectIntegrated.setH5openurl("app_package/SelectIntegrated/index.html?token="+IApplication.deviceToken+"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+
				"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		SelectIntegrated.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/SelectIntegrated/index.html");
		SelectIntegrated.setMotitorType("14");//H5类型
		SelectIntegrated.setIssendReceiver("0"); //是否发送推送
		map.put("8", SelectIntegrated);
		//crm
		HomeItemBean CRM = new HomeItemBean();
		CRM.setAppId("9");
		CRM.setOpentype(1);
		// The type is left empty even though a local page and sdcard path are set, so type and
		// page presence vary independently across entries.
		CRM.setH5openurl("app_package/CRM/index.html?token="+IApplication.deviceToken+"&userId="+IApplication.userName+"&empName="
				+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		CRM.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/CRM/index.html");
		CRM.setMotitorType(""); //H5类型
		CRM.setIssendReceiver("0"); //是否发送推送
		map.put("9", CRM);
		//绩效管理
		HomeItemBean dppm = new HomeItemBean();
		dppm.setAppId("10");
		dppm.setOpentype(1);
		// Unlike most entries, this URL omits token and mobileNo. It adds AppConfig.USER_INFO,
		// version, jobLevel, a literal deviceType=android, Utils.getDppmRule() and the
		// organization code, and all of these go in unencoded. It reads IApplication.organization,
		// so a null organization fails here.
		dppm.setH5openurl("app_package/dppm/index.html?userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&userinfo="+AppConfig.USER_INFO+
				"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&version="+IApplication.version+"&jobLevel="+IApplication.jobLevel+
				"&deviceType="+"android&androidVersoin="+androidVersoin+"&dppmrule="+Utils.getDppmRule()+"&deptCode="+IApplication.organization.getOrgCode()
		);
		dppm.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/dppm/index.html");
		dppm.setMotitorType(""); //H5类型 
		dppm.setIssendReceiver("0"); //是否发送推送
		map.put("10", dppm);
		HomeItemBean OnlineSuggestion = new HomeItemBean();
		// Like "7", this has an empty URL and an empty type, and no sdcard path.
		OnlineSuggestion.setAppId("11");
		OnlineSuggestion.setOpentype(1);
		OnlineSuggestion.setH5openurl("");
		OnlineSuggestion.setMotitorType("");
		OnlineSuggestion.setIssendReceiver("0"); //是否发送推送
		map.put("11", OnlineSuggestion);
		//EVS
		HomeItemBean EVS = new HomeItemBean();
		EVS.setAppId("12");
		EVS.setOpentype(1);
		EVS.setH5openurl("app_package/EVS/index.html?token="+IApplication.deviceToken+"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())
				+ "&mobileNo=" + IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+
				"&androidVersoin="+androidVersoin);
		EVS.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/EVS/index.html");
		EVS.setMotitorType("");
		EVS.setIssendReceiver("0"); //是否发送推送
		map.put("12", EVS);
		//工资查询
		HomeItemBean Wages = new HomeItemBean();
		Wages.setAppId("13");
		Wages.setOpentype(1);
		// The employee name travels under the key userName and the organization name under
		// deptName, both Uri.encode'd. userId still carries IApplication.userName.
		Wages.setH5openurl("app_package/Wages/index.html?userId="+IApplication.userName+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&deviceType=android&androidVersoin="+androidVersoin+
				"&userName="+Uri.encode(IApplication.employee.getEmpName())+"&deptName="+Uri.encode(IApplication.organization.getOrgName()));
		Wages.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/Wages/index.html");
		Wages.setMotitorType("");
		Wages.setIssendReceiver("0"); //是否发送推送
		map.put("13", Wages);
		//工程管理
		HomeItemBean EngineeringManagement = new HomeItemBean();
		EngineeringManagement.setAppId("14");
		EngineeringManagement.setOpentype(1);
		// Part of the common pattern of token, userId, encoded empName, mobileNo, casCookie,
		// sessionId and androidVersoin, followed by a matching sdcard path and a non-empty type.
		EngineeringManagement.setH5openurl("app_package/engineering_manage/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+
				"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		EngineeringManagement.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/engineering_manage/index.html");
		EngineeringManagement.setMotitorType("23");
		EngineeringManagement.setIssendReceiver("0"); //是否发送推送
		map.put("14", EngineeringManagement);
		HomeItemBean FillInTime = new HomeItemBean();
		FillInTime.setAppId("15");
		FillInTime.setOpentype(1);
		FillInTime.setH5openurl("app_package/FillInTime/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+
				"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		FillInTime.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/FillInTime/index.html");
		FillInTime.setMotitorType("24");
		FillInTime.setIssendReceiver("0"); //是否发送推送
		map.put("15", FillInTime);
		//考勤打卡
		HomeItemBean punch = new HomeItemBean();
		// Same pattern as "14" and "15", using the punch folder.
		punch.setAppId("16");
		punch.setOpentype(1);
		punch.setH5openurl("app_package/punch/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+
				"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		punch.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/punch/index.html");
		punch.setMotitorType("25");
		punch.setIssendReceiver("0"); //是否发送推送
		map.put("16", punch);
		//人效奖励模块
		HomeItemBean Bouns = new HomeItemBean();
		Bouns.setAppId("20");
		Bouns.setOpentype(1);
		
		// URLDecoder.decode(String, String) declares the checked UnsupportedEncodingException, so
		// the try is needed for this to compile. The map.put sits inside it, so on that exception
		// no bean is stored under "20", although getAppIds still lists 20. jobName is URL-decoded
		// here and inserted without Uri.encode, unlike empName.
		try {
			Bouns.setH5openurl("app_package/Bouns/index.html?token="+IApplication.deviceToken+"&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&jobName="+URLDecoder.decode(IApplication.employee.getJobName(),"UTF-8")+"&androidVersoin="+androidVersoin);
			Bouns.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/Bouns/index.html");
			Bouns.setMotitorType("30");//H5类型
			Bouns.setIssendReceiver("0"); //是否发送推送
			map.put("20", Bouns);
		} catch (UnsupportedEncodingException e) {
			// The stack trace is the only record of the failure. The method carries on and returns
			// the map without "20".
			e.printStackTrace();
		}
			
		//快递员揽件
		HomeItemBean expressCollectionIndex = new HomeItemBean();
		expressCollectionIndex.setAppId("18");
		expressCollectionIndex.setOpentype(1);
		// Same query pattern as "16", under the express_collection folder.
		expressCollectionIndex.setH5openurl("app_package/express_collection/index.html?token="+IApplication.deviceToken+"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())
				+"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+
				"&androidVersoin="+androidVersoin);
		expressCollectionIndex.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/express_collection/index.html");
		expressCollectionIndex.setMotitorType("27");
		expressCollectionIndex.setIssendReceiver("0"); //是否发送推送
		map.put("18", expressCollectionIndex);
		// 在线页面，地址以用户ID拼接
		HomeItemBean CoworkerSearch = new HomeItemBean();
		CoworkerSearch.setAppId("21");
		CoworkerSearch.setOpentype(1);
		// No '?' or '&' is inserted before the user name, so the resulting URL depends on
		// NetConstants.USER_H5_URL ending where the user-id value begins. The next parameter then
		// opens with '&'.
		CoworkerSearch.setH5openurl(NetConstants.USER_H5_URL
				+IApplication.userName+"&casCookie="+IApplication.casCookie+"&sessionId="+IApplication.sessionId+
				"&androidVersoin="+androidVersoin);
		// Set explicitly to an empty string because the page is online rather than packaged; later
		// entries without a local copy simply never call the setter.
		CoworkerSearch.setSdcardpath("");
		CoworkerSearch.setMotitorType("31");
		CoworkerSearch.setIssendReceiver("0"); //是否发送推送
		map.put("21", CoworkerSearch);
		//知识库
		HomeItemBean knowledgeBase = new HomeItemBean();
		knowledgeBase.setAppId("22");
		knowledgeBase.setOpentype(1);
		// Shares the common pattern with "23" and "24", each pointing at its own folder and sdcard
		// path.
		knowledgeBase.setH5openurl("app_package/knowledgeBase/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		knowledgeBase.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/knowledgeBase/index.html");
		knowledgeBase.setMotitorType("37");
		knowledgeBase.setIssendReceiver("0"); //是否发送推送
		map.put("22", knowledgeBase);
		//工程预约
		HomeItemBean siteBooking = new HomeItemBean();
		siteBooking.setAppId("23");
		siteBooking.setOpentype(1);
		siteBooking.setH5openurl("app_package/site_booking/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		siteBooking.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/site_booking/index.html");
		siteBooking.setMotitorType("38");
		siteBooking.setIssendReceiver("0"); //是否发送推送
		map.put("23", siteBooking);
		//车辆查询
		HomeItemBean carSharing = new HomeItemBean();
		carSharing.setAppId("24");
		carSharing.setOpentype(1);
		carSharing.setH5openurl("app_package/car_sharing/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		carSharing.setSdcardpath(AppEnvHelper.getSdcardPath(context)+"app_package/car_sharing/index.html");
		carSharing.setMotitorType("");
		carSharing.setIssendReceiver("0"); //是否发送推送
		map.put("24", carSharing);
		//rdcloud
		HomeItemBean rdcloud = new HomeItemBean();
		rdcloud.setAppId("28");
		rdcloud.setOpentype(1);
		// Built like "21": the user name is appended straight onto NetConstants.RDCLOUD_URL,
		// followed by Utils.getPassword() under the key passward and a literal type=mobile. No
		// casCookie, sessionId or androidVersoin is sent, and no sdcard path is set.
		rdcloud.setH5openurl(NetConstants.RDCLOUD_URL
				+IApplication.userName
				+"&passward="+Utils.getPassword()+"&type=mobile");
		rdcloud.setMotitorType("");
		rdcloud.setIssendReceiver("0"); //是否发送推送
		map.put("28", rdcloud);
		//数据分析平台
		HomeItemBean bda = new HomeItemBean();
		// From this entry to the end of the method, no bean calls setSdcardpath, so only the
		// relative URL says where each page lives.
		bda.setAppId("25");
		bda.setOpentype(1);
		bda.setH5openurl("app_package/BI/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		bda.setMotitorType("");
		bda.setIssendReceiver("0"); //是否发送推送
		map.put("25", bda);
		
		//电商客服中心
		HomeItemBean ecc = new HomeItemBean();
		ecc.setAppId("26");
		ecc.setOpentype(1);
		ecc.setH5openurl("app_package/ECC/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		ecc.setMotitorType("");
		ecc.setIssendReceiver("0"); //是否发送推送
		map.put("26", ecc);
		//招聘模块
		HomeItemBean recruit = new HomeItemBean();
		recruit.setAppId("29");
		recruit.setOpentype(1);
		// Adds an encoded orgName, which makes this entry depend on IApplication.organization as
		// well.
		recruit.setH5openurl("app_package/Recruit/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin
				+"&orgName="+Uri.encode(IApplication.organization.getOrgName()));
		recruit.setMotitorType("");
		recruit.setIssendReceiver("0"); //是否发送推送
		map.put("29", recruit);
		//安全应急
		HomeItemBean secureService = new HomeItemBean();
		secureService.setAppId("30");
		secureService.setOpentype(1);
		secureService.setH5openurl("app_package/secure_service/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		// Only this entry and "31" in this run carry a non-empty type value.
		secureService.setMotitorType("45"); //H5类型
		secureService.setIssendReceiver("0"); //是否发送推送
		map.put("30", secureService);
		//电商客服预约
		HomeItemBean ecc_it = new HomeItemBean();
		ecc_it.setAppId("31");
		ecc_it.setOpentype(1);
		// Uses the same ECC folder as "26" but opens book.html. Moving or renaming that folder
		// affects both entries.
		ecc_it.setH5openurl("app_package/ECC/book.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		ecc_it.setMotitorType("46");//H5类型
		ecc_it.setIssendReceiver("0"); //是否发送推送
		map.put("31", ecc_it);
		
		HomeItemBean MQMS = new HomeItemBean();
		MQMS.setAppId("32");
		MQMS.setOpentype(1);
		// Same parameter set as "25" and "26", under the MQMS folder.
		MQMS.setH5openurl("app_package/MQMS/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		MQMS.setMotitorType("");//H5类型
		MQMS.setIssendReceiver("0"); //是否发送推送
		map.put("32", MQMS);
		
		HomeItemBean materialExc = new HomeItemBean();
		materialExc.setAppId("33");
		materialExc.setOpentype(1);
		// Identical to "32" apart from the folder and the key.
		materialExc.setH5openurl("app_package/materialExc/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		materialExc.setMotitorType("");//H5类型
		materialExc.setIssendReceiver("0"); //是否发送推送
		map.put("33", materialExc);
		
		HomeItemBean vpp = new HomeItemBean();
		vpp.setAppId("34");
		vpp.setOpentype(1);
		// Extends the common pattern with emailUserName and gender, both unencoded, and orgName,
		// which is Uri.encode'd.
		vpp.setH5openurl("app_package/vpp/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&emailUserName="+IApplication.employee.getEmailUserName()+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&gender="+IApplication.employee.getGender()+"&orgName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		vpp.setMotitorType("");//H5类型
		vpp.setIssendReceiver("0"); //是否发送推送
		map.put("34", vpp);
		
		HomeItemBean rdvs = new HomeItemBean();
		rdvs.setAppId("35");
		rdvs.setOpentype(1);
		// "35", "36" and "37" share this exact parameter set and differ only in folder and key. A
		// parameter added to one must be added to each of them separately.
		rdvs.setH5openurl("app_package/RDVS/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&emailUserName="+IApplication.employee.getEmailUserName()+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&orgName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		rdvs.setMotitorType("");//H5类型
		rdvs.setIssendReceiver("0"); //是否发送推送
		map.put("35", rdvs);
		
		HomeItemBean contract = new HomeItemBean();
		contract.setAppId("36");
		contract.setOpentype(1);
		contract.setH5openurl("app_package/Contract/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&emailUserName="+IApplication.employee.getEmailUserName()+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&orgName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		contract.setMotitorType("");//H5类型
		contract.setIssendReceiver("0"); //是否发送推送
		map.put("36", contract);
		
		HomeItemBean nwfs = new HomeItemBean();
		nwfs.setAppId("37");
		nwfs.setOpentype(1);
		nwfs.setH5openurl("app_package/nwfs/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&emailUserName="+IApplication.employee.getEmailUserName()+"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+"&orgName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		nwfs.setMotitorType("");//H5类型
		nwfs.setIssendReceiver("0"); //是否发送推送
		map.put("37", nwfs);
		
		HomeItemBean anps = new HomeItemBean();
		anps.setAppId("38");
		anps.setOpentype(1);
		// The last entry that sends token=deviceToken and androidVersoin.
		anps.setH5openurl("app_package/ANPS/index.html?token="+IApplication.deviceToken+
				"&userId="+IApplication.userName+"&emName="+Uri.encode(IApplication.employee.getEmpName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId+"&androidVersoin="+androidVersoin);
		anps.setMotitorType("53");
		anps.setIssendReceiver("0"); //是否发送推送
		map.put("38", anps);
		
		HomeItemBean doc = new HomeItemBean();
		doc.setAppId("39");
		doc.setOpentype(1);
		// From here on, entries drop the token and androidVersoin parameters and instead append
		// IApplication.pushDeviceToken under the key deviceToken. The two device-token fields are
		// different static fields.
		doc.setH5openurl("app_package/doc/index.html?&userId="+IApplication.userName+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		doc.setMotitorType("54");
		doc.setIssendReceiver("0"); //是否发送推送
		map.put("39", doc);
		
		HomeItemBean HRanswers = new HomeItemBean();
		HRanswers.setAppId("40");
		HRanswers.setOpentype(1);
		// Same shape as "39": userId, casCookie, sessionId and pushDeviceToken only, with no
		// employee fields, so neither employee nor organization is read for this URL.
		HRanswers.setH5openurl("app_package/HRanswers/index.html?&userId="+IApplication.userName+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		HRanswers.setMotitorType("55");
		HRanswers.setIssendReceiver("0"); //是否发送推送
		map.put("40", HRanswers);
		
		HomeItemBean DPC = new HomeItemBean();
		DPC.setAppId("41");
		DPC.setOpentype(1);
		// Adds the encoded employee and organization names to the "39" shape. The receiver flag
		// and type are set in the opposite order to earlier blocks; each setter stands alone.
		DPC.setH5openurl("app_package/DPC/index.html?&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&orgName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		DPC.setIssendReceiver("0");
		DPC.setMotitorType("56");
		map.put("41", DPC);
		
		
		HomeItemBean VMS = new HomeItemBean();
		VMS.setAppId("42");
		VMS.setOpentype(1);
		// Unlike "43" to "67", this URL also carries mobileNo.
		VMS.setH5openurl("app_package/VMS/index.html?&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&mobileNo="+IApplication.employee.getMobileNo()+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		VMS.setIssendReceiver("0");
		VMS.setMotitorType("57");
		map.put("42", VMS);
		
		HomeItemBean ACMCRM = new HomeItemBean();
		ACMCRM.setAppId("43");
		ACMCRM.setOpentype(1);
		// This block's parameter layout is repeated through "67" with only the folder, key and
		// type value changing. An edit to the shared parameters has to be made in each block.
		ACMCRM.setH5openurl("app_package/ACMCRM/index.html?&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		ACMCRM.setIssendReceiver("0");
		ACMCRM.setMotitorType("58");
		map.put("43", ACMCRM);
		
		HomeItemBean ITS = new HomeItemBean();
		ITS.setAppId("44");
		ITS.setOpentype(1);
		// The same layout as "43", under the ITS folder.
		ITS.setH5openurl("app_package/ITS/index.html?&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie
				+"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		ITS.setIssendReceiver("0");
		ITS.setMotitorType("59");
		map.put("44", ITS);
		
		HomeItemBean MDCS = new HomeItemBean();
		MDCS.setAppId("46");
		MDCS.setOpentype(1);
		// The same layout again, under MDCS.
		MDCS.setH5openurl("app_package/MDCS/index.html?&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie
				+"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		MDCS.setIssendReceiver("0");
		MDCS.setMotitorType("61");
		map.put("46", MDCS);
		
		HomeItemBean ISDM = new HomeItemBean();
		ISDM.setAppId("47");
		ISDM.setOpentype(1);
		// The same layout, under ISDM, with type "62".
		ISDM.setH5openurl("app_package/ISDM/index.html?&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		ISDM.setIssendReceiver("0");
		ISDM.setMotitorType("62");
		map.put("47", ISDM);
		
		HomeItemBean bigdata_app = new HomeItemBean();
		bigdata_app.setAppId("48");
		bigdata_app.setOpentype(1);
		// This URL opens directly with userId after the page name; otherwise it follows the "43"
		// layout.
		bigdata_app.setH5openurl("app_package/bigdata_app/index.html?userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		bigdata_app.setIssendReceiver("0");
		bigdata_app.setMotitorType("63");
		map.put("48", bigdata_app);
		
		
		HomeItemBean WP = new HomeItemBean();
		WP.setAppId("49");
		WP.setOpentype(1);
		// The same layout as "48", under the WP folder.
		WP.setH5openurl("app_package/WP/index.html?userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		WP.setIssendReceiver("0");
		WP.setMotitorType("64");
		map.put("49", WP);
		
		
		HomeItemBean trainNotice1 = new HomeItemBean();
		trainNotice1.setAppId("52");
		trainNotice1.setOpentype(1);
		// Keyed "52" and opening the ACW folder; the local variable name has no effect on what is
		// stored.
		trainNotice1.setH5openurl("app_package/ACW/index.html?userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		trainNotice1.setIssendReceiver("0");
		trainNotice1.setMotitorType("67");
		map.put("52", trainNotice1);
		
		
		HomeItemBean trainNotice2 = new HomeItemBean();
		trainNotice2.setAppId("54");
		trainNotice2.setOpentype(1);
		// Keyed "54" and opening the IRCP folder. Its type value "62" is the same string that "47"
		// uses.
		trainNotice2.setH5openurl("app_package/IRCP/index.html?&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie
				+"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		trainNotice2.setIssendReceiver("0");
		trainNotice2.setMotitorType("62");
		map.put("54", trainNotice2);
		
		
		HomeItemBean Distribution = new HomeItemBean();
		Distribution.setAppId("59");
		Distribution.setOpentype(1);
		// Keyed "59" and opening the mr folder.
		Distribution.setH5openurl("app_package/mr/index.html?&userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie
				+"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		Distribution.setIssendReceiver("0");
		Distribution.setMotitorType("74");
		map.put("59", Distribution);
		
	
		HomeItemBean wg = new HomeItemBean();
		wg.setAppId("61");
		wg.setOpentype(1);
		// Same layout as "48", under wg.
		wg.setH5openurl("app_package/wg/index.html?userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		wg.setIssendReceiver("0");
		wg.setMotitorType("76");
		map.put("61", wg);
		
		
		
		HomeItemBean FTS = new HomeItemBean();
		FTS.setAppId("62");
		FTS.setOpentype(1);
		// Same layout, under FTS.
		FTS.setH5openurl("app_package/FTS/index.html?userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		FTS.setIssendReceiver("0");
		FTS.setMotitorType("77");
		map.put("62", FTS);
		
		
		HomeItemBean CDMP = new HomeItemBean();
		CDMP.setAppId("63");
		CDMP.setOpentype(1);
		// Same layout, under CDMP.
		CDMP.setH5openurl("app_package/CDMP/index.html?userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		CDMP.setIssendReceiver("0");
		CDMP.setMotitorType("78");
		map.put("63", CDMP);
		
		HomeItemBean jkzz = new HomeItemBean();
		jkzz.setAppId("64");
		jkzz.setOpentype(1);
		// Keyed "64" and opening the kqzz folder.
		jkzz.setH5openurl("app_package/kqzz/index.html?userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		jkzz.setIssendReceiver("0");
		jkzz.setMotitorType("80");
		map.put("64", jkzz);
		
		HomeItemBean FOOD = new HomeItemBean();
		FOOD.setAppId("67");
		FOOD.setOpentype(1);
		// The last entry; its key "67" is one of the ids getAppIds lists.
		FOOD.setH5openurl("app_package/FOOD/index.html?userId="+IApplication.userName+
				"&empName="+Uri.encode(IApplication.employee.getEmpName())+
				"&jobName="+Uri.encode(IApplication.organization.getOrgName())+
				"&casCookie="+IApplication.casCookie+
				"&sessionId="+IApplication.sessionId
				+"&deviceToken="+ IApplication.pushDeviceToken);
		FOOD.setIssendReceiver("0");
		FOOD.setMotitorType("81");
		map.put("67", FOOD);
		
		// Holds 51 entries when the try around "20" succeeds, and 50 when it falls into the catch.
		return map;
    }
}
