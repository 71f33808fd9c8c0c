/*
 * Payload holding a list of scroll-news records, each made of public counters, texts, image paths
 * and ids stored as received, without any checks.
 */
package com.brilarix.app.addressbook.bean;

import java.util.List;

public class HomePageLunboDataBean {

    public List<ScrollNews> scrollNews;

    /**
     * Non-static inner class: creating one from outside needs an enclosing instance, as in
     * outer.new ScrollNews().
     */
    public class ScrollNews {

        public int collectionNum;
        public int readNum;
        public String content;
        public String createTime;
        public String appConImgPath;
        public String createUserName;
        public String conImgName;
        public String title;
        public String attachmentPath;
        public String createUserCode;
        public String appScrollImgPath;
        public String type;
        public int praiseNum;
        public String srcollImagPath;
        public String id;
        public String oaId;
        public String pubTimeStr;
        public String scrollImgName;
    }
}
