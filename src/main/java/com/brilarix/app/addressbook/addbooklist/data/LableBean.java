/*
 * Holds one label text with a click flag; both start from the constructor and can be changed
 * later, and the object is Serializable so it can be written out whole.
 */
package com.brilarix.app.addressbook.addbooklist.data;

import java.io.Serializable;

public class LableBean implements Serializable {
    private String content;
    private boolean click;

    public LableBean(String content, boolean click) {
        this.content = content;
        this.click = click;
    }

    public String getContent() {
        return content;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
