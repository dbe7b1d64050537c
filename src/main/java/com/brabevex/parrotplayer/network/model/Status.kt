/*
 * Wraps a single privacy status string, declared non-null.
 */
package com.brabevex.parrotplayer.network.model

data class Status (
    val privacyStatus: String
)
