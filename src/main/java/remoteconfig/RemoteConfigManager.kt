/*
 * Wraps the Firebase Remote Config singleton. initialize sets the fetch settings and bundled
 * defaults, then fetches and activates values asynchronously, and the getters read whatever values
 * are active at that moment. A shared CONFIG_STALE preference links the two: it shortens the fetch
 * interval on the next initialize and is cleared once a fetch succeeds. Fetch exceptions are
 * recorded to Crashlytics.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.util.AppPreferences
import com.brabevex.parrotplayer.util.put

object RemoteConfigManager {
    private object RemoteConfigFetchListener : OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                // The flag is cleared only on success, so after a failed fetch the next initialize
                // still uses the zero interval.
                AppPreferences.commonPrefs.put("CONFIG_STALE", false)
            }
            task.exception?.let {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    fun initialize() {
        val configSettings =
            FirebaseRemoteConfigSettings.Builder().apply {
                if (
                    AppPreferences.commonPrefs.getBoolean("CONFIG_STALE", false)
                ) {
                    // A zero interval lets fetchAndActivate bypass the cached-value throttle and
                    // go to the server.
                    setMinimumFetchIntervalInSeconds(0)
                }
            }.build()

        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
            fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener)
        }
    }

    fun getConfigInfo(): FirebaseRemoteConfigInfo {
        return FirebaseRemoteConfig.getInstance().info
    }

    fun getAppUpdateConfig(): ConfigAppUpdate {
        val info = FirebaseRemoteConfig.getInstance().getString("inapp_update_info_android")
        // The raw JSON is logged before parsing, so a Gson parse failure can be matched to the
        // string that caused it.
        FirebaseCrashlytics.getInstance().log("remoteConfig raw data of inappupdates: $info")
        return Gson().fromJson(info, ConfigAppUpdate::class.java)
    }

    fun refreshConfig() {
        initialize()
    }

    fun isAdmin(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("admin")

    fun isPremiumDisabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("disable_premium_user")

    fun isRepeatDisabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("disable_premium_reapeat")

}
