/*
 * Reads a PEM public key from the app's assets and encrypts strings with it using RSA with PKCS#1
 * v1.5 padding. loadKey yields the bare Base64 body, which is what encryptByPublicKey expects as
 * its first argument. The ciphertext comes back as single-line Base64.
 */
package com.library.common.utils;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RSAUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 读取 assets 下的 PEM 公钥文件, 去掉 "-----BEGIN/END ...-----" 行和换行, 返回 Base64 正文
     */
    public static String loadKey(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // If the asset can't be opened or read, the exception is printed and whatever was
            // gathered so far is returned, which may be an empty string.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Blank lines and the header and footer lines are dropped, so only the Base64 body
                // lines are joined together, with no separators.
                if (line.length() == 0 || line.startsWith("-----")) {
                    continue;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * 用 X.509 格式的 Base64 公钥加密, 结果为不换行的 Base64 字符串
     */
    public static String encryptByPublicKey(String publicKey, String data) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        // The key bytes must be an X.509 SubjectPublicKeyInfo structure; any other encoding makes
        // generatePublic throw.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding takes 11 bytes of each block, so a 2048-bit key accepts at most 245 bytes
        // of UTF-8 input, and longer data makes doFinal throw.
        byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
        // NO_WRAP keeps the result on one line, with no line breaks inserted.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
