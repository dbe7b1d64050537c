/*
 * Holds two private SharedPreferences stores, "common" and "inappbilling", that the rest of the
 * app reads and writes through this object.
 */
package com.brabevex.parrotplayer.util

import android.content.Context
import android.content.SharedPreferences
import com.brabevex.parrotplayer.MainApplication

object AppPreferences {
    private fun openPrefs(name: String): SharedPreferences {
        return MainApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Each store is opened on first access through openPrefs, not when the object is created.
     */
    val commonPrefs by lazy { openPrefs("common") }
    val billingPrefs by lazy { openPrefs("inappbilling") }
}
