/*
 * Exercises the YouTube side of the app end to end under Robolectric: the recommendation list, the
 * language filter, link input, the pre-play screen, bookmarks, the admin screen and history. Each
 * test starts from freshInstall and reads youtubeServer. When a test needs videos, it seeds
 * Firestore documents through YoutubeVideoRepository.addVideo. Screens are built with Robolectric
 * or launch, and settle() follows each action that loads data. Results are read from rendered
 * rows, from started intents or from the Firestore document. YoutubePlayerTest, in the same file,
 * checks the subtitle page, the paired all-tracks entry and the reader for a YouTube track.
 */
package com.brabevex.parrotplayer.player

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.cloud.YoutubeVideoRepository
import com.brabevex.parrotplayer.player.youtube.VideoPlayerPreOptionActivity
import com.brabevex.parrotplayer.player.youtube.YoutubePlayerActivity
import com.brabevex.parrotplayer.testing.all
import com.brabevex.parrotplayer.testing.freshInstall
import com.brabevex.parrotplayer.testing.row
import com.brabevex.parrotplayer.testing.rowTexts
import com.brabevex.parrotplayer.testing.settle
import com.brabevex.parrotplayer.testing.texts
import com.brabevex.parrotplayer.testing.youtubeServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.brabevex.parrotplayer.testing.launch
import com.brabevex.parrotplayer.util.SubtitlePrefs
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YoutubeFlowTest {
    @Before
    fun setUp() {
        freshInstall()
        // The expression's value is discarded; the line exists only so the property is read before
        // each test.
        youtubeServer
    }

    /**
     * Stores a video document keyed by its id. activated defaults to true, so only an explicit
     * false hides a video. duration is ISO 8601 text: PT3M25S is three minutes 25 seconds.
     */
    private fun addVideo(vid: String, title: String, duration: String, language: String, activated: Boolean = true) =
        YoutubeVideoRepository.addVideo(vid, hashMapOf("vid" to vid, "activated" to activated,
            "title" to title, "duration" to duration, "defaultAudioLanguage" to language))

    /** The main screen as it opens, on the YouTube tab, and the recommendation list it shows. */
    private fun recommendations(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // The window can hold several lists with this id, so only the one that is shown is taken;
        // first throws if none matches.
        return main to main.window.decorView.all<RecyclerView>().first { it.id == R.id.recyclerView && it.isShown }
    }

    @Test
    fun recommendationsListCloudVideosAndOpenThePrePlayScreen() {
        addVideo("vid000parrot", "How parrots learn words", "PT3M25S", "en")
        // This second video has activated false, so it must be absent from the list while the
        // activated one is present.
        addVideo("vidHidden", "Not activated", "PT1M", "en", activated = false)
        val (main, list) = recommendations()
        val shown = list.rowTexts()
        assertTrue(shown.toString(), "How parrots learn words" in shown)
        assertTrue("Not activated" !in shown)

        // The row is found by its text rather than by a fixed number, so the test does not depend
        // on where the video row sits.
        val row = (0 until list.adapter!!.itemCount).first { "How parrots learn words" in texts(list.row(it)) }
        list.row(row).performClick()
        // nextStartedActivity returns the intent the click asked to start, without running that
        // screen; the test checks its class name and its vid extra.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayerPreOptionActivity::class.java.name, opened.component!!.className)
        assertEquals("vid000parrot", opened.getStringExtra("vid"))
    }

    @Test
    fun pickingALanguageFiltersTheRecommendationsOnIt() {
        // With "en" stored, the Spanish video must be left out before any language is picked.
        SubtitlePrefs.setLanguage("en")
        addVideo("vid000parrot", "How parrots learn words", "PT3M25S", "en")
        addVideo("vid001travel", "Ordering coffee in Madrid", "PT1M10S", "es")
        val (_, list) = recommendations()
        assertTrue("Ordering coffee in Madrid" !in list.rowTexts())

        val languages = launch(com.brabevex.parrotplayer.language.LanguageSelectionActivity::class.java)
        val picker = languages.findViewById<RecyclerView>(R.id.recyclerView)
        // The pick is made on a separately launched picker, yet it must reach the list already on
        // screen: after settle, that same list shows only the es video.
        picker.row((0 until picker.adapter!!.itemCount).first { "Spanish" in texts(picker.row(it)) }).performClick()
        settle()
        val shown = list.rowTexts()
        assertTrue(shown.toString(), "Ordering coffee in Madrid" in shown && "How parrots learn words" !in shown)
    }

    @Test
    fun captionlessLinkIsValidAndItsPrePlaySaysNoSubtitle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val input = main.window.decorView.all<com.brabevex.parrotplayer.customwidget.YoutubeInputWidget>().first()
        input.findViewById<android.widget.EditText>(R.id.youtubeLink).setText("https://youtu.be/vid002silent")
        // The widget gets settle(15), more than a single settle, before the play button is
        // expected to be visible for this youtu.be short link.
        settle(15)
        val play = input.findViewById<android.view.View>(R.id.play)
        assertEquals(android.view.View.VISIBLE, play.visibility)
        play.performClick()
        val screen = com.brabevex.parrotplayer.testing.openedBy(main)
        settle(10)
        // This video has no caption track, so the language title must read the no_subtitle string.
        assertEquals(screen.getString(R.string.no_subtitle), screen.findViewById<android.widget.TextView>(R.id.selectLanguageTitle).text.toString())
        val doc = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("youtubeVideo").document("vid002silent")
        // Opening the pre-play screen must leave a document for the video with activated false.
        // The task's result is read directly, which only works once the task has completed.
        assertEquals(false, doc.get().result.get("activated"))
    }

    @Test
    fun prePlayListsTheTracksAndPlaysTheTwoPicked() {
        val intent = Intent().putExtra("vid", "vid000parrot")
        val screen = Robolectric.buildActivity(VideoPlayerPreOptionActivity::class.java, intent).setup().get()
        settle(10)
        val tracks = screen.findViewById<RecyclerView>(R.id.languageRecyclerView)
        val shown = tracks.rowTexts()
        // English and Korean lead the list, in alphabetical order.
        assertEquals(listOf("English", "Korean"), shown)
        // Two tracks are both picked at once.
        screen.findViewById<android.view.View>(R.id.startPlay).performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(YoutubePlayerActivity::class.java.name, player.component!!.className)
        // Maps each shown label back to its code in the order shown, so the extra must carry the
        // codes in the list's order: here en, then ko.
        val codes = shown.map { if (it == "English") "en" else "ko" }.toTypedArray()
        assertArrayEquals(codes, player.getStringArrayExtra("languageCodeList"))
    }

    @Test
    fun adminListsInactiveVideosAndActivatesOne() {
        SubtitlePrefs.setLanguage("en")
        addVideo("vidHidden", "Not activated", "PT1M", "en", activated = false)
        val admin = launch(com.brabevex.parrotplayer.settings.YoutubeAdminActivity::class.java)
        // Row 0 must be the hidden video, the only inactive one seeded. Pressing its radioActive
        // control must set activated to true in Firestore.
        val row = admin.findViewById<RecyclerView>(R.id.recyclerView).row(0)
        assertTrue("Not activated" in texts(row))
        row.findViewById<android.view.View>(R.id.radioActive).performClick()
        settle()
        val doc = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("youtubeVideo").document("vidHidden")
        assertEquals(true, doc.get().result.get("activated"))
    }

    @Test
    fun bookmarkTakenBeforePlayIsListedOnTheBookmarkScreen() {
        // Signs in first, as each bookmark test does before it bookmarks anything.
        com.brabevex.parrotplayer.testing.signIn("user-y", "Yan")
        bookmarkOnPrePlay("vid000parrot")
        val bookmarks = launch(com.brabevex.parrotplayer.bookmark.YoutubeBookmarkActivity::class.java)
        val list = bookmarks.window.decorView.all<RecyclerView>().first { it.isShown }
        assertTrue(list.rowTexts().contains("How parrots learn words"))
    }

    /**
     * Opens a new pre-play screen for vid, lets it load, presses bookmark and settles again; each
     * call launches a fresh screen.
     */
    private fun bookmarkOnPrePlay(vid: String) {
        val screen = launch(VideoPlayerPreOptionActivity::class.java, Intent().putExtra("vid", vid))
        settle(10)
        screen.findViewById<android.view.View>(R.id.bookmark).performClick()
        settle()
    }

    @Test
    fun bookmarkAddedWhileTheListsAreOpenShowsInEachOnce() {
        com.brabevex.parrotplayer.testing.signIn("user-b", "Bea")
        addVideo("vid000parrot", "How parrots learn words", "PT3M25S", "en")
        bookmarkOnPrePlay("vid000parrot")
        val (_, list) = recommendations()
        val bookmarks = launch(com.brabevex.parrotplayer.bookmark.YoutubeBookmarkActivity::class.java)
        val bookmarkList = bookmarks.window.decorView.all<RecyclerView>().first { it.isShown }

        // This bookmark is made after both lists are already open, so the checks below look at
        // lists that must update while shown.
        bookmarkOnPrePlay("vid001travel")
        // Laid out by the screen itself, as a user would see it.
        assertTrue(texts(bookmarkList).contains("Ordering coffee in Madrid"))
        // One bookmark row, under the link box.
        val bookmarkRows = (0 until list.adapter!!.itemCount).filter { "Bookmark" in texts(list.row(it)) }
        // Exactly one row may hold "Bookmark", at adapter position 1; a second match would mean
        // the entry was added twice.
        assertEquals(listOf(1), bookmarkRows)
    }

    @Test
    fun recreatedYoutubeTabListsItsVideosAgain() {
        addVideo("vid000parrot", "How parrots learn words", "PT3M25S", "en")
        Robolectric.buildActivity(VideoPlayerPreOptionActivity::class.java, Intent().putExtra("vid", "vid000parrot")).setup()
        settle(10)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // The pager moves to page 1 before recreate, so the state being restored is not the
        // default page.
        main.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        settle()
        main.recreate()
        settle()
        // Recreation must restore the single YoutubeFragment without adding a second one beside
        // it.
        assertEquals(1, main.get().supportFragmentManager.fragments.count { it is com.brabevex.parrotplayer.selectvideo.YoutubeFragment })
        // Both pages, the recommendations and the history, list the video again.
        val pages = main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filter {
            it is com.brabevex.parrotplayer.selectvideo.SelectYoutubeVideoFragment || it is com.brabevex.parrotplayer.selectvideo.SelectMyYoutubeVideoFragment }
        // Both pages are found through the child fragment managers of the top-level fragments.
        assertEquals(2, pages.size)
        pages.forEach { assertTrue(it.requireView().findViewById<RecyclerView>(R.id.recyclerView).rowTexts().contains("How parrots learn words")) }
    }

    @Test
    fun readerLanguageChoiceWorksAgainAfterARotation() {
        com.brabevex.parrotplayer.testing.signIn("user-r", "Rae")
        val screen = Robolectric.buildActivity(VideoPlayerPreOptionActivity::class.java, Intent().putExtra("vid", "vid000parrot")).setup()
        settle(10)
        // readerMode is pressed once before recreate and once after; the dialog checked is the
        // latest one shown, from the second press.
        screen.get().findViewById<android.view.View>(R.id.readerMode).performClick()
        settle()
        screen.recreate()
        settle(10)
        screen.get().findViewById<android.view.View>(R.id.readerMode).performClick()
        settle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(2, dialog.listView.adapter.count)
    }

    @Test
    fun sharedNonTextOpensThePrePlayScreenWithoutAVideo() {
        // An ACTION_SEND intent with an image type carries no vid extra.
        val share = Intent(Intent.ACTION_SEND).setType("image/png")
        val screen = Robolectric.buildActivity(VideoPlayerPreOptionActivity::class.java, share).setup().get()
        settle(10)
        // It opens with no video instead of failing on an id it never got.
        assertTrue(!screen.isFinishing && screen.findViewById<android.view.View>(R.id.startPlay).isShown)
    }

    @Test
    fun videoOpenedForPrePlayIsListedInHistory() {
        // The video is only opened on the pre-play screen and is never seeded through addVideo,
        // yet the history page must list it.
        Robolectric.buildActivity(VideoPlayerPreOptionActivity::class.java, Intent().putExtra("vid", "vid000parrot")).setup()
        settle(10)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        settle()
        val history = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.brabevex.parrotplayer.selectvideo.SelectMyYoutubeVideoFragment>().single()
        val list = history.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(list.rowTexts().contains("How parrots learn words"))
    }
}

