/*
 * Holds process-wide session state in public static fields that any class reads and overwrites
 * directly; the three update flags start false, and the rest keep Java defaults until assigned.
 */
package com.rendavio.zuoyeshifen.config;

import com.rendavio.zuoyeshifen.entity.TbUser;

public class Global {
    public static String userId;//用户id
    public static TbUser tbUser;//用户
    public static String token;
    public static boolean loginState;
    public static boolean firstLogin;
    public static String lastSyncTime;
    public static boolean updateTask=false;
    public static boolean updateSort=false;
    public static boolean updateWorker=false;


    public static String registerSign="REGISTER_SIGN_PLACEHOLDER";
}
