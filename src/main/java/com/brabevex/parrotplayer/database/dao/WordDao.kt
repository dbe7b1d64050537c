/*
 * Counts lookups per word in a Room table. recordWordLookup reads the word's row, bumps its
 * counter and saves it back with a REPLACE insert inside one transaction. observeWords emits the
 * rows by count, highest first.
 */
package com.brabevex.parrotplayer.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import com.brabevex.parrotplayer.database.entity.WordEntry

@Dao
interface WordDao {
    @Transaction
    suspend fun recordWordLookup(word: String, languageCode: String) {
        val now = System.currentTimeMillis()
        val foundWord = getWord(word).getOrNull(0)
        // A new word starts at count 0, so the increment below yields 1; for example, the third
        // lookup of a word stores count 3. An existing row keeps its createdAt and its original
        // languageCode, whatever code is passed now.
        val wordEntry = foundWord ?: WordEntry(
            word = word,
            languageCode = languageCode,
            createdAt = now,
            updatedAt = now,
            count = 0,
        )
        if (foundWord != null) {
            wordEntry.updatedAt = System.currentTimeMillis()
        }
        wordEntry.count += 1
        saveWord(wordEntry)
    }

    @Query("select * from WordEntry where word = :word")
    fun getWord(word: String): List<WordEntry>

    @Query("select * from WordEntry order by count desc")
    fun observeWords(): LiveData<List<WordEntry>>

    @Insert(onConflict = REPLACE)
    suspend fun saveWord(wordEntry: WordEntry)

    @Query("delete from WordEntry where word = :word")
    suspend fun deleteWord(word: String)

    @Query("delete from WordEntry")
    suspend fun deleteAllWords()
}
