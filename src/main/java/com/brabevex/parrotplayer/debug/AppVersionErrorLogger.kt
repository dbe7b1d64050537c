package com.brabevex.parrotplayer.debug

import f.b.c0.c_2

/**
 * Falls back to a fixed message when the throwable has no localized message.
 */
internal object AppVersionErrorLogger : c_2<Throwable> {
    override fun d(it: Throwable) {
        val message = it.localizedMessage
            ?: "Failed to load appVersionInfo"
        com.google.firebase.crashlytics.c_2.a().c(message)
    }
}
