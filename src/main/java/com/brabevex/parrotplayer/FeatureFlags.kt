/*
 * Declares a single flag check whose default implementation reports disabled.
 */
package com.brabevex.parrotplayer

interface FeatureFlags {
    fun isEnabled(): Boolean = false
}
