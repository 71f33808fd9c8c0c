/*
 * Plain field holder for a push message: status code, text and push id.
 */
package com.quamevo.wms.data;

/**
 * 推送消息
 */
public class PushData {
    public String code;
    public String message;
    public String pushId;
}
