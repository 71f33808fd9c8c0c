/*
 * Reply for the FIRM_HOT_LINE tab in loadData. Each data entry carries an icon, a phone number and
 * a name, all as Strings filled by Gson.
 */
package com.brilarix.app.addressbook.contacts.data;

import java.util.List;

/**
 * 企业热线
 */
public class HotLineResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String phone;
        private String name;

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }
    }
}
