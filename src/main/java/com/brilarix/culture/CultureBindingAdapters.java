/*
 * Static binding methods that pass bound values straight to the culture widgets: an item, an image
 * list, and a read flag.
 */
package com.brilarix.culture;

import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.widget.ColorTextView;
import com.brilarix.culture.widget.GridVideoView;
import com.brilarix.culture.widget.PicView;

import java.util.List;

/**
 * 文化广场自定义控件的绑定方法
 */
public class CultureBindingAdapters {

    public static void setItem(GridVideoView view, ItemResponse item) {
        view.setItem(item);
    }

    public static void setImages(PicView view, List<String> images) {
        view.setImages(images);
    }

    /**
     * hasRead 为 "1" 表示已读
     */
    public static void setHasRead(ColorTextView view, String hasRead) {
        // null or any other string sets unread, with no null check needed.
        view.setRead("1".equals(hasRead));
    }
}
