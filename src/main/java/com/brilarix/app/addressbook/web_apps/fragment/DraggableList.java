package com.brilarix.app.addressbook.web_apps.fragment;

import java.util.ArrayList;
import java.util.LinkedList;

/**可拖动排序的列表模型<br>
 *
 * @param <T> 元素类型
 */
abstract class DraggableList<T>{

    /** 获取当前列表中的元素个数<br>*/
    abstract int getCount();

    /** 获取当前model中的所有数据<br>*/
    abstract LinkedList<T> getItems();

    /** 获取指定位置的元素<br>*/
    abstract T getItem(int position);

    /** 移动指定位置的元素<br>
     *
     * @param oldPosition
     * @param newPosition
     */
    abstract void moveItem(int oldPosition, int newPosition);

    /** 取出指定位置的元素，作为正在拖动的元素暂存<br>
     *
     * @param index
     */
    public abstract void detachItem(int index);

    /** 去掉指定元素<br>
     *
     * @param item
     */
    abstract void removeItem(T item);

    /**设置整个list<br>
     *
     * @param newItems
     */
    abstract void setItems(ArrayList<T> newItems);

    /**将position1位置上的元素和position2位置进行交换<br>
     *
     * @param position1
     * @param position2
     */
    abstract void swapItems(int position1, int position2);

    /**将暂存的拖动元素插回当前列表，返回插入的位置，没有暂存元素时返回-1<br>
     */
    abstract int insertDetached();

    /** 添加item<br>
     *
     * @param item
     */
    abstract void addItem(T item);

}
