// Stands in for the WeCom (lib_wwapi) media message: title, description and thumbnail.
package com.tencent.wework.api.model;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public abstract class WWMediaMessage extends BaseMessage {
    public String title;
    public String description;
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wwobject_title", title);
        bundle.putString("_wwobject_description", description);
        bundle.putByteArray("_wwobject_thumbdata", thumbData);
    }
}
