/*
 * Mirrors a response holding a count, an error code and message, and a data part. The data part
 * has a timestamp and one position record of coordinates, organization, device and address fields.
 */
package com.brilarix.app.addressbook.bean;

public class DestinationPointBean {

    public int count;

    public Data data;

    public int errorCode;

    public String errorMessage;

    /**
     * Data and Position are inner, not static, classes, so creating an instance of either needs an
     * enclosing instance.
     */
    public class Data {
        public Position position;

        public long timeStamp;

        public class Position {
            public String appVersion;

            public String createTime;

            public int id;

            public int isEnable;

            public String latitude;

            public String longitude;

            public String managerId;

            public int orgId;

            public String orgName;

            public String osType;

            public String osVersion;

            public int parentOrgId;

            public String phoneModel;

            public String radius;

            public String salesDepartAddr;

            public String updateTime;

            public int verifyStatus;
        }
    }
}
