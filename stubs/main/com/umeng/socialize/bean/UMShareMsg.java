// Stands in for the Umeng Social SDK share message (d = target of the post).
package com.umeng.socialize.bean;

public class UMShareMsg {
    public String d;
}
