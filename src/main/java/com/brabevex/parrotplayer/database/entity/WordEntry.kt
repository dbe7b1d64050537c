/*
 * Room row for one looked-up word, which is its primary key. It holds the lookup count plus
 * creation and last-update times in milliseconds.
 */
package com.brabevex.parrotplayer.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "word_table")
class WordEntry(
    @PrimaryKey val word: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "updated_at") var updatedAt: Long,
    var count: Long,
    @ColumnInfo(name = "language_code") val languageCode: String,
)
