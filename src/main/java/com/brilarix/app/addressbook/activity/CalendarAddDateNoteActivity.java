package com.brilarix.app.addressbook.activity;

import com.brilarix.app.addressbook.bean.EmployeeVOBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程: 邀请的人员, 人员选择页(frometype 2)添加后返回 10
 */
public class CalendarAddDateNoteActivity extends BasicActivity {
    public static List<EmployeeVOBean> inviteeList = new ArrayList<>();
}
