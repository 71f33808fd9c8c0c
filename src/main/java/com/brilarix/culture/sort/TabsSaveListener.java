package com.brilarix.culture.sort;

import com.brilarix.culture.data.TabMenuBean;

import java.util.List;

/**
 * Tabs保存事件监听
 */
public interface TabsSaveListener {
    /**
     * tabs保存时进行回调
     *
     * @param outList 保存的列表
     */
    void onTabsSaved(List<TabMenuBean> outList);
}
