/*
 * Field holder for a package update reply: status, package id, download URL and a JSON command
 * list.
 */
package com.quamevo.wms.data;

import org.json.JSONArray;

/**
 * 资源包更新检查结果
 */
public class JudgeUpdataData {
    public String code;
    public String key;
    public String message;
    public String packageId;
    public String url;
    public JSONArray cmdList;
}
