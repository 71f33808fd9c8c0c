/*
 * Receives getEmployeeDetail's result: a null employee with the error text, or the parsed employee
 * with an empty string.
 */
package com.brilarix.app.addressbook.contacts.manager;

import com.brilarix.app.addressbook.bean.EmployeeVOBean;

public interface EmployeeCallback {
    void onResult(EmployeeVOBean employee, String errMsg);
}
