/*
 * Writes a request body as UTF-8 bytes, encrypting it first with TextCipher when a key is set.
 */
package com.quamevo.wms.net.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 写出请求体
 */
public class BodyWriter {
    private final String key;
    private final OutputStream out;

    BodyWriter(String key, OutputStream out) {
        this.key = key;
        this.out = out;
    }

    public void writeBody(String body) throws IOException {
        TextCipher cipher = new TextCipher();
        // A null or empty key sends the body unchanged; if encryption fails, TextCipher returns an
        // empty string and that empty body is what gets written.
        String text = key == null || key.isEmpty() ? body : cipher.encrypt(body, cipher.createKey(key));
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }
}
