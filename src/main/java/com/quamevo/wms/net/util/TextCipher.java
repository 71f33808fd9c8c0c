/*
 * Derives an AES key from a seed string and encrypts or decrypts text carried as Base64. The
 * output of createKey is the key argument for encrypt and decrypt, so both sides must start from
 * the same seed. Any failure gives an empty string instead of an exception.
 */
package com.quamevo.wms.net.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 页面内容加解密: 由种子生成密钥, AES 解密 Base64 密文
 */
public class TextCipher {

    public String createKey(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            // Keeps the first 16 bytes of the SHA-256 digest, which makes a 128-bit AES key
            // encoded as a 24-character Base64 string.
            return Base64.encodeToString(digest, 0, 16, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public String encrypt(String text, String key) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public String decrypt(String text, String key) {
        try {
            // Reverses encrypt: Base64-decodes the text, decrypts it, and reads the bytes as
            // UTF-8.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Decodes the Base64 key string from createKey back to raw bytes for the AES key spec.
        cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"));
        return cipher;
    }
}
