/*
 * Encrypts UTF-8 text with DES in ECB mode under a fixed eight-byte key and returns one line of
 * Base64; since ECB uses no IV, equal inputs always give equal output.
 */
package com.jalbetia.finance.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密（ECB/PKCS5Padding），结果为Base64文本；用于生成设备验证码
 */
public class DES {
    private static final String KEY = "jalbetia";

    public static String encrypt(String text) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
