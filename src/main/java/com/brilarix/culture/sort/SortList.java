package com.brilarix.culture.sort;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 可重排的列表
 *
 * @param <T> 元素类型
 */
abstract class SortList<T> {

    /**
     * 尾部添加一个元素
     *
     * @param item 元素
     */
    abstract void add(T item);

    /**
     * 获取指定位置的元素
     *
     * @param pos 位置
     */
    abstract T get(int pos);

    /**
     * 列表的元素个数
     *
     * @return 元素个数
     */
    abstract int size();

    /**
     * 交换两个位置的元素
     *
     * @param oldPos 第一个位置
     * @param newPos 第二个位置
     */
    abstract void swap(int oldPos, int newPos);

    /**
     * 移动元素
     *
     * @param fromPos 源位置
     * @param toPos   目标位置，若目标位置大于源位置，则视为目标位置+1
     */
    abstract void move(int fromPos, int toPos);

    /**
     * 删除指定位置的元素
     *
     * @param pos 位置
     */
    abstract void removeAt(int pos);

    /**
     * 恢复删除操作
     *
     * @return 待恢复的元素原位置，若无待恢复元素，则返回-1
     */
    abstract int restorePending();

    /**
     * 清空后，重新添加一组元素
     *
     * @param items 新的元素
     */
    abstract void setAll(ArrayList<T> items);

    /**
     * 删除指定元素
     *
     * @param item 元素
     */
    abstract void remove(T item);

    /**
     * 获取有序的内部列表
     *
     * @return 内部列表
     */
    abstract LinkedList<T> getItems();
}
