/*
 * Static wrapper around a single SharedPreferences file. One of the init methods has to run before
 * any put or get call, because sp stays null until then. Booleans are stored under their plain
 * keys. String keys are replaced by Md5.getMessageDigest of their bytes, and values are stored as
 * Base64.encode of their UTF-8 bytes; getString reverses that encoding.
 */
package com.rendavio.zuoyeshifen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class PreferenceUtils {
    private final static String NAME = "PreferenceUtils";

    /**
     * Shared by all callers; each init call replaces it, so the most recent init decides which
     * file every later call uses.
     */
    private static SharedPreferences sp;

    private static Context mContext;

    public static void init(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String Name) {
        sp = context.getSharedPreferences(Name, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String tag, boolean value) {
        // commit() writes synchronously on the calling thread.
        sp.edit().putBoolean(tag, value).commit();
    }

    public static boolean getBoolean(String tag, boolean defaultValue) {
        boolean aBoolean = sp.getBoolean(tag, defaultValue);
        return aBoolean;
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        try {
            // The key's bytes come from the platform default charset while the value is encoded as
            // UTF-8. A null key or value throws here, before anything is written.
            editor.putString(Md5.getMessageDigest(key.getBytes()), Base64.encode(value.getBytes("utf8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returns whether commit succeeded; if encoding failed, the commit carries no new entry.
        return editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        String value = sp.getString(Md5.getMessageDigest(key.getBytes()),
                "");
        // A missing entry and a stored empty string are treated the same way: both return
        // defaultValue.
        if (TextUtils.isEmpty(value))
            return defaultValue;
        String ret;
        try {
            ret = new String(Base64.decode(value), "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If decoding fails because of the charset, the caller gets defaultValue instead of an
            // exception.
            ret = defaultValue;
        }
        return ret;
    }
}
