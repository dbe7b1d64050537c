/*
 * Holds app-wide update state: initialize creates the Play Core update manager and asks it for
 * update info, and on success publishes the installed version code and name together with that
 * info on appVersionSubject. Because it is a BehaviorSubject, late subscribers still get the
 * latest value. appUpdateManager must be set by initialize before any other access, or reading it
 * throws.
 */
package com.brabevex.parrotplayer.update

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

object AppUpdateRepository {

    var appVersionSubject: BehaviorSubject<AppVersionInfo> = BehaviorSubject.create()
    val installStateSubject: PublishSubject<InstallState> = PublishSubject.create()

    lateinit var appUpdateManager: AppUpdateManager

    fun initialize(ctx: Context) {
        appUpdateManager = AppUpdateManagerFactory.create(ctx)
        appUpdateManager.appUpdateInfo.addOnCompleteListener(UpdateCheckListener(ctx))
    }

    private fun buildVersionInfo(appUpdateInfo: AppUpdateInfo, context: Context): AppVersionInfo {
        val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return AppVersionInfo(
            currentVersionCode = PackageInfoCompat.getLongVersionCode(pkgInfo),
            currentVersionName = pkgInfo.versionName ?: "",
            appUpdateInfo = appUpdateInfo
        )
    }

    private class UpdateCheckListener(private val context: Context) :
        OnCompleteListener<AppUpdateInfo> {
        /**
         * A failed check publishes nothing, so subscribers keep waiting with no value.
         */
        override fun onComplete(task: Task<AppUpdateInfo>) {
            if (task.isSuccessful) {
                appVersionSubject.onNext(buildVersionInfo(task.result, context))
            }
        }
    }

}
