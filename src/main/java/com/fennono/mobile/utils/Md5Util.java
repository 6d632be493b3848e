/*
 * Hashes the UTF-8 bytes of a string with MD5 and turns the 16-byte digest into hex text.
 */
package com.fennono.mobile.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 摘要, 32 位小写十六进制
 */
public class Md5Util {

    public static String md5Hex(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff avoids sign extension, so every byte prints as exactly two digits
            // and the result has 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
