package com.quamevo.wms;

import android.content.Context;

/**
 * 网络类型 (wifi/4G/...), 拼在应用链接的 network 参数
 */
public class b {
    public static String h(Context context) {
        return NetworkHelper.getNetworkType(context);
    }
}
