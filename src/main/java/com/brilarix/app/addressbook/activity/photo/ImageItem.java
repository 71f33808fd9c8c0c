package com.brilarix.app.addressbook.activity.photo;

/**
 * 相册中的一张图片
 */
public class ImageItem {
}
