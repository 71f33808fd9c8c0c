/*
 * Holds the token and serial number from the token reply. startAlipayApp inserts both, unencoded,
 * into the Alipay page parameter.
 */
package com.brilarix.app.addressbook.ali.invoice;

import java.io.Serializable;

public class TokenResponse implements Serializable {
    private String isvToken;
    private String serialNo;

    public String getIsvToken() {
        return isvToken;
    }

    public void setIsvToken(String isvToken) {
        this.isvToken = isvToken;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
