/*
 * Pairs the installed version code and name with the Play update info, which may be null.
 */
package com.brabevex.parrotplayer.update

import com.google.android.play.core.appupdate.AppUpdateInfo

data class AppVersionInfo(val currentVersionCode: Long, val currentVersionName: String, var appUpdateInfo: AppUpdateInfo?)
