// Stands in for the Umeng Social SDK request parameters (obfuscated a): i sets the device id sent with requests.
package com.umeng.socialize.net.utils;

public class a {
    static String deviceId;

    public static void i(String id) {
        deviceId = id;
    }
}
