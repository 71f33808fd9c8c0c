/*
 * Decrypts a whole file with AES/ECB/PKCS5Padding and writes the plaintext to another path. The
 * key is the 16-byte MD5 digest of a passphrase, which gives AES-128.
 */
package com.brilarix.app.addressbook.util;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 文件解密: AES, 密钥为口令的 MD5
 */
public class MD5Util {
    public static void decryptFile(String src, String dst, String key) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5, "AES"));
        // The whole file is read into memory, and dst is written only after doFinal succeeds. A
        // wrong key that fails the padding check is thrown to the caller.
        Files.write(new File(dst).toPath(), cipher.doFinal(Files.readAllBytes(new File(src).toPath())));
    }
}
