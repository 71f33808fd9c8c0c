/*
 * Holds one page of app comments with page and comment totals.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;
import java.util.List;

public class AppCommentListData implements Serializable {

    public boolean flag;

    public int totalPage;

    public int commentCount;

    public List<CommentListItem> commentlist;

    /**
     * As an inner, non-static class, each item keeps a link to its enclosing list, and serializing
     * an item also serializes that list.
     */
    public class CommentListItem implements Serializable {

        public int commentId;

        public String empCode;

        public int appId;

        public String content;

        public int score;

        public String createTime;

        public String replyEmpCode;

        public String replyContent;

        public String status;
    }
}
