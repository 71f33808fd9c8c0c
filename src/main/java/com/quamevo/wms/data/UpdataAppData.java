/*
 * Plain field holder for an app update reply: download URL and status code.
 */
package com.quamevo.wms.data;

/**
 * 应用更新检查结果
 */
public class UpdataAppData {
    public String url;
    public String code;
}
