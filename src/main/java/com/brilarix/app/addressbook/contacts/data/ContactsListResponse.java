/*
 * Reply of the contacts list endpoint for the organisation tab, which loadData parses whole into
 * this class. DataBean under data holds sub-organisations, employees and the parent organisation
 * chain. Gson fills the private fields, and there are no setters.
 */
package com.brilarix.app.addressbook.contacts.data;

import java.util.List;

/**
 * 企业通讯录: 下级部门、本部门人员、上级组织
 */
public class ContactsListResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Gson fills these three lists from the data object. A key missing from the reply leaves its
     * list null, not empty.
     */
    public static class DataBean {
        private List<OrgsBean> orgs;
        private List<EmployeeBean> emps;
        private List<OrgBean> parentOrgs;

        public List<OrgsBean> getOrgs() {
            return orgs;
        }

        public List<EmployeeBean> getEmps() {
            return emps;
        }

        public List<OrgBean> getParentOrgs() {
            return parentOrgs;
        }

        public static class OrgsBean {
            private String orgName;
            private String deptStandCount;
            /**
             * Gson maps fields by exact name, so these two are read from the lower-case keys
             * empname and jobname. deptStandCount is likewise kept as text rather than a number.
             */
            private String empname;
            private String jobname;
            private String orgLevel;
            private String orgId;

            public String getOrgName() {
                return orgName;
            }

            public String getDeptStandCount() {
                return deptStandCount;
            }

            public String getEmpname() {
                return empname;
            }

            public String getJobname() {
                return jobname;
            }

            public String getOrgLevel() {
                return orgLevel;
            }

            public String getOrgId() {
                return orgId;
            }
        }
    }
}
