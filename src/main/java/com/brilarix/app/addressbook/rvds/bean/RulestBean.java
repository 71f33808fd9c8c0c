/*
 * Describes a department tree three typed levels deep inside the common success, message and data
 * envelope. Data holds a level and a list of top nodes; each node holds second-level nodes, and
 * each of those holds third-level nodes whose own children are untyped. Every node carries a
 * parent code, its own code, a level, a name and a selection flag that starts false. getOrgList
 * and the two upper getChild methods return a new empty LinkedList when the field is null, so
 * callers can iterate without null checks; the third level's getChild does not.
 */
package com.brilarix.app.addressbook.rvds.bean;

import java.util.LinkedList;
import java.util.List;

public class RulestBean {

    private DataBean data;
    private String message;
    private int success;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public static class DataBean {

        private int deptLevel;
        private List<OrgListBean> orgList;

        public int getDeptLevel() {
            return deptLevel;
        }

        public List<OrgListBean> getOrgList() {
            // The fallback list is created on each call and never stored. Adding to it while
            // orgList is null leaves the bean unchanged, so use setOrgList to attach items; with
            // orgList null, two calls return two distinct empty lists.
            return orgList==null?new LinkedList<OrgListBean>():orgList;
        }

        public void setDeptLevel(int deptLevel) {
            this.deptLevel = deptLevel;
        }

        public void setOrgList(List<OrgListBean> orgList) {
            this.orgList = orgList;
        }

        public static class OrgListBean {
            /**
             * Local selection state that starts false and changes only through setSelect. Each
             * level has its own flag, so selecting a node does not select its children.
             */
            private boolean isSelect=false;
            /**
             * Codes are stored as given; nothing checks that a child's parentCode equals its
             * container's deptCode.
             */
            private String parentCode;
            private String deptCode;
            private int deptLevel;
            private String deptName;
            private List<ChildBeanX> child;

            public String getParentCode() {
                return parentCode;
            }

            public String getDeptCode() {
                return deptCode;
            }

            public int getDeptLevel() {
                return deptLevel;
            }

            public String getDeptName() {
                return deptName;
            }

            public List<ChildBeanX> getChild() {
                // Same fallback as getOrgList: when child is null each call returns a fresh
                // LinkedList that is not stored.
                return child==null?new LinkedList<ChildBeanX>():child;
            }

            /**
             * The getter is isSelect and the setter setSelect, so the bean property is "select"
             * even though the field is named isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public void setDeptCode(String deptCode) {
                this.deptCode = deptCode;
            }

            public void setDeptLevel(int deptLevel) {
                this.deptLevel = deptLevel;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setChild(List<ChildBeanX> child) {
                this.child = child;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Second level of the tree, with the same fields and null-safe child getter as the
             * level above; its children are ChildBean.
             */
            public static class ChildBeanX {
                private boolean isSelect=false;
                private String parentCode;
                private String deptCode;
                private int deptLevel;
                private String deptName;
                private List<ChildBean> child;

                public String getParentCode() {
                    return parentCode;
                }

                public String getDeptCode() {
                    return deptCode;
                }

                public int getDeptLevel() {
                    return deptLevel;
                }

                public String getDeptName() {
                    return deptName;
                }

                public List<ChildBean> getChild() {
                    return child==null?new LinkedList<ChildBean>():child;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setParentCode(String parentCode) {
                    this.parentCode = parentCode;
                }

                public void setDeptCode(String deptCode) {
                    this.deptCode = deptCode;
                }

                public void setDeptLevel(int deptLevel) {
                    this.deptLevel = deptLevel;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }

                public void setChild(List<ChildBean> child) {
                    this.child = child;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                /**
                 * Third and last typed level; its children are List<?>, so elements carry no
                 * declared type here.
                 */
                public static class ChildBean {
                    private boolean isSelect=false;
                    private String parentCode;
                    private String deptCode;
                    private int deptLevel;
                    private String deptName;
                    private List<?> child;

                    public String getParentCode() {
                        return parentCode;
                    }

                    public String getDeptCode() {
                        return deptCode;
                    }

                    public int getDeptLevel() {
                        return deptLevel;
                    }

                    public String getDeptName() {
                        return deptName;
                    }

                    /**
                     * Unlike the two levels above, this returns the raw field, which may be null.
                     */
                    public List<?> getChild() {
                        return child;
                    }

                    public boolean isSelect() {
                        return isSelect;
                    }

                    public void setParentCode(String parentCode) {
                        this.parentCode = parentCode;
                    }

                    public void setDeptCode(String deptCode) {
                        this.deptCode = deptCode;
                    }

                    public void setDeptLevel(int deptLevel) {
                        this.deptLevel = deptLevel;
                    }

                    public void setDeptName(String deptName) {
                        this.deptName = deptName;
                    }

                    public void setChild(List<?> child) {
                        this.child = child;
                    }

                    public void setSelect(boolean select) {
                        isSelect = select;
                    }
                }
            }
        }
    }
}
