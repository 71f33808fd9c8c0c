/*
 * Serializable record of one collected item: page id, title, category, outline and collect time,
 * as public fields that also have getters and setters. Four constructors fill different subsets of
 * the fields. outline and collecttime start as empty strings, so a constructor that skips them
 * leaves "" rather than null, while pageId, title and category stay null unless passed in.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 *我的收藏数据
 */
 public class MyCollectionBean implements Serializable{
        private static final long serialVersionUID = 1L;
        //没有摘要的时候是空
        public  String outline="";
        //时间字符串
        public String collecttime="";
        public String pageId;
        public  String  title;
        public  String category;
        /**
         * Leaves every field at its default: "" for outline and collecttime, null for the rest.
         */
        public MyCollectionBean()
        {
            super();
        }
        public String getCategory() {
            return category;
        }
        public String getCollecttime() {
            return collecttime;
        }
        public String getOutline() {
            return outline;
        }
        public String getPageId() {
            return pageId;
        }
        public String getTitle() {
            return title;
        }
        public void setCategory(String category) {
            this.category = category;
        }
        public void setCollecttime(String collecttime) {
            this.collecttime = collecttime;
        }
        public void setOutline(String outline) {
            this.outline = outline;
        }
        public void setPageId(String pageId) {
            this.pageId = pageId;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * The only constructor that sets all five fields; passing null for outline or collecttime
         * replaces the "" default with null.
         */
        public MyCollectionBean(String pageId,String title, String outline,String collecttime,String category) {
            super();
            this.pageId=pageId;
            this.title = title;
            this.outline = outline;
            this.collecttime = collecttime;
            this.category = category;
        }
        /**
         * Skips outline, which keeps its "" default.
         */
        public MyCollectionBean(String pageId,String title,String collecttime,String category) {
            super();
            this.pageId=pageId;
            this.title = title;
            this.collecttime = collecttime;
            this.category = category;
        }
        /**
         * Skips outline and collecttime, which both keep their "" default.
         */
        public MyCollectionBean(String pageId,String title,String category) {
            super();
            this.pageId=pageId;
            this.title = title;
            this.category = category;
        }
       
}
