/*
 * Serializable pair of a display name and a local file path; only the path can be read back.
 */
package com.brilarix.app.addressbook.bean;

import java.io.Serializable;

/**
 * IT 报障的附件: 名称与本地路径
 */
public class AttPath implements Serializable {
    private String name;
    private String path;

    public AttPath(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
