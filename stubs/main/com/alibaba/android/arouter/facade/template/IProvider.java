// Stands in for ARouter's service interface (alibaba ARouter): a routed service, set up once with init.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
