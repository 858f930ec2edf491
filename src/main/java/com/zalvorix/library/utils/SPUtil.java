package com.zalvorix.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvorix.library.base.BaseApplication;

/**
 * SharedPreferences 存取. A String never stored reads as "", an int as 0 and a long as -1.
 */
public class SPUtil {

    private static final String NAME = "config";

    private static SharedPreferences getSP() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores by the value's runtime type: Integer as int, Long as long, a String as String.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSP().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static String getString(String key) {
        return getSP().getString(key, "");
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public static long getLong(String key) {
        return getSP().getLong(key, -1L);
    }
}
