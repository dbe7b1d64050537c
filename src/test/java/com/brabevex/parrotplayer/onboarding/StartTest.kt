/*
 * Drives the app's opening screens under Robolectric, starting from a fresh install in every test.
 * Each test builds a screen, presses a view, and then checks which activity that screen started,
 * read through openedBy, or what the toolbar title says. Values stored through SubtitlePrefs
 * before the splash is built decide where it goes next: the tutorial, or straight to the main
 * screen.
 */
package com.brabevex.parrotplayer.onboarding

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.language.LanguageSelectionActivity
import com.brabevex.parrotplayer.testing.freshInstall
import com.brabevex.parrotplayer.testing.openedBy
import com.brabevex.parrotplayer.testing.row
import com.brabevex.parrotplayer.testing.settle
import com.brabevex.parrotplayer.util.SubtitlePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.brabevex.parrotplayer.testing.openTab
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = freshInstall()

    /**
     * Builds the splash through its full setup and then calls settle(), so every test reads what
     * the splash started only after that extra step.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { settle() }

    @Test
    fun firstLaunchShowsTheTutorialThenTheLanguage() {
        val tutorial = openedBy(splash())
        assertTrue(tutorial is TutorialActivity)
        tutorial.findViewById<android.view.View>(R.id.start).performClick()
        assertTrue(openedBy(tutorial) is LanguageSelectionActivity)
    }

    @Test
    fun withALanguageTheSplashOpensTheYoutubeTab() {
        // Marking the first launch done and storing a language together take the splash past the
        // tutorial; the first test sets neither and lands on the tutorial.
        SubtitlePrefs.markFirstLaunchDone()
        SubtitlePrefs.setLanguage("en")
        val main = openedBy(splash())
        assertTrue(main is MainActivity)
        assertEquals("YouTube", main.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun pickingALanguageStoresItAndOpensTheMainScreen() {
        SubtitlePrefs.markFirstLaunchDone()
        val screen = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        // Row 2 of the picker is the one that stores "ja", so this test also pins the order of the
        // language list.
        screen.findViewById<RecyclerView>(R.id.recyclerView).row(2).performClick()
        assertEquals("ja", SubtitlePrefs.getLanguage())
        assertTrue(openedBy(screen) is MainActivity)
    }

    @Test
    fun eachTabShowsItsOwnTitle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This is a lambda rather than a value, so the toolbar title is read again after each
        // openTab call.
        val title = { main.findViewById<Toolbar>(R.id.toolbar).title.toString() }
        // The tabs open in a fixed order and each title is read right after its tab opens, so the
        // expected list below matches this order one to one.
        val titles = listOf(
            main.openTab<com.brabevex.parrotplayer.selectvideo.SelectLocalVideoFragment>(R.id.menu_storage).let { title() },
            main.openTab<com.brabevex.parrotplayer.home.HomeFragment>(R.id.menu_home).let { title() },
            main.openTab<com.brabevex.parrotplayer.words.WordsHistoryFragment>(R.id.menu_words).let { title() },
            main.openTab<com.brabevex.parrotplayer.menu.MenuFragment>(R.id.menu_menu).let { title() },
            main.openTab<com.brabevex.parrotplayer.selectvideo.YoutubeFragment>(R.id.menu_youtube).let { title() })
        assertEquals(listOf("Storage", "Home", "Words", "Menu", "YouTube"), titles)
    }
}
