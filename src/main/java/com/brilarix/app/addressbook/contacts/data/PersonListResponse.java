/*
 * Reply for every loadData tab type that lacks its own class. data is a flat employee list.
 */
package com.brilarix.app.addressbook.contacts.data;

import java.util.List;

/**
 * 人员列表: 最近联系、关注
 */
public class PersonListResponse {
    private List<EmployeeBean> data;

    public List<EmployeeBean> getData() {
        return data;
    }
}
