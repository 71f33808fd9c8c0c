// Stands in for the Umeng Social SDK multi-status result (obfuscated e): a status code, f() returns it.
package com.umeng.socialize.bean;

public class e_2 {
    private final int code;

    public e_2(int code) {
        this.code = code;
    }

    public int f() {
        return code;
    }
}
