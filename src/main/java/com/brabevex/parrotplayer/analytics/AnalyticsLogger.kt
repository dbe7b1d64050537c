/*
 * Sends the app's usage events to Firebase Analytics. Each public method packs its arguments into
 * a Bundle under fixed parameter keys and fires one named event. Most methods check the
 * isLoggingEnabled gate first, while logScreenView, logEvent and setUserProperty call Firebase
 * directly. The object keeps no state of its own, because the analytics getter looks the Firebase
 * instance up again on each access.
 */
package com.brabevex.parrotplayer.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.brabevex.parrotplayer.MainApplication

object AnalyticsLogger {

  /**
   * This is resolved on each read rather than stored, so MainApplication.appContext is read at the
   * moment an event is logged, not when this object is first touched.
   */
  private val analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(MainApplication.appContext)

  // Analytics events are always sent.
  private fun isLoggingEnabled(): Boolean {
    return true
  }

  /**
   * Reports an opened local video as the standard select_content event with the content type fixed
   * to video, plus custom mediaFormat and subtitleFormat keys.
   */
  fun logContentVideo(fileName: String, mediaFormat: String, subtitleFormat: String) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putString(FirebaseAnalytics.Param.ITEM_NAME, fileName)
      params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "video")
      params.putString("mediaFormat", mediaFormat)
      params.putString("subtitleFormat", subtitleFormat)
      analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }
  }

  fun logScreenView(screenClass: String) {
    val firebaseAnalytics = analytics
    val params = Bundle()
    params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
  }

  /**
   * Sends the custom playYoutubeVideo event, storing languageCodes as one string under the
   * language key. The Logcat line below runs whether or not the gate is open.
   */
  fun logPlayYoutubeVideo(
      vid: String, languageCodes: String, originalLanguage: String, myLanguage: String
  ) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putString(FirebaseAnalytics.Param.ITEM_NAME, vid)
      params.putString("language", languageCodes)
      params.putString("originalLanguage", originalLanguage)
      params.putString("myLanguage", myLanguage)
      analytics.logEvent("playYoutubeVideo", params)
    }
    Log.i(
        "Analytics",
        "playYoutubeVideo(vid:$vid, languageCodes: $languageCodes, originalLanguage: $originalLanguage, myLanguage: $myLanguage)"
    )
  }

  /**
   * Sends one autoload event carrying eight counts, one under each file-extension key (3gp, ts,
   * webm, mp4, mkv, mov, avi) and one for videos without subtitles.
   */
  fun logAutoload(
      threeGpCount: Int, tsCount: Int, webmCount: Int, mp4Count: Int,
      mkvCount: Int, movCount: Int, aviCount: Int, noSubtitleCount: Int
  ) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putInt("3gp", threeGpCount)
      params.putInt("ts", tsCount)
      params.putInt("webm", webmCount)
      params.putInt("mp4", mp4Count)
      params.putInt("mkv", mkvCount)
      params.putInt("mov", movCount)
      params.putInt("avi", aviCount)
      params.putInt("noSubtitle", noSubtitleCount)
      analytics.logEvent("autoload", params)
    }
  }

  /**
   * The four click methods share the click event name and tell clicks apart by the btn_name value.
   */
  fun logClickCheck(target: String, checked: Boolean) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putString("btn_name", target)
      params.putBoolean("check_value", checked)
      analytics.logEvent("click", params)
    }
  }

  fun logClickDictionaryWord(word: String) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putString("btn_name", "dictionary_word")
      params.putString("word", word)
      analytics.logEvent("click", params)
    }
  }

  fun logClick(target: String) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putString("btn_name", target)
      analytics.logEvent("click", params)
    }
  }

  /**
   * Passes a caller-built Bundle straight through, with no gate.
   */
  fun logEvent(eventName: String, params: Bundle) {
    analytics.logEvent(eventName, params)
  }

  fun logFirstExternalVideoPlay(howLongDay: Long) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putLong("howLongDay", howLongDay)
      analytics.logEvent("firstExternalVideoPlay", params)
    }
  }

  /**
   * Sends the event with a null Bundle, so it has no parameters.
   */
  fun logFirstVideoPlay() {
    if (isLoggingEnabled()) {
      analytics.logEvent("firstVideoPlay", null)
    }
  }

  fun logClickDictionarySearch(fileCount: Int) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putString("btn_name", "dictionary_search")
      params.putInt("file_count", fileCount)
      analytics.logEvent("click", params)
    }
  }

  fun logSmiSubtitle(languageCount: Int) {
    if (isLoggingEnabled()) {
      val params = Bundle()
      params.putInt("smiLanguageCount", languageCount)
      analytics.logEvent("smiSubtitle", params)
    }
  }

  fun setUserProperty(property: String, value: String) {
    analytics.setUserProperty(property, value)
  }

}
