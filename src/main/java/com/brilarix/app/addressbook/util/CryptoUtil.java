/*
 * Encrypts and decrypts saved credentials with AES/ECB/PKCS5Padding under one fixed key held in
 * the class. Ciphertext travels as Base64 without wrapping, and decrypt reverses encrypt with the
 * same key, mode, flag and charset.
 */
package com.brilarix.app.addressbook.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存账号密码时的加解密 (AES, Base64)
 */
public class CryptoUtil {
    private static final byte[] KEY = "brilarix.address".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) {
        // Null or empty input returns an empty string, so empty plaintext is never encrypted.
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Errors are swallowed and return an empty string.
            return "";
        }
    }

    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Bad Base64 or a wrong ciphertext throws in decode or in the padding check and ends
            // in the catch, which returns an empty string.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
