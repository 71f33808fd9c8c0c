// Stands in for the Umeng Social SDK user-center request (obfuscated b0).
package com.umeng.socialize.bean;

public class b0 {
}
