/*
 * Int constants that tag message events, all in the 3000 range; as compile-time constants their
 * values are copied into the code that reads them.
 */
package com.brilarix.app.addressbook.bean;

/**
 * 消息事件码
 */
public class MessageEventCode {
    /** 查询手机号码和用户的对象*/
    public static final int MessageCodeMobileNumber = 3003;

    public static final int MessageCodeMonitorTime = 3002;
    public static final int MessageCodeWeather = 3001;
    public static final int MessageCodeKeda = 3000;
    /** 退回登录界面广播*/
    public static final int MessageCodeBackToLogin = 3004;
    /** 侧滑栏拿监控sort*/
    public static final int MessageCodeMonitorAppIdSort = 3005;
    /** 检查皮肤版本*/
    public static final int MessageCodeSkinPeer = 3006;
    /** 快办模块的人员数据*/
    public static final int MessageCodeQuickHelpList = 3007;
    /** 快办快办的人 与 之交互*/
    public static final int MessageCodeQuickHelpReceiver = 3008;
    /** 通过点击每个人，跳到详情*/
    public static final int MessageCodeQuickHelpEmpDeatil = 3009;

    /** 快办详情*/
    public static final int MessageCodeQuickHelpDetail = 3010;
    /** 快办详情里面的数据*/
    public static final int MessageCodeQuickHelpDetailData = 3011;
    /** 快办关注与取消关注*/
    public static final int MessageCodeAttation = 3012;
    /**
     * Values are not in declaration order: 3016 comes before 3013 and 3015, and no constant here
     * uses 3014. Keep new codes distinct, since a switch with duplicate case values does not
     * compile.
     */
    public static final int MessageCodeQuickHelpDetailData1 = 3016;
    public static final int MessageCodeTypeLists = 3013;
    public static final int MessageCodeListsssss = 3015;
}
