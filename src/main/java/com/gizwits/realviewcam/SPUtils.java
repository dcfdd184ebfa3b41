/*
 * Static key-value store over two SharedPreferences files, "user" and "download_task". Each public
 * method first points the shared static sharedPreferences field at its file and then calls the
 * common setValue or getValue. Because they share one field, the file is chosen and then used in
 * that order on each call. init must store a context before any read or write. Values of type
 * Boolean, String, Integer, Float and Long are stored, while other types reach commit with nothing
 * put.
 */
package com.gizwits.realviewcam;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    static SharedPreferences sharedPreferences;
    static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Without a context it returns early and leaves sharedPreferences as it was.
     */
    private static void setSharedPreferences() {
        if (mContext == null) {
            return;
        }
        sharedPreferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static void setDownloadSharePreferences() {
        sharedPreferences = mContext.getSharedPreferences("download_task", Context.MODE_PRIVATE);
    }

    public static void setUserValue(String key, Object value) {
        setSharedPreferences();
        setValue(key, value);
    }

    public static void setDownloadValue(String key, Object value) {
        setDownloadSharePreferences();
        setValue(key, value);
    }

    public static <T> T getUserValue(String key, Class<T> cls) {
        setSharedPreferences();
        return getValue(key, cls, null);
    }

    public static <T> T getDownloadValue(String key, Class<T> cls) {
        setDownloadSharePreferences();
        return getValue(key, cls, null);
    }

    public static <T> T getUserValueWithDefult(String key, Class<T> cls, Object defaultValue) {
        setSharedPreferences();
        return getValue(key, cls, defaultValue);
    }

    public static <T> T getDownloadValueWithDefult(String key, Class<T> cls, Object defaultValue) {
        setDownloadSharePreferences();
        return getValue(key, cls, defaultValue);
    }

    /**
     * Picks the typed put from the value's runtime class; commit writes to disk synchronously
     * before returning.
     */
    private static void setValue(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        }
        editor.commit();
    }

    /**
     * Picks the getter from the requested class. A null default becomes "", 0, false, 0L or 0.0f;
     * for example, getUserValue on a missing Integer key returns 0. A non-null default must match
     * cls, or its cast throws ClassCastException. Any other class returns null.
     */
    private static <T> T getValue(String key, Class<T> cls, Object defaultValue) {
        Object value = null;
        if (cls == String.class) {
            value = sharedPreferences.getString(key, defaultValue == null ? "" : (String) defaultValue);
        } else if (cls == Integer.class) {
            value = sharedPreferences.getInt(key, defaultValue == null ? 0 : (int) defaultValue);
        } else if (cls == Boolean.class) {
            value = sharedPreferences.getBoolean(key, defaultValue == null ? false : (boolean) defaultValue);
        } else if (cls == Long.class) {
            value = sharedPreferences.getLong(key, defaultValue == null ? 0L : (long) defaultValue);
        } else if (cls == Float.class) {
            value = sharedPreferences.getFloat(key, defaultValue == null ? 0.0f : (float) defaultValue);
        }
        // Unchecked cast, which matches the requested class only because each branch reads the
        // type that cls names.
        return (T) value;
    }

}
