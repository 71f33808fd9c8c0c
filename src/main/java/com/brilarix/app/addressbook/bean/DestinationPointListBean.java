/*
 * Extends BaseBean typed with itself and adds a list of position records plus a timestamp.
 * Position carries the same fields as the single position in DestinationPointBean.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.List;

public class DestinationPointListBean extends BaseBean<DestinationPointListBean> {

    public List<Position> position;

    public long timeStamp;

    /**
     * Position is an inner class, so a DestinationPointListBean instance is needed to create one.
     */
    public class Position implements Serializable {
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
