/*
 * Groups duration, dimension, definition and caption strings with a licensing flag and a nested
 * RegionRestriction; duration stays an unparsed String.
 */
package com.brabevex.parrotplayer.network.model

data class ContentDetails(
    val duration: String,
    val dimension: String,
    val definition: String,
    val caption: String,
    val licensedContent: Boolean,
    val regionRestriction: RegionRestriction
)
