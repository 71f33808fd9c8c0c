/*
 * Holds a single URL string for an app detail photo.
 */
package com.brilarix.app.addressbook.bean;

public class AppDetailPhotoBean {
    public String url;
}
