/*
 * Backs the word history screen with a Room-based repository. Database writes are launched on the
 * IO dispatcher inside viewModelScope, so they are cancelled when the ViewModel is cleared. The
 * word list is exposed as the LiveData the repository observes. Subtitle text is split into tokens
 * on a background dispatcher, and the result is published to processedSubtitle on the main thread.
 */
package com.brabevex.parrotplayer.words

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.brabevex.parrotplayer.database.ParrotRoomDatabase
import com.brabevex.parrotplayer.database.entity.WordEntry
import com.brabevex.parrotplayer.database.repository.WordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WordViewModel(
        application: Application,
        savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    private val repository: WordRepository
    val words: LiveData<List<WordEntry>>
    val processedSubtitle = MutableLiveData<ArrayList<String>>()
    private val whitespaceRegex = Regex("\\s+")
    private val nonAlphaNumericRegex = Regex("[^a-zA-Z]")
    private val punctuationRegex = Regex("[.,\\[\\]\":<>]")

    init {
        val wordDao = ParrotRoomDatabase.getDatabase(application).wordDao
        repository = WordRepository(wordDao)
        words = repository.observeWords()
    }

    fun delete(word: String): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteWord(word)
    }

    fun deleteAll(): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteAllWords()
    }

    fun insert(word: String, targetLanguageCode: String) = viewModelScope.launch(Dispatchers.IO) {
        repository.recordWordLookup(word, targetLanguageCode)
    }

    /**
     * Splits on runs of whitespace and strips periods, commas, square brackets, quotes, colons and
     * angle brackets. For example, "Hello, [world]" yields ["Hello", "world"]. A token made only
     * of such characters, such as "...", becomes blank and is dropped, as is the empty token that
     * leading whitespace produces.
     */
    fun processSubtitle(subtitle: String) = viewModelScope.launch(Dispatchers.Default) {
        val processedWords = ArrayList<String>()
        whitespaceRegex.split(subtitle)
                .map { it.trim().replace(punctuationRegex, "") }
                .filter { it.isNotBlank() }
                .forEach { processedWords.add(it) }
        
        // LiveData.value may only be set on the main thread, so the finished list is assigned
        // after switching there.
        withContext(Dispatchers.Main) {
            processedSubtitle.value = processedWords
        }
    }
}
