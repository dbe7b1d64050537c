/*
 * Forwards each word operation unchanged to WordDao and adds no caching or threading of its own.
 * Suspending calls stay suspending, and observeWords hands back the DAO's LiveData as is.
 */
package com.brabevex.parrotplayer.database.repository

import androidx.lifecycle.LiveData
import com.brabevex.parrotplayer.database.dao.WordDao
import com.brabevex.parrotplayer.database.entity.WordEntry

class WordLocalDataSource(private val wordDao: WordDao) {
    suspend fun deleteWord(word: String) {
        wordDao.deleteWord(word)
    }

    suspend fun deleteAllWords() {
        wordDao.deleteAllWords()
    }

    fun observeWords(): LiveData<List<WordEntry>> {
        return wordDao.observeWords()
    }

    suspend fun recordWordLookup(word: String, languageCode: String) {
        wordDao.recordWordLookup(word, languageCode)
    }
}
