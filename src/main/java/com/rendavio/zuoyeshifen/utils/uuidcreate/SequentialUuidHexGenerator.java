/*
 * Builds 32 hex digits from the low 48 bits of the clock, a 16-bit counter and a random node drawn
 * once when the class loads, then splits them 8-4-4-4-12 with the separator.
 */
package com.rendavio.zuoyeshifen.utils.uuidcreate;

import java.security.SecureRandom;

/**
 * 按时间排序的32位十六进制唯一标识：时间(12位) 计数(4位) 本机随机数(16位)，
 * 分为 8-4-4-4-12 五组，用分隔符连接。先生成的标识排在前面。
 */
public class SequentialUuidHexGenerator {
    private static final String NODE = String.format("%016x", new SecureRandom().nextLong());
    private static short counter = 0;

    public static String generate(String separator) {
        long time = System.currentTimeMillis();
        int count;
        synchronized (SequentialUuidHexGenerator.class) {
            // The counter is a short, and the mask keeps it in 0 to 65535 after it wraps to
            // negative values, so -1 becomes ffff.
            count = counter++ & 0xffff;
        }
        String hex = String.format("%012x%04x", time & 0xffffffffffffL, count) + NODE;
        return hex.substring(0, 8) + separator + hex.substring(8, 12) + separator + hex.substring(12, 16)
                + separator + hex.substring(16, 20) + separator + hex.substring(20);
    }
}
