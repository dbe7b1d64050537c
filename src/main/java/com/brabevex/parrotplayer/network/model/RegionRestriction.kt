/*
 * Holds allowed and blocked region strings; the generated equals compares these arrays by
 * reference, not by contents.
 */
package com.brabevex.parrotplayer.network.model

data class RegionRestriction(
    val allowed: Array<String>,
    val blocked: Array<String>
)
