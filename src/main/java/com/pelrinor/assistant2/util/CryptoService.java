package com.pelrinor.assistant2.util;

/**
 * 加密/解密接口
 */
public interface CryptoService {

    /**
     * 加密
     *
     * @param key  秘钥
     * @param data 原始字符串
     * @return 加密后的字符串
     */
    String encrypt(String key, String data);

    /**
     * 解密
     *
     * @param key  秘钥
     * @param data 加密后的字符串
     * @return 解密后的原始字符串
     */
    String decrypt(String key, String data);
}
