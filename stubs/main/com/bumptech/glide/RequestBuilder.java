// Stand-in for Glide's RequestBuilder: shows the model at once when it is local, the placeholder when it is a web address, the error image when it can't be read.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class RequestBuilder {
    private final Object model;
    private int placeholderId;
    private int errorId;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /**
     * These three transformations do nothing here, whereas Glide would fit or crop the image.
     */
    public RequestBuilder fitCenter() {
        return this;
    }

    public RequestBuilder centerCrop() {
        return this;
    }

    public RequestBuilder circleCrop() {
        return this;
    }

    /**
     * Decodes synchronously on the calling thread at full size, and a web address shows only the
     * placeholder, whereas Glide loads off the main thread and fetches web images.
     */
    public ImageView into(ImageView view) {
        if (model instanceof Integer && (Integer) model != 0) {
            view.setImageResource((Integer) model);
        } else if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
        } else if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
        } else if (model instanceof Uri && !isWeb(model.toString())) {
            view.setImageURI((Uri) model);
        } else if (model instanceof File || (model instanceof String && !isWeb((String) model) && !((String) model).isEmpty())) {
            String path = model instanceof File ? ((File) model).getPath() : ((String) model).replaceFirst("^file://", "");
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                showFallback(view, errorId != 0 ? errorId : placeholderId);
            }
        } else if (model != null && isWeb(model.toString())) {
            showFallback(view, placeholderId);
        } else {
            showFallback(view, errorId != 0 ? errorId : placeholderId);
        }
        return view;
    }

    private static boolean isWeb(String s) {
        return s.startsWith("http://") || s.startsWith("https://");
    }

    private static void showFallback(ImageView view, int resourceId) {
        if (resourceId != 0) {
            view.setImageResource(resourceId);
        } else {
            view.setImageDrawable(null);
        }
    }
}
