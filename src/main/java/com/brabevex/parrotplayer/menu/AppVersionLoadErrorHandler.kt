/*
 * Logs errors from the version stream to Crashlytics, with a fixed fallback text when the error
 * has no localized message.
 */
package com.brabevex.parrotplayer.menu

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

class AppVersionLoadErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        FirebaseCrashlytics.getInstance().log(t.localizedMessage ?: "Failed to load appVersionInfo")
    }

    companion object {
        val instance = AppVersionLoadErrorHandler()
    }
}
