/*
 * Exercises the Room DAOs for word lookups, local subtitle choices and YouTube history against the
 * app's database. Reads that the tests run on Dispatchers.IO stay off the calling thread, and
 * LiveData is polled while the main looper is idled. The filters on word and vid keep the checks
 * to the rows these tests wrote.
 */
package com.brabevex.parrotplayer.database

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ParrotRoomDatabaseTest {
    /**
     * A getter, so each use asks getDatabase again for the app's instance.
     */
    private val db get() = ParrotRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun wordLookupsAreCountedAndDeleted() = runBlocking {
        // Two lookups of the same word make one row with a count of 2.
        db.wordDao.recordWordLookup("parrot", "en")
        db.wordDao.recordWordLookup("parrot", "en")
        val saved = withContext(Dispatchers.IO) { db.wordDao.getWord("parrot") }.single()
        assertEquals(2L, saved.count)
        assertEquals("en", saved.languageCode)

        db.wordDao.deleteWord("parrot")
        assertTrue(withContext(Dispatchers.IO) { db.wordDao.getWord("parrot") }.isEmpty())
    }

    @Test
    fun wordsAreObservedMostLookedUpFirst() = runBlocking {
        db.wordDao.recordWordLookup("apple", "en")
        repeat(2) { db.wordDao.recordWordLookup("banana", "en") }
        var words: List<com.brabevex.parrotplayer.database.entity.WordEntry>? = null
        // observeForever needs no lifecycle owner; its value arrives through the main looper,
        // which the loop below runs.
        db.wordDao.observeWords().observeForever { words = it }
        // Waits up to 100 rounds of about 10 ms for the first value.
        repeat(100) { if (words == null) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertEquals(listOf("banana", "apple"), words!!.map { it.word }.filter { it == "apple" || it == "banana" })
    }

    @Test
    fun localBookmarkTakesTheNewSubtitleUntilDeleted() = runBlocking {
        db.subtitleDao.upsertSubtitle("/movies/a.mp4", "/movies/a.srt")
        // A second upsert for the same video path replaces the subtitle path, leaving one row.
        db.subtitleDao.upsertSubtitle("/movies/a.mp4", "/movies/other.srt")
        val saved = db.subtitleDao.getAllSubtitles().single { it.videoPath == "/movies/a.mp4" }
        assertEquals("/movies/other.srt", saved.subtitlePath)

        db.subtitleDao.deleteSubtitle("/movies/a.mp4")
        assertTrue(db.subtitleDao.getAllSubtitles().none { it.videoPath == "/movies/a.mp4" })
    }

    @Test
    fun youtubeHistoryIsNewestFirst() = runBlocking {
        db.youtubeVideoHistoryDao.upsertVideo("first", "First", "PT1M")
        // Makes the second video's save come later than the first.
        Thread.sleep(5)
        db.youtubeVideoHistoryDao.upsertVideo("second", "Second", "PT2M")
        // blockingFirst waits for the first list the stream emits.
        val videos = db.youtubeVideoHistoryDao.observeVideos().blockingFirst()
        assertEquals(listOf("second", "first"), videos.map { it.vid }.filter { it == "first" || it == "second" })
    }
}
