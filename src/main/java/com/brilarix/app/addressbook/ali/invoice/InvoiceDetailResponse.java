/*
 * Plain serializable holder for one Detail with code and msg strings; every value is null until
 * its setter runs.
 */
package com.brilarix.app.addressbook.ali.invoice;

import java.io.Serializable;

/**
 * 回传给 H5 的发票结果（错误时 detail 带 code 与 msg）
 */
public class InvoiceDetailResponse implements Serializable {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * Static nested, so it can be built and serialized without an outer instance.
     */
    public static class Detail implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