@RunWith(RobolectricTestRunner::class)
class YoutubePlayerTest {
    @Before
    fun setUp() {
        freshInstall()
        youtubeServer
    }

    @Test
    fun subtitlePageShowsTheCuesAndFollowsThePosition() {
        val intent = Intent().putExtra("vid", "vid000parrot").putExtra("videoTitle", "How parrots learn words")
            .putExtra("languageCodeList", arrayOf("en")).putExtra("defaultAudioLanguage", "en")
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).setup().get()
        settle(10)
        val page = player.supportFragmentManager.fragments.filterIsInstance<com.brabevex.parrotplayer.subtitle.SubtitleFragment>().single()
        val cues = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 shows the cue number, then the cue text.
        assertEquals(listOf("1", "Parrots can learn many words."), texts(cues.row(0)))
        // Position 3500 ms falls in the second cue, so that cue becomes the selected item, and the
        // Dictionary control moves from row 0 to row 1 with it.
        page.updatePosition(3500)
        assertEquals("They listen and repeat.", page.getSelectedSubtitleItem()?.subtitle)
        assertTrue("Dictionary" in texts(cues.row(1)))
        assertTrue("Dictionary" !in texts(cues.row(0)))
    }

    @Test
    fun allTrackPairsTheAudioLanguageWithTheOtherOne() {
        val viewModel = com.brabevex.parrotplayer.subtitle.SubtitleViewModel()
        viewModel.readSubtitle("vid000parrot", arrayOf("en", "ko"), "en")
        // Polls up to 50 times, calling settle(1) only while subtitles is still null; if the value
        // never arrives, the next line throws on the null.
        repeat(50) { if (viewModel.subtitles.value == null) settle(1) }
        // The last entry is taken, and its first item must carry the en text as subtitle and the
        // ko text as extraSubtitle, with en given as the audio language.
        val all = viewModel.subtitles.value!!.last().subtitleList.first()
        assertEquals("Parrots can learn many words." to "앵무새는 많은 단어를 배울 수 있어요.", all.subtitle to all.extraSubtitle)
    }

    @Test
    fun sharedNonTextOpensThePlayerWithoutAVideo() {
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java, Intent(Intent.ACTION_SEND).setType("image/png")).setup().get()
        settle(10)
        val page = player.supportFragmentManager.fragments.filterIsInstance<com.brabevex.parrotplayer.subtitle.SubtitleFragment>().single()
        // With no video, the subtitle page still exists, but its list has zero items.
        assertEquals(0, page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun youtubeReaderShowsTheTrackAsText() {
        val intent = Intent().putExtra("vid", "vid000parrot").putExtra("videoTitle", "How parrots learn words")
            .putExtra("languageCode", "en").putExtra("languageOriginal", "English")
        val reader = Robolectric.buildActivity(com.brabevex.parrotplayer.reader.YoutubeVideoReaderActivity::class.java, intent)
            .setup().get()
        settle(10)
        val text = reader.window.decorView.findViewById<android.widget.TextView>(R.id.contents).text.toString()
        // Newlines become spaces and runs of spaces collapse to one, so the check ignores how the
        // reader wraps the three cues.
        assertEquals("Parrots can learn many words. They listen and repeat. Practice makes perfect!", text.replace("\n", " ").replace(Regex(" +"), " ").trim())
    }
}
