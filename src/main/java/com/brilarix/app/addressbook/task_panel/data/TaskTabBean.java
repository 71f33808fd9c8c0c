/*
 * A serializable holder for one task tab, with a type code, display name, count and sort order,
 * each behind a plain getter and setter. TaskModel sorts tabs by orderNum in ascending order.
 */
package com.brilarix.app.addressbook.task_panel.data;

import java.io.Serializable;

/**
 * 任务面板页签: 类型、名称、数量、排序
 */
public class TaskTabBean implements Serializable {
    private String type;
    private String typeName;
    private int count;
    /**
     * Ascending sort key; an unset value reads as 0.
     */
    private int orderNum;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
