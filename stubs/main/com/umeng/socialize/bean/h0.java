// Stands in for the Umeng Social SDK snapshot request (obfuscated h0).
package com.umeng.socialize.bean;

public class h0 {
}
