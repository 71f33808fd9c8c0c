/*
 * Encodes bytes as Base64 on a single line, without the line breaks that the default flag adds.
 */
package com.quamevo.wms.net.util;

import android.util.Base64;

/**
 * Base64 编码
 */
public class Base64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
