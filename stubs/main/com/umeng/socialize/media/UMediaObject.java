// Stands in for the Umeng Social SDK media object; C() tells whether the media can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
    boolean C();
}
