/*
 * Reply for the FIND_GOODS tab in loadData. data is a list of places, each with its name and a
 * list of entries giving a type, a person name and a phone number.
 */
package com.brilarix.app.addressbook.contacts.data;

import java.util.List;

/**
 * 找货热线: 按场所分组的联系人
 */
public class GroupResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String placeName;
        private List<ListBean> list;

        public String getPlaceName() {
            return placeName;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All three values are Strings, phone numbers included, so leading zeros and symbols
         * survive parsing.
         */
        public static class ListBean {
            private String type;
            private String kdEmergencyEmpname;
            private String kdTelephoneNumber;

            public String getType() {
                return type;
            }

            public String getKdEmergencyEmpname() {
                return kdEmergencyEmpname;
            }

            public String getKdTelephoneNumber() {
                return kdTelephoneNumber;
            }
        }
    }
}
