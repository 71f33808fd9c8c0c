/*
 * Global voice input switch, held in a mutable static string that is "1" by default.
 */
package com.brilarix.app.addressbook.util;

/**
 * 语音输入开关: "0" 关闭
 */
public class VoiceConfig {
    public static String voiceSwitch = "1";
}
