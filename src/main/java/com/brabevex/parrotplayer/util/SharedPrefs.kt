/*
 * Single-value write helpers for SharedPreferences, where each call opens its own editor, so
 * several puts become separate edits.
 */
package com.brabevex.parrotplayer.util

import android.content.SharedPreferences

fun SharedPreferences.clear() {
    edit().clear().apply()
}

fun SharedPreferences.put(key: String, value: Int) {
    edit().putInt(key, value).apply()
}

fun SharedPreferences.put(key: String, value: String) {
    edit().putString(key, value).apply()
}

fun SharedPreferences.put(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

/**
 * Unlike put, this commits synchronously and returns whether the write reached storage.
 */
fun SharedPreferences.putSync(key: String, value: String): Boolean {
    return edit().putString(key, value).commit()
}
