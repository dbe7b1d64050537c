/*
 * Holds one poll with its items; isVoted and voteCount stay mutable, defaulting to false and zero.
 */
package com.brabevex.parrotplayer.recyclerview.model

import java.util.Date

data class PollDTO(
    val id: String,
    val description: String,
    val endDate: Date,
    val pollItems: List<PollItemDTO>,
    var isVoted: Boolean = false,
    var voteCount : Long = 0
)
