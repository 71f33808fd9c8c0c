/*
 * Holds the client version string as a mutable static field that starts at "1.0".
 */
package com.quamevo.wms.config;

/**
 * WMS 客户端配置
 */
public class AppConfig {
    public static String appVersion = "1.0";
}
