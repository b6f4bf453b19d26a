/*
 * Accepts only non-null user ids of 2 to 20 ASCII letters or digits.
 */
package com.rendavio.zuoyeshifen.utils;

/**
 * 输入校验
 */
public class RegexUtil {

    /**
     * 用户名为2-20位字母或数字
     */
    public static boolean checkUserId(String userId) {
        return userId != null && userId.matches("[A-Za-z0-9]{2,20}");
    }
}
