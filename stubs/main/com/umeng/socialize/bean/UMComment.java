// Stands in for the Umeng Social SDK comment bean.
package com.umeng.socialize.bean;

public class UMComment {
}
