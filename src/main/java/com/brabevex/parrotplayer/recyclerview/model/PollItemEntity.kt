/*
 * A poll option record in which every field has a default, with voteCount defaulting to zero.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class PollItemEntity(
    val id: String = "",
    val text_en: String = "",
    val text_ko: String = "",
    var voteCount : Long = 0
)
