package com.quamevo.wms;

import android.content.Context;

/**
 * 网络类型 (wifi/4G/...), 拼在应用链接的 network 参数
 */
public class NetworkType {
    public static String get(Context context) {
        return NetworkHelper.getNetworkType(context);
    }
}
