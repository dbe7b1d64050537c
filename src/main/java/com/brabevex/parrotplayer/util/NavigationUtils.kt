/*
 * Extension functions that start other screens: the local video player after analytics for the
 * chosen files, the store page, and the in-app web page. Each one builds its Intent here and
 * starts it from the caller's context or activity.
 */
package com.brabevex.parrotplayer.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.brabevex.parrotplayer.LocalVideoPlayerActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import java.io.File

/**
 * Logs analytics for the selection, then starts the player on the two absolute paths.
 */
fun Context.goToLocalVideoPlayerActivity(
    mediaFile: File,
    subtitleFile: File,
    autoPlay: Boolean
) {
    // The name without its extension and the two extensions are logged, not the full paths.
    val videoInfo = mediaFile.nameWithoutExtension
    val ext = mediaFile.extension
    val subtitleExt = subtitleFile.extension
    AnalyticsLogger.logContentVideo(videoInfo, ext, subtitleExt)
    // The flag is marked before logging, so this event is sent at most once.
    if (SubtitlePrefs.isFirstVideoPlay()) {
        SubtitlePrefs.markFirstVideoPlay()
        AnalyticsLogger.logFirstVideoPlay()
    }

    // Only videos other than the sample count as a first external play.
    if (videoInfo != "[Sample]Obama's speech") {
        if (SubtitlePrefs.isFirstExternalPlay()) {
            SubtitlePrefs.markFirstExternalPlay()
            // Reads this app's own package info, whose firstInstallTime is in milliseconds like
            // currentTimeMillis.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            val currentTime = System.currentTimeMillis()
            // Milliseconds in one day: 24 × 60 × 60 × 1000.
            val msDay: Long = 86400000
            // Whole days since install, rounded down, e.g. 36 hours gives 1.
            val daysPassed = (currentTime - firstInstallTime) / msDay
            AnalyticsLogger.logFirstExternalVideoPlay(daysPassed)
        }
    }

    // Absolute paths are passed, so the player does not depend on the caller's working directory.
    startActivity(
        LocalVideoPlayerActivity.createIntent(
            this,
            mediaFile.absolutePath,
            subtitleFile.absolutePath,
            autoPlay
        )
    )
}

/**
 * Opens the store listing and shows a toast when no app handles the market scheme.
 */
fun Context.goToMarketPage() {
    try {
        // Only an app that handles the market scheme can open this; otherwise startActivity throws
        // the exception caught below.
        val uri = Uri.parse("market://details?id=com.example.parrotplayer")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        Toast.makeText(this, "There is no play store app.", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Does nothing for a null activity.
 */
fun goToWebview(activity: Activity?, title: String, url: String) {
    // The web page reads the "title" and "url" extras set on the Intent here.
    activity?.let {
        val intent = Intent(activity, WebviewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
        }
        activity.startActivity(intent)
        // Must follow startActivity to apply the slide animation to this transition.
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }
}
