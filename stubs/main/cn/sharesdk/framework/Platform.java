// Stands in for the MobTech ShareSDK platform and its share parameters.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class Platform {
    protected final Context context;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public abstract void share(ShareParams params);

    public static class ShareParams {
        private String title;
        private String url;
        private String imageUrl;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The value is kept with no getter here, so no share sees it; ShareSDK's ShareParams can
         * read it back with getImageUrl.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }
    }
}
