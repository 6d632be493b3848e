/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding and returns single-line Base64. The
 * key and IV are constants, so equal input always produces equal output.
 */
package com.fennono.mobile.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 设备注册请求体的 AES 加密 (CBC, PKCS5Padding), 结果为 Base64
 */
public class AESOperator {
    private static final String KEY = "fennono-mobile-k";
    private static final String IV = "fennono-mobile-v";
    private static AESOperator instance;

    private AESOperator() {
    }

    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Each of the two strings is 16 ASCII characters. That gives a 16-byte AES-128 key and a
        // 16-byte IV.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(Charset.forName("UTF-8")), "AES"),
                new IvParameterSpec(IV.getBytes(Charset.forName("UTF-8"))));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
    }
}
