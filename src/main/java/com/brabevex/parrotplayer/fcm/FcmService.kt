/*
 * Receives Firebase Cloud Messaging pushes. A data message containing the CONFIG_STATE key marks
 * the remote config as stale by writing true to CONFIG_STALE in the common preferences. A
 * notification body is only logged. Every new registration token subscribes the device to the
 * PUSH_RC topic.
 */
package com.brabevex.parrotplayer.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brabevex.parrotplayer.util.AppPreferences
import com.brabevex.parrotplayer.util.put

class FcmService : FirebaseMessagingService() {

  private val tag = "FcmService"

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // Check if message contains a data payload.
    if (remoteMessage.data.isNotEmpty()) {
      Log.d(tag, "Message data payload: " + remoteMessage.data)
      // Only the key's presence matters, and its value is never read.
      if (remoteMessage.data.containsKey("CONFIG_STATE")) {
        AppPreferences.commonPrefs.put("CONFIG_STALE", true)
        Log.d(tag, "The remote config has been staled.")
      }
    }

    // Check if message contains a notification payload.
    if (remoteMessage.notification != null) {
      Log.d(tag, "Message Notification Body: " + remoteMessage.notification?.body)
    }
  }

  override fun onNewToken(token: String) {
    Log.d(tag, "Refreshed token: $token")
    FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
  }
}
