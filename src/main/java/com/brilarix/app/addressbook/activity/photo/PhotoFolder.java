/*
 * Holds a named group of images with a count.
 */
package com.brilarix.app.addressbook.activity.photo;

import java.util.List;

public class PhotoFolder {
    public String folderName;
    public int count = 0;
    public List<ImageItem> images;
}
