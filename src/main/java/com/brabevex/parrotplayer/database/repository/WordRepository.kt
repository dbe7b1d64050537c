/*
 * Exposes word storage by building its own WordLocalDataSource around the given WordDao and
 * delegating every call to it. No logic sits between the caller and the DAO.
 */
package com.brabevex.parrotplayer.database.repository

import androidx.lifecycle.LiveData
import com.brabevex.parrotplayer.database.dao.WordDao
import com.brabevex.parrotplayer.database.entity.WordEntry

class WordRepository(wordDao: WordDao) {
    private val localDataSource = WordLocalDataSource(wordDao)
    suspend fun deleteWord(word: String) {
        return localDataSource.deleteWord(word)
    }

    suspend fun deleteAllWords() {
        return localDataSource.deleteAllWords()
    }

    fun observeWords(): LiveData<List<WordEntry>> {
        return localDataSource.observeWords()
    }

    suspend fun recordWordLookup(word: String, languageCode: String) {
        return localDataSource.recordWordLookup(word, languageCode)
    }
}
