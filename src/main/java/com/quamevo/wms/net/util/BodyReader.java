/*
 * Reads an input stream to its end and returns it as UTF-8 text, decrypting it with TextCipher
 * when a key is set.
 */
package com.quamevo.wms.net.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取应答体
 */
public class BodyReader {
    private final String key;
    private final InputStream in;

    /**
     * Package-private, so readers are made through StreamFactory.createReader.
     */
    BodyReader(String key, InputStream in) {
        this.key = key;
        this.in = in;
    }

    public String readBody() throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buffer.write(b, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        TextCipher cipher = new TextCipher();
        // A null or empty key means the body is plain text; otherwise the key is used as a seed
        // for createKey, and a body that fails to decrypt comes back as an empty string.
        return key == null || key.isEmpty() ? text : cipher.decrypt(text, cipher.createKey(key));
    }

    public void close() throws IOException {
        in.close();
    }
}
