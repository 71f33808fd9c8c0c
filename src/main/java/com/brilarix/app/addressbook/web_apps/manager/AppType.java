/*
 * Lists the three app kinds with the type strings used in app data, and looks a kind up from such
 * a string; openApp treats a failed lookup as Remote.
 */
package com.brilarix.app.addressbook.web_apps.manager;

/**
 * 描述：应用类型
 */

public enum AppType {

    LOCAL("H5"),        // 本地应用
    REMOTE("Remote"),   // 远程应用
    NATIVE("Native");   // 原生应用

    AppType(String type) {
        this.type = type;
    }

    /**
     * 类型
     */
    private String type;

    /**
     * 获取类型
     *
     * @return 应用类型
     */
    public String getType() {
        return type;
    }

    /**
     * 根据类型字符串获取枚举对象
     *
     * @param type 类型字符串
     * @return 应用类型枚举
     */
    public static AppType getType(String type) {
        // Lookup is exact and case-sensitive: "h5" or an empty string gives null, while "H5" gives
        // LOCAL.
        if (type == null || type.isEmpty()) {
            return null;
        }

        try {
            for (AppType t : AppType.values()) {
                if (t.type.equals(type)) {
                    return t;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

}
