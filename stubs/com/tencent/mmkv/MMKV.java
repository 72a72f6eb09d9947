// Stand-in for com.tencent.mmkv:mmkv, whose native library the JVM cannot load: a key-value store over
// SharedPreferences. A value read as another type than it was kept gives the default.
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private final SharedPreferences prefs;

    private MMKV(String id) {
        prefs = ActivityThread.currentApplication().getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the library, whose defaultMMKV and mmkvWithID throw IllegalStateException until
     * MMKV.initialize has run, this stub needs no initialization and opens the current
     * application's preferences directly.
     */
    public static MMKV defaultMMKV() {
        return new MMKV("default");
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(id);
    }

    public boolean encode(String key, String value) {
        return prefs.edit().remove(key).putString(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().remove(key).putLong(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().remove(key).putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().remove(key).putBoolean(key, value).commit();
    }

    public String decodeString(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long || value instanceof Integer ? ((Number) value).longValue() : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
