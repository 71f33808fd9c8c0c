/*
 * Holds the company arrival time string, read through one getter.
 */
package com.brilarix.app.addressbook.web_apps.data;

/**
 * 邦time: 到公司的时间
 */
public class BangTimeResponse {
    private String comeCompanyTime;

    public String getComeCompanyTime() {
        return comeCompanyTime;
    }
}
