/*
 * Payload with one public flag, isManager, which stays false unless it is set.
 */
package com.brilarix.app.addressbook.bean;

public class IsDepartmentManagerData {
    public boolean isManager;
}
