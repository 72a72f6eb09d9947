/*
 * A delegated property stored in SettingsPrefs' shared preferences under one key. Reads pick the
 * getter from the default's type; writes pick the putter from the value's type. Each access goes
 * straight to the preferences, so no value is cached here.
 */
package com.valmelor.android.common

import app.common.util.prefs.SettingsPrefs
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's settings under [key], read with [default] when nothing is kept.
 */
class SPreference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = SettingsPrefs.getInstance().prefs()
        // The default's type picks the getter, so T should be Boolean, Int, Long or String.
        // SPreference("saveCurrentItem", false), for example, reads with getBoolean. Any other
        // default is read as a string.
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            else -> prefs.getString(key, default as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = SettingsPrefs.getInstance().prefs().edit()
        // The value's own runtime type picks the putter, so a null value goes through putString.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value as String?)
        }
        // apply() writes to disk in the background and reports no failure; a later read of the
        // same preferences already sees the new value.
        editor.apply()
    }
}
