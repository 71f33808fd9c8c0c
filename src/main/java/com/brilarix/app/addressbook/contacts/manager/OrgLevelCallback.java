/*
 * Receives loadOrgLevel's organisations and employees. On failure both are new empty lists, and on
 * success errMsg is empty.
 */
package com.brilarix.app.addressbook.contacts.manager;

import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.bean.OrganizationVO;

import java.util.List;

public interface OrgLevelCallback {
    void onResult(List<OrganizationVO> orgs, List<EmployeeVOBean> emps, String errMsg);
}
