/*
 * Holds the in-app update settings parsed from remote config JSON. It maps them to Play
 * update-type constants and to an enabled check against the running version.
 */
package remoteconfig

import com.google.android.play.core.install.model.AppUpdateType
import com.brabevex.parrotplayer.network.model.DTO

class ConfigAppUpdate(
        private val enabled: Boolean,
        private val versionCode: Long,
        private val appUpdateType: String
) : DTO {
    fun getAppUpdateType(): Int {
        // Any value other than exactly FLEXIBLE, null included, gives IMMEDIATE.
        if (appUpdateType != "FLEXIBLE") return AppUpdateType.IMMEDIATE

        return AppUpdateType.FLEXIBLE
    }

    fun isEnabled(currentVersionCode: Long): Boolean {
        return if (!enabled) false
        else {
            // Example: versionCode 40 with current 41 gives true; equal codes give false.
            versionCode < currentVersionCode
        }
    }

    override fun toString(): String {
        return "enabled:$enabled, appUpdateType:$appUpdateType, versionCode:$versionCode"
    }
}
