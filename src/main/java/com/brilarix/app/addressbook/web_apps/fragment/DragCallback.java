package com.brilarix.app.addressbook.web_apps.fragment;

/** 拖动接口<br> */
public interface DragCallback {
    /**拖动开始时的回调<br>*/
    void startDrag();

    /**拖动松开手指后的回调<br>*/
    void finishDrag();
}
