package com.brabevex.parrotplayer.debug

import io.reactivex.functions.Consumer

/**
 * Falls back to a fixed message when the throwable has no localized message.
 */
internal object AppVersionErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val message = it.localizedMessage
            ?: "Failed to load appVersionInfo"
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
    }
}
