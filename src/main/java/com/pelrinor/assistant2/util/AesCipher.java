/*
 * Implements CryptoService with javax.crypto AES and android.util.Base64 text. encrypt converts
 * the key string to bytes with ByteUtils.toBytes, requires exactly 16 bytes, encrypts the UTF-8
 * bytes of the data and returns them as unpadded single-line Base64. decrypt reverses those steps.
 * Both return null when key or data is null or when any cipher or encoding step throws, after
 * printing the stack trace.
 */
package com.pelrinor.assistant2.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密器
 */
public class AesCipher implements CryptoService {

    /**
     * 加密
     *
     * @param key  密钥
     * @param data 原始字符串
     * @return 加密后的字符串
     */
    @Override
    public String encrypt(String key, String data) {
        String content = null;
        if (key != null && data != null) {
            byte[] raw = ByteUtils.toBytes(key);
            // The length check sits outside the try, so a wrong-sized key reaches the caller as
            // IllegalArgumentException rather than a null result; 16 bytes selects AES-128.
            if (raw.length != 16) {
                throw new IllegalArgumentException("key length must be 16.");
            }
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
                content = Base64.encodeToString(encrypted, Base64.NO_WRAP|Base64.NO_PADDING|Base64.NO_CLOSE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * 解密
     *
     * @param key  密钥
     * @param data 加密后的字符串
     * @return 解密后的原始字符串
     */
    @Override
    public String decrypt(String key, String data) {
        String content = null;
        if (key != null && data != null) {
            byte[] raw = ByteUtils.toBytes(key);
            if (raw.length != 16) {
                // Same rule as in encrypt: the key must convert to the same 16 bytes used for
                // encryption, or doFinal fails inside the try and null is returned.
                throw new IllegalArgumentException("key length must be 16.");
            }
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            try {
                //先用base64解密
                byte[] encrypted = Base64.decode(data, Base64.NO_WRAP|Base64.NO_PADDING|Base64.NO_CLOSE);
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                byte[] original = cipher.doFinal(encrypted);
                content = new String(original, "UTF-8");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return content;
    }
}
