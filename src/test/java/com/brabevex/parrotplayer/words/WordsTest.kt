/*
 * Tests the saved-words feature from end to end. addFromDictionary starts the YouTube player on a
 * fixed video, moves its subtitles to a given second, and saves one word chip from the dictionary
 * page. The tests then open the main screen's words tab to check newest-first order, re-adding,
 * clearing all, a word's dictionary page and the premium prompt on delete. Two more tests check
 * the file summary screen and the dictionary screen's split of a subtitle into word chips. Short
 * sleeps put real time between consecutive adds before their order is checked.
 */
package com.brabevex.parrotplayer.words

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import androidx.viewpager.widget.ViewPager
import com.brabevex.parrotplayer.dictionary.DictionaryActivity
import com.brabevex.parrotplayer.dictionary.DictionaryFragment
import com.brabevex.parrotplayer.player.youtube.YoutubePlayerActivity
import com.brabevex.parrotplayer.subtitle.SubtitleFragment
import com.brabevex.parrotplayer.testing.youtubeServer
import com.brabevex.parrotplayer.testing.freshInstall
import com.brabevex.parrotplayer.testing.launch
import com.brabevex.parrotplayer.testing.row
import com.brabevex.parrotplayer.testing.settle
import com.brabevex.parrotplayer.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.brabevex.parrotplayer.premium.PremiumActivity
import com.brabevex.parrotplayer.util.WebviewActivity
import org.junit.Before
import org.junit.Test
import com.brabevex.parrotplayer.testing.openTab
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordsTest {
    @Before
    fun setUp() {
        // Clears the preferences, session and sign-in that would otherwise carry over from an
        // earlier test in the same process.
        freshInstall()
        // Reading the lazy property starts the shared server on first use, before any activity
        // builds its API clients; later tests reuse the same server.
        youtubeServer
    }

    /** Opens the YouTube player's dictionary page on the current cue and adds one of its words. */
    private fun addFromDictionary(seconds: Long, wordIndex: Int) {
        // The extras give the video id and title, and "en" both as the only subtitle language and
        // as the default audio language.
        val intent = Intent().putExtra("vid", "vid000parrot").putExtra("videoTitle", "How parrots learn words")
            .putExtra("languageCodeList", arrayOf("en")).putExtra("defaultAudioLanguage", "en")
        val player = launch(YoutubePlayerActivity::class.java, intent)
        // Ten settle rounds, 2 s of looper time, let the player's start-up work finish before the
        // cue is chosen.
        settle(10)
        // Positions are in milliseconds, so for example seconds = 4 selects the cue shown at 4000
        // ms.
        player.supportFragmentManager.fragments.filterIsInstance<SubtitleFragment>().single().updatePosition(seconds * 1000)
        // Page 1 of the pager holds the DictionaryFragment that is looked up next.
        player.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        settle()
        val page = player.supportFragmentManager.fragments.filterIsInstance<DictionaryFragment>().single().requireView()
        val chips = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Selects the chip at wordIndex before the add button saves it; for example, chip 1 of
        // "They listen and repeat." is "listen".
        chips.row(wordIndex).performClick()
        page.findViewById<View>(R.id.addToWordHistory).performClick()
        settle()
    }

    @Test
    fun dictionaryWordsListNewestFirstAndClearAllEmptiesThem() {
        addFromDictionary(1, 0)   // "Parrots can learn many words."
        Thread.sleep(5)
        addFromDictionary(4, 1)   // "They listen and repeat."

        val main = launch(MainActivity::class.java)
        val tab = main.openTab<WordsHistoryFragment>(R.id.menu_words)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Newest first: "listen" was added last, so it is row 0. The first text of each row is the
        // word.
        assertEquals(listOf("listen", "Parrots"), (0..1).map { texts(list.row(it)).first() })

        tab.requireView().findViewById<View>(R.id.clear).performClick()
        settle()
        // After clear all, the list is hidden and the guide takes its place.
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.guide).visibility)
    }

    @Test
    fun wordLookedUpAgainMovesToTheTop() {
        val db = com.brabevex.parrotplayer.database.ParrotRoomDatabase.getDatabase(org.robolectric.RuntimeEnvironment.getApplication())
        // freshInstall leaves the database alone, so the word table is emptied here. runBlocking
        // waits for the suspend DAO call to finish.
        kotlinx.coroutines.runBlocking { db.wordDao.deleteAllWords() }
        addFromDictionary(1, 0)
        Thread.sleep(5)
        addFromDictionary(4, 1)
        Thread.sleep(5)
        // Re-adding "Parrots" puts it back above "listen".
        addFromDictionary(1, 0)

        val main = launch(MainActivity::class.java)
        val list = main.openTab<WordsHistoryFragment>(R.id.menu_words).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Parrots", "listen"), (0..1).map { texts(list.row(it)).first() })
    }

    @Test
    fun summaryListsTheWordsOfItsFile() {
        // "Parrots" and "parrots" count as one word and the punctuation is dropped, so three rows
        // are expected. They are compared as a set because their order is not fixed.
        val file = java.io.File.createTempFile("summary", ".txt").apply { writeText("Parrots repeat; parrots listen.") }
        val summary = launch(com.brabevex.parrotplayer.util.SummaryActivity::class.java, Intent().putExtra("fname", file.path))
        val list = summary.findViewById<RecyclerView>(R.id.recyclerView)
        // Each row must hold exactly one text, or single() throws.
        assertEquals(setOf("parrots", "repeat", "listen"), (0..2).map { texts(list.row(it)).single() }.toSet())
    }

    @Test
    fun wordTapOpensItsDictionaryPageAndDeletingOneAsksForPremium() {
        addFromDictionary(1, 0)
        val main = launch(MainActivity::class.java)
        val tab = main.openTab<WordsHistoryFragment>(R.id.menu_words)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.row(0).performClick()
        // Takes the WebviewActivity intent off Robolectric's queue, so the later check sees only
        // what the delete button starts.
        val page = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.contains("Parrots"))

        // The row's rightButton starts PremiumActivity, and the word is still in place afterwards.
        list.row(0).findViewById<View>(R.id.rightButton).performClick()
        settle()
        assertEquals(PremiumActivity::class.java.name, org.robolectric.Shadows.shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("Parrots", texts(list.row(0)).first())
    }

    @Test
    fun dictionaryScreenShowsTheGivenSubtitleAsWords() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), DictionaryActivity::class.java)
            .putExtra("subtitle", "Hello brave parrot")
        val chips = launch(DictionaryActivity::class.java, intent).findViewById<RecyclerView>(R.id.recyclerView)
        // The subtitle extra is split into one chip per word, in order, and each chip holds
        // exactly one text.
        assertEquals(listOf("Hello", "brave", "parrot"), (0..2).flatMap { texts(chips.row(it)) })
    }
}
