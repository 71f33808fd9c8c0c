// Stands in for the Umeng Social SDK image media.
package com.umeng.socialize.media;

public class UMImage implements UMediaObject {
    @Override
    public boolean C() {
        return true;
    }
}
