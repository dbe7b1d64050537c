/*
 * Error handler for the app-version stream. It writes the error's localized message to the
 * Crashlytics log, or a fixed fallback text when the error has no message.
 */
package com.brabevex.parrotplayer.debug

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

internal object AppVersionErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val message = error.localizedMessage
            ?: "Failed to load appVersionInfo"
        FirebaseCrashlytics.getInstance().log(message)
    }
}
