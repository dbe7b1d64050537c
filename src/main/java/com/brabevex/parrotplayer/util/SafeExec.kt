/*
 * Runs a block and reports any Exception to Firebase Crashlytics instead of letting it propagate
 * to the caller.
 */
package com.brabevex.parrotplayer.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (ex: Exception) {
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
}
