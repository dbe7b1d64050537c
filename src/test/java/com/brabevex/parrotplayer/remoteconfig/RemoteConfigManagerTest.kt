/*
 * Checks the values RemoteConfigManager reads by default, and how a stale flag in the common
 * preferences changes the next refresh.
 */
package com.brabevex.parrotplayer.remoteconfig

import com.brabevex.parrotplayer.util.AppPreferences
import com.brabevex.parrotplayer.util.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import remoteconfig.RemoteConfigManager

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    @Test
    fun shippedDefaultsAreRead() {
        assertFalse(RemoteConfigManager.isAdmin())
        assertFalse(RemoteConfigManager.isPremiumDisabled())
        assertFalse(RemoteConfigManager.isRepeatDisabled())
        assertFalse(RemoteConfigManager.getAppUpdateConfig().isEnabled(5009))
    }

    @Test
    fun staleConfigFetchesWithoutIntervalAndClearsTheFlag() {
        AppPreferences.commonPrefs.put("CONFIG_STALE", true)
        RemoteConfigManager.refreshConfig()
        // Runs the work posted to the main looper, so the refresh has applied its settings before
        // the checks.
        ShadowLooper.idleMainLooper()
        assertEquals(0L, RemoteConfigManager.getConfigInfo().configSettings.minimumFetchIntervalInSeconds)
        // The read defaults to true, so the check passes only if the flag is stored as false.
        assertFalse(AppPreferences.commonPrefs.getBoolean("CONFIG_STALE", true))
    }
}
