/*
 * Adds, loads and removes cloud bookmarks for two users through the repository's Single results
 * and checks the order and removal. The await helper subscribes and runs the main looper, so each
 * call's result is ready before the next step.
 */
package com.brabevex.parrotplayer.cloud

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BookmarkRepositoryTest {
    /**
     * Idling the main looper delivers any callbacks posted there, and single() requires exactly
     * one emitted value.
     */
    private fun <T : Any> io.reactivex.Single<T>.await(): T {
        val observer = test()
        ShadowLooper.idleMainLooper()
        return observer.assertNoErrors().values().single()
    }

    @Test
    fun bookmarksComeBackNewestFirstAndCanBeRemoved() {
        BookmarkRepository.addBookmark("user-1", "vidA", "Older").await()
        // Makes the second add happen later than the first, which the newest-first order checked
        // below relies on.
        Thread.sleep(5)
        BookmarkRepository.addBookmark("user-1", "vidB", "Newer").await()
        // Belongs to another user, so it must not show up in user-1's list.
        BookmarkRepository.addBookmark("user-2", "vidC", "Someone else's").await()

        val loaded = BookmarkRepository.loadBookmarks("user-1").await()
        assertEquals(listOf("vidB", "vidA"), loaded.map { it.vid })
        assertEquals("Newer", loaded[0].title)

        // A removal emits the vid that was removed.
        assertEquals("vidB", BookmarkRepository.removeBookmark("user-1", "vidB").await())
        assertEquals(listOf("vidA"), BookmarkRepository.loadBookmarks("user-1").await().map { it.vid })
    }
}
