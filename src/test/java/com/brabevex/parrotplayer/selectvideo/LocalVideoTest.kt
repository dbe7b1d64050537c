/*
 * Covers local video handling: the storage tab's folder mode, the local player and its bookmarks,
 * the sample copy, the reader, the select-video tabs and the folder chooser. setUp fills a
 * temporary folder with talk.mp4, a two-cue talk.srt beside it, and no-subtitle.mp4 with no
 * subtitle file. With these, tests can tell subtitled videos from the rest. openPlayer builds
 * LocalVideoPlayerActivity on the talk paths and settles, and most player tests start from it.
 * MediaIndex answers media queries with the files a test puts in it, and the folder chooser reads
 * those answers.
 */
package com.brabevex.parrotplayer.selectvideo

import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.LocalVideoPlayerActivity
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.bookmark.LocalVideoBookmarkActivity
import com.brabevex.parrotplayer.database.ParrotRoomDatabase
import com.brabevex.parrotplayer.subtitle.SubtitleFragment
import com.brabevex.parrotplayer.testing.all
import com.brabevex.parrotplayer.testing.freshInstall
import com.brabevex.parrotplayer.testing.grantStorage
import com.brabevex.parrotplayer.testing.row
import com.brabevex.parrotplayer.testing.rowTexts
import com.brabevex.parrotplayer.testing.settle
import com.brabevex.parrotplayer.testing.signIn
import com.brabevex.parrotplayer.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.brabevex.parrotplayer.testing.launch
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import com.brabevex.parrotplayer.testing.openTab
import org.robolectric.Shadows.shadowOf
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LocalVideoTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var video: File
    private lateinit var subtitle: File

    @Before
    fun setUp() {
        freshInstall()
        grantStorage()
        // Each video file gets a 16-byte body, so it is not empty.
        video = folder.newFile("talk.mp4").apply { writeBytes(ByteArray(16)) }
        subtitle = folder.newFile("talk.srt").apply {
            // Two SRT cues: "First line" from 1 s to 2 s, then "Second line" from 2 s to 4 s, each
            // block ending in a blank line.
            writeText("1\n00:00:01,000 --> 00:00:02,000\nFirst line\n\n2\n00:00:02,000 --> 00:00:04,000\nSecond line\n\n")
        }
        // This video sits in the same folder with no .srt beside it, so folder mode must leave it
        // out.
        folder.newFile("no-subtitle.mp4").writeBytes(ByteArray(16))
    }

    @Test
    fun folderModeListsOnlyVideosWithASubtitleBesideThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.openTab<SelectLocalVideoFragment>(R.id.menu_storage)
        // Delivers a chooser result straight to the fragment, with the temporary folder as "dir",
        // instead of going through a started activity.
        tab.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("dir", folder.root.absolutePath))
        settle()
        val list = tab.requireView().all<RecyclerView>().first { it.id == R.id.recyclerView }
        val shown = list.rowTexts()
        assertTrue(shown.toString(), "talk" in shown)
        assertTrue("no-subtitle" !in shown)
    }

    private fun openPlayer() = Robolectric.buildActivity(LocalVideoPlayerActivity::class.java,
        LocalVideoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), video.path, subtitle.path, false))
        .setup().get().also { settle(10) }

    @Test
    fun playerShowsTheCuesAndMovesToTheNextOne() {
        val player = openPlayer()
        val page = player.supportFragmentManager.fragments.filterIsInstance<SubtitleFragment>().single()
        val cues = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // In each of rows 0 and 1, takes the text that contains "line" and skips any other text
        // the row shows.
        assertEquals(listOf("First line", "Second line"), (0..1).map { texts(cues.row(it)).first { t -> "line" in t } })
        // At position 0 the first cue is the current one.
        assertEquals("First line", page.getSelectedSubtitleItem()?.subtitle)
        // Pressing nextSubtitle moves the selection from cue 1 to cue 2.
        player.findViewById<android.view.View>(R.id.nextSubtitle).performClick()
        assertEquals("Second line", page.getSelectedSubtitleItem()?.subtitle)
    }

    @Test
    fun playerOpenedWithoutAPathClosesCleanly() {
        // As Android runs a screen that finishes in onCreate: straight on to onDestroy.
        val player = Robolectric.buildActivity(LocalVideoPlayerActivity::class.java, Intent()).create()
        // With no paths in the intent, the screen finishes during create.
        assertTrue(player.get().isFinishing)
        player.destroy()
    }

    @Test
    fun bookmarkMadeInThePlayerIsKeptAndListed() {
        signIn("user-b", "Bea")
        val player = openPlayer()
        player.findViewById<android.view.View>(R.id.seeMore).performClick()
        // seeMore is pressed before fabBookmark. After settle, the Room table must hold exactly
        // one row, pairing this video path with this subtitle path.
        player.findViewById<android.view.View>(R.id.fabBookmark).performClick()
        settle(10)
        val saved = runBlocking { ParrotRoomDatabase.getDatabase(player).subtitleDao.getAllSubtitles() }
        assertEquals(listOf(video.path to subtitle.path), saved.map { it.videoPath to it.subtitlePath })

        // The bookmark screen must then list the video by its name without the extension.
        val bookmarks = Robolectric.buildActivity(LocalVideoBookmarkActivity::class.java).setup().get()
        settle()
        assertTrue(bookmarks.window.decorView.all<RecyclerView>().flatMap { list ->
            list.rowTexts()
        }.contains("talk"))
    }

    @Test
    fun sampleCopyPutsTheVideoAndSubtitleInMovies() {
        // External storage is marked as mounted first, because the copy goes to the public Movies
        // directory.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sample = main.openTab<SelectLocalVideoFragment>(R.id.menu_storage)
            .childFragmentManager.fragments.filterIsInstance<SampleVideoFragment>().first()
        sample.requireView().findViewById<android.view.View>(R.id.downloadingLayout).performClick()
        settle()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ParrotSample")
        // Both files must land in ParrotSample under Movies: the video must not be empty, and the
        // subtitle must contain the text checked.
        assertTrue(File(dir, "[Sample]Obama's speech.mp4").length() > 0)
        assertTrue(File(dir, "[Sample]Obama's speech.srt").readText().contains("thank you"))
    }

    @Test
    fun selectVideoScreenOffersTheYoutubeAndStorageTabs() {
        val screen = launch(SelectVideoActivity::class.java)
        val tabs = screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        assertEquals(listOf("YouTube video", "Storage"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun readerShowsTheSubtitleAsText() {
        val player = openPlayer()
        // start only asks the player to open the reader; the intent it produced is taken back and
        // launched by hand.
        com.brabevex.parrotplayer.reader.ReaderActivity.start(player, video.path, subtitle.path)
        val reader = launch(com.brabevex.parrotplayer.reader.ReaderActivity::class.java, shadowOf(player).nextStartedActivity)
        val blocks = reader.findViewById<RecyclerView>(R.id.recyclerView)
        // Both cues come out as one block in row 0; runs of whitespace are collapsed before the
        // comparison.
        assertEquals(listOf("First line Second line"), texts(blocks.row(0)).map { it.replace(Regex("\\s+"), " ") })
    }

    /** The device's media index, as a test stand-in: every file it is given, as MediaStore rows. */
    class MediaIndex : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
        /**
         * Ignores projection, selection and order. Every call returns all files, one row each,
         * with the list index as _id and the path as _data.
         */
        override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            android.database.MatrixCursor(arrayOf("_id", "_data")).apply { files.forEachIndexed { i, f -> addRow(arrayOf(i, f.path)) } }
        /**
         * The list lives in the companion object and is shared across tests, so each test clears
         * it before adding its files.
         */
        companion object { val files = mutableListOf<File>() }
    }

    @Test
    fun folderChooserListsTheFolderOfASubtitledVideoAndReturnsIt() {
        // Only the subtitled video is indexed, so the chooser's first row is its folder.
        MediaIndex.files.apply { clear(); add(video) }
        // Registered under the "media" authority, the one MediaStore queries go to.
        Robolectric.setupContentProvider(MediaIndex::class.java, "media")
        val chooser = launch(com.brabevex.parrotplayer.directorychooser.DirectoryChooserActivity::class.java)
        settle()
        val list = chooser.window.decorView.all<RecyclerView>().first { it.isShown }
        list.row(0).performClick()
        // Tapping row 0 must return the folder root, the parent of talk.mp4, as "dir" in the
        // result intent.
        assertEquals(folder.root.path, shadowOf(chooser).resultIntent.getStringExtra("dir"))
    }
}
