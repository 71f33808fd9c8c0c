// Stands in for the Umeng Social SDK share type (how the share was started).
package com.umeng.socialize.bean;

public enum ShareType {
    NORMAL, SHAKE
}
