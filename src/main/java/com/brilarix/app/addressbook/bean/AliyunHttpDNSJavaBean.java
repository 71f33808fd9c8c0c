/*
 * Holds a host name with its resolved IP list and TTL values.
 */
package com.brilarix.app.addressbook.bean;

import java.util.List;

/**
 * 阿里云DNS
 *
 */
public class AliyunHttpDNSJavaBean {
    public List<String> ips;
    public String host;
    public int ttl;
    public int origin_ttl;
}
