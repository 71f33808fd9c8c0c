// Stands in for the WeCom (lib_wwapi) link message.
package com.tencent.wework.api.model;

import android.os.Bundle;

public class WWMediaLink extends WWMediaMessage {
    public String webpageUrl;

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wwwebpageobject_webpageUrl", webpageUrl);
    }
}
