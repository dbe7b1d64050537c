/*
 * Holds one poll option whose voteCount and isVoted can change after construction.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class PollItemDTO(
    val id: String,
    val text: String,
    var voteCount : Long,
    var isVoted : Boolean
)
