/*
 * Computes an MD5 digest and writes it as lower-case hex, two digits per byte, giving 32
 * characters. stringToMD5 hashes the string's UTF-8 bytes.
 */
package com.rendavio.zuoyeshifen.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，小写十六进制
 */
public class Md5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, which prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String stringToMD5(String str) {
        return getMessageDigest(str.getBytes(StandardCharsets.UTF_8));
    }
}
