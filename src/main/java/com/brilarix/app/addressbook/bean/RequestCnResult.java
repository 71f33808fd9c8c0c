/*
 * Public string fields for an error code, error message, login token and success.
 */
package com.brilarix.app.addressbook.bean;

public class RequestCnResult {
    public String errorCode;
    public String errorMsg;
    public String login_token;
    public String success;
}
