/*
 * Static wrapper around one SharedPreferences instance taken from ConfigPrefsHolder. Its typed
 * getters read the preferences directly, while its put methods only stage values on a single
 * shared editor. Nothing is written until commit() runs, which writes every pending change from
 * any caller at once and returns whether the write succeeded.
 */
package app.util;

import android.content.SharedPreferences;

/**
 * 管理存储共享参数的辅助工具类
 */
public class PrefsStore {

    static ConfigPrefsHolder prefsSource = ConfigPrefsHolder.getInstance();
    static SharedPreferences prefs = prefsSource.getPrefs();
    /**
     * Static fields are initialized in declaration order when the class loads, so prefs exists
     * before edit() is called on it.
     */
    static SharedPreferences.Editor editor = prefs.edit();

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public static boolean commit() {
        return editor.commit();
    }
}
