/*
 * Holds one app's detail record with public fields for name, text, counts and score.
 */
package com.brilarix.app.addressbook.bean;

public class AppListDetailData {
    public int id;

    public String appPhoto;

    public String appName;

    public String appIntroduce;

    public int downloadCount;

    public double totalScope;

    public int commentCount;

    public String newFeature;

    public int appstoreId;

    public String detailMessage;
}
