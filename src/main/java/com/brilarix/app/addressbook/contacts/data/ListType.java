/*
 * Each constant's getType string is sent as the type form field. DataManager also compares it with
 * TabBean.getType to choose the extra parameters and the response class.
 */
package com.brilarix.app.addressbook.contacts.data;

/**
 * 通讯录标签类型
 */
public enum ListType {
    ROUND_SALES("roundSales"),
    BRILARIX_CONTRACTS("depponContracts"),
    FIRM_HOT_LINE("firmHotLine"),
    FIND_GOODS("findGoods"),
    RECENT("recent"),
    FOCUS("focus"),
    EXTERNAL_CONTRACTS("externalContracts");

    private final String type;

    ListType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
