package com.brabevex.parrotplayer.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * count is how many times the word was looked up. Both timestamps are epoch milliseconds.
 */
@Entity
class WordEntry(
    @PrimaryKey val word: String,
    val createdAt: Long,
    var updatedAt: Long,
    var count: Long,
    val languageCode: String,
)
