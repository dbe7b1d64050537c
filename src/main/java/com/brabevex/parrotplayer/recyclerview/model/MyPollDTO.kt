/*
 * Pairs a poll id with the id of the item that was voted for in it.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class MyPollDTO(
    val pollId: String,
    val votedItemId: String
)
