/*
 * Encrypts request parameters with AES/ECB/PKCS5Padding and returns Base64 without line breaks.
 * The passphrase is hashed with SHA-256 and cut to 16 bytes, so a passphrase of any length gives a
 * 128-bit AES key.
 */
package com.brilarix.app.addressbook.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密 (AES, 密钥取给定口令的 SHA-256 前 16 字节)
 */
public class CipherUtils {
    /** 登录时加密账号密码所用的口令 */
    public static final String KEY = "CHANGEME";

    public static String encrypt(String text) {
        return encrypt(text, KEY);
    }

    public static String encrypt(String text, String key) {
        // Null text returns an empty string instead of ciphertext.
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Copying the first 16 of the 32 digest bytes selects AES-128.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
