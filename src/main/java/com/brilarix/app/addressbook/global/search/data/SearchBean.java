/*
 * One group of global search results, held as plain data with getters. showType says which of the
 * four lists carries the rows, and title is the group's heading. The group is Serializable and its
 * lists hold the nested row types, so each row type is Serializable too; otherwise writing a group
 * with filled lists would throw NotSerializableException. Only the consult row has a setter, for
 * its read count, so every other value can only be read once the object exists.
 */
package com.brilarix.app.addressbook.global.search.data;

import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 全局搜索的一个分组：showType 为 contacts/consults/workflows/apps，对应列表有值
 */
public class SearchBean implements Serializable {
    private String title;
    /**
     * Callers should branch on this string, not on which list is non-null; every getter returns
     * the stored list as is, which may be null.
     */
    private String showType;
    private List<Contacts> contacts;
    private List<Consults> consults;
    private List<Workflows> workflows;
    /**
     * App hits reuse the app-info type from the web-apps response instead of a search-specific
     * class.
     */
    private List<ItemH5AppResponse.AppInfo> apps;

    public String getTitle() {
        return title;
    }

    public String getShowType() {
        return showType;
    }

    public List<Contacts> getContacts() {
        return contacts;
    }

    public List<Consults> getConsults() {
        return consults;
    }

    public List<Workflows> getWorkflows() {
        return workflows;
    }

    public List<ItemH5AppResponse.AppInfo> getApps() {
        return apps;
    }

    /**
     * One employee hit; every field, the phone included, is kept as a string.
     */
    public static class Contacts implements Serializable {
        private String empname;
        private String headPhoto;
        private String empcode;
        private String deptName;
        private String deptCode;
        private String contactPhone;

        public String getEmpname() {
            return empname;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getEmpcode() {
            return empcode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getContactPhone() {
            return contactPhone;
        }
    }

    /**
     * One article hit; readNum and publishtime stay as the server's strings, so any counting or
     * date parsing is left to the caller.
     */
    public static class Consults implements Serializable {
        private String article_id;
        private String title;
        private String createdept;
        private String readNum;
        private String publishtime;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatedept() {
            return createdept;
        }

        public String getReadNum() {
            return readNum;
        }

        /**
         * The only mutator in the group, so a shown read count can be replaced after the row was
         * built.
         */
        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public String getPublishtime() {
            return publishtime;
        }
    }

    /**
     * A workflow hit is only a title and a text body.
     */
    public static class Workflows implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
