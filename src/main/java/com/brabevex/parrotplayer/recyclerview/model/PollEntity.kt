/*
 * A poll record in which every field has a default, with endDate defaulting to the construction
 * time.
 */
package com.brabevex.parrotplayer.recyclerview.model

import java.util.Date

data class PollEntity(
    val id: String = "",
    val description_en: String = "",
    val description_ko: String = "",
    val endDate: Date = Date()
)
