// Stands in for the MobTech ShareSDK WeCom platform: hands a web-page share to the WeCom SDK stand-in.
package cn.sharesdk.wework;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;

public class Wework extends Platform {
    public static final String NAME = "Wework";

    public Wework(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void share(ShareParams params) {
        WWMediaLink link = new WWMediaLink();
        link.title = params.getTitle();
        link.webpageUrl = params.getUrl();
        link.setThumbImage(params.getImageData());
        link.appPkg = context.getPackageName();
        WWAPIFactory.createWWAPI(context).sendMessage(link);
    }
}
