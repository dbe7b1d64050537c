/*
 * Context helpers that open an email composer, read the current language code and check whether a
 * package is installed.
 */
package com.brabevex.parrotplayer.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import java.util.Locale

fun Context.composeEmail(addresses: Array<String>) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        type = "*/*"
        putExtra(Intent.EXTRA_EMAIL, addresses)
        data = Uri.parse("mailto:")
    }
    // Starts the activity only when some app can handle the intent, so a device with no mail app
    // does nothing instead of throwing.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

/**
 * Returns the lower-cased language of the first configured locale, for example "en" for an English
 * locale, and "ko" when the context is null.
 */
fun getLanguageCode(context: Context?): String {
    return if (context == null) {
        "ko"
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0].language.lowercase(Locale.ENGLISH)
    } else {
        // noinspection deprecation
        context.resources.configuration.locale.language.lowercase(Locale.ENGLISH)
    }
}

/**
 * Scans the installed package list one entry at a time and returns on the first exact name match.
 */
fun Context.isInstalledApp(packageName: String): Boolean {
    val packageManager = packageManager
    val packages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
    for (installed in packages) {
        if (installed.packageName == packageName) {
            return true
        }
    }
    return false
}
