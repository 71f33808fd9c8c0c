/*
 * Response type that binds BaseBean's type argument to IsDepartmentManagerData and adds nothing.
 */
package com.brilarix.app.addressbook.bean;

public class IsDepartmentManager extends BaseBean<IsDepartmentManagerData> {
}
