/*
 * Logs a failed update-flow chain to Crashlytics, using the error's localized message or a fixed
 * fallback text when it has none.
 */
package com.brabevex.parrotplayer.menu

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

class AppUpdateErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        FirebaseCrashlytics.getInstance().log(t.localizedMessage ?: "Failed to load appVersionInfo")
    }

    companion object {
        val instance = AppUpdateErrorHandler()
    }
}
