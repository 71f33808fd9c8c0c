/*
 * Holds the action string constant that signals a service timeout.
 */
package com.brilarix.app.addressbook.bean;

public class ActionName {

    /**
     * 服务超时
     */
    public static final String Service_TimeOut = "brilarix.app.service.timeout";

}
