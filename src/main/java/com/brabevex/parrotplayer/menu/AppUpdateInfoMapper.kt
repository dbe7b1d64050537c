/*
 * Maps version info to its AppUpdateInfo, which may be null; the shared instance feeds
 * MenuFragment's single-value update chain.
 */
package com.brabevex.parrotplayer.menu

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.brabevex.parrotplayer.update.AppVersionInfo
import io.reactivex.functions.Function

class AppUpdateInfoMapper : Function<AppVersionInfo, AppUpdateInfo?> {
    override fun apply(t: AppVersionInfo): AppUpdateInfo? {
        return t.appUpdateInfo
    }

    companion object {
        val instance = AppUpdateInfoMapper()
    }
}
