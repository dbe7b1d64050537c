/*
 * Holds one caption track's metadata as strings and Boolean flags; every field is non-nullable, so
 * the constructor requires a value for each.
 */
package com.brabevex.parrotplayer.network.model

data class CaptionSnippet(
    val videoId: String,
    val lastUpdated: String,
    val trackKind: String,
    val language: String,
    val name: String,
    val audioTrackType: String,
    val isCC: Boolean,
    val isLarge: Boolean,
    val isEasyReader: Boolean,
    val isDraft: Boolean,
    val isAutoSynced: Boolean,
    val status: String,
    val failureReason: String
)
