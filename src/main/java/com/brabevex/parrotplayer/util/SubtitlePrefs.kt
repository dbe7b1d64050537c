/*
 * One place for the app's stored settings and one-shot flags, read and written through the
 * preference objects of AppPreferences. The getters fetch the preference object on each call, and
 * string getters turn a missing value into "". The first-use flags read true until their mark
 * function is called, and the premium-style checks all share one billing key.
 */
package com.brabevex.parrotplayer.util

import remoteconfig.RemoteConfigManager

/**
 * The app's settings and one-shot flags, kept in the preference files of AppPreferences. The
 * premium flag lives in the billing file, so signing out clears it.
 */
object SubtitlePrefs {
    /**
     * A getter, so each call asks AppPreferences for commonPrefs again instead of holding one
     * copy.
     */
    private val prefs get() = AppPreferences.commonPrefs

    /** "light", "dark", or "" for the manifest's theme. */
    fun getTheme(): String = prefs.getString("theme", "") ?: ""
    fun setTheme(theme: String) = prefs.put("theme", theme)

    /** The caption language code; blank until the user picks one. */
    fun getLanguage(): String = prefs.getString("language", "") ?: ""
    fun setLanguage(code: String) = prefs.put("language", code)

    /** The audio language the YouTube list is filtered on: the picked language; blank for all. */
    fun getAudioLanguage(): String = getLanguage()

    /**
     * Each "first" flag reads true until its mark function stores false, and it stays false after
     * that.
     */
    fun isFirstLaunch() = prefs.getBoolean("firstLaunch", true)
    fun markFirstLaunchDone() = prefs.put("firstLaunch", false)
    fun isFirstVideoPlay() = prefs.getBoolean("firstVideoPlay", true)
    fun markFirstVideoPlay() = prefs.put("firstVideoPlay", false)
    fun isFirstExternalPlay() = prefs.getBoolean("firstExternalPlay", true)
    fun markFirstExternalPlay() = prefs.put("firstExternalPlay", false)

    fun isPremium() = AppPreferences.billingPrefs.getBoolean("premium", false)
    fun setPremium(premium: Boolean) = AppPreferences.billingPrefs.put("premium", premium)
    /**
     * These names are aliases: all of them read or write the same "premium" key.
     */
    fun isPremiumUser() = isPremium()
    fun setPremiumUser(premium: Boolean) = setPremium(premium)
    fun isUnlocked() = isPremium()
    val isCarouselEnabled get() = isPremium()

    /**
     * Comes from remote config, not from the preference files.
     */
    fun isAdmin() = RemoteConfigManager.isAdmin()

    /** The chosen video folder, "" if none. */
    var videoDir: String
        get() = prefs.getString("videoDir", "") ?: ""
        set(value) = prefs.put("videoDir", value)

    fun getLastDir(): String = prefs.getString("lastDir", "") ?: ""
    fun setLastDir(dir: String) = prefs.put("lastDir", dir)

    /**
     * Each video has its own keys, built from its path, e.g. "position:/movies/a.mp4".
     */
    fun saveVideoPosition(videoPath: String, position: Int) = prefs.put("position:$videoPath", position)
    fun saveVideoSubtitle(videoPath: String, subtitle: String) = prefs.put("subtitle:$videoPath", subtitle)
}
