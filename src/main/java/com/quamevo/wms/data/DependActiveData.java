/*
 * Plain field holder for a WMS service reply, with the XMPP host and port kept as strings.
 */
package com.quamevo.wms.data;

/**
 * WMS 服务应答
 */
public class DependActiveData {
    public String code;
    public String key;
    public String message;
    public String publicized;
    public String xmppIp;
    public String xmppPort;
}
