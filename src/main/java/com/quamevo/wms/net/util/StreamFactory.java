/*
 * Creates BodyWriter and BodyReader objects for a key seed and a stream, since those classes have
 * package-private constructors.
 */
package com.quamevo.wms.net.util;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * WMS 请求体的读写: 以密钥加密的文本
 */
public class StreamFactory {

    public BodyWriter createWriter(String key, OutputStream out) {
        return new BodyWriter(key, out);
    }

    public BodyReader createReader(String key, InputStream in) {
        return new BodyReader(key, in);
    }
}
