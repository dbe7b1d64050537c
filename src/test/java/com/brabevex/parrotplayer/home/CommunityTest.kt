/*
 * Drives the home feed, post pages and polls through their screens, the way a user would, starting
 * signed in as one author. Posts are written through WritePostActivity, and the screens that the
 * main activity opens are inspected through openedBy. Vote counts are read back from Firestore.
 */
package com.brabevex.parrotplayer.home

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.MainActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.pollitem.PollItemView
import com.brabevex.parrotplayer.post.PostActivity
import com.brabevex.parrotplayer.post.WritePostActivity
import com.brabevex.parrotplayer.testing.all
import com.brabevex.parrotplayer.testing.freshInstall
import com.brabevex.parrotplayer.testing.launch
import com.brabevex.parrotplayer.testing.openedBy
import com.brabevex.parrotplayer.testing.row
import com.brabevex.parrotplayer.testing.rowTexts
import com.brabevex.parrotplayer.testing.settle
import com.brabevex.parrotplayer.testing.signIn
import com.brabevex.parrotplayer.testing.texts
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.brabevex.parrotplayer.testing.openTab
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    @Before
    fun setUp() {
        // Every test starts from freshInstall with the same author signed in.
        freshInstall()
        signIn("author-1", "Ann")
    }

    private fun homeTab(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The feed is the list inside the home tab's fragment.
        val feed = main.openTab<HomeFragment>(R.id.menu_home).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return main to feed
    }

    private fun writePost(title: String, body: String) {
        val write = launch(WritePostActivity::class.java)
        write.findViewById<EditText>(R.id.inputTitle).setText(title)
        write.findViewById<EditText>(R.id.inputBody).setText(body)
        // Posting is the menu action, and it is expected to finish the screen once the post is
        // saved.
        write.onOptionsItemSelected(RoboMenuItem(R.id.action_post))
        // Settles one step at a time, up to 100 times, until the screen is finishing.
        repeat(100) { if (!write.isFinishing) settle(1) }
        assertTrue(write.isFinishing)
    }

    @Test
    fun writtenPostTopsTheFeedAndTakesAndDropsComments() {
        // An earlier post makes the check below show that the new post goes above it.
        writePost("An older post", "first")
        val (main, feed) = homeTab()
        main.findViewById<View>(R.id.post).performClick()
        assertTrue(openedBy(main) is WritePostActivity)
        writePost("Fresh news", "Parrots are here")
        settle()
        // The row's texts are the failure message, so a failure shows what row 0 holds.
        assertTrue(texts(feed.row(0)).toString(), "Fresh news" in texts(feed.row(0)))

        feed.row(0).performClick()
        val post = openedBy(main) as PostActivity
        post.findViewById<EditText>(R.id.comment).setText("Nice one")
        post.findViewById<View>(R.id.sendComment).performClick()
        settle()
        val thread = post.findViewById<RecyclerView>(R.id.recyclerView)
        // The new comment is taken to be the last row of the thread.
        val comment = (0 until thread.adapter!!.itemCount).last()
        assertTrue("Nice one" in texts(thread.row(comment)))
        thread.row(comment).findViewById<View>(R.id.deletion).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(thread.rowTexts().contains("Nice one"))
    }

    @Test
    fun recreatedPostListsEachCommentOnce() {
        writePost("Turning", "round")
        val (main, feed) = homeTab()
        feed.row(0).performClick()
        // Built from the Intent that main started, so the controller can recreate this post page
        // later.
        val post = Robolectric.buildActivity(PostActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        settle()
        post.get().findViewById<EditText>(R.id.comment).setText("Said once")
        post.get().findViewById<View>(R.id.sendComment).performClick()
        settle()
        post.recreate()
        settle()
        val thread = post.get().findViewById<RecyclerView>(R.id.recyclerView)
        // After recreation, the comment sent before must appear in exactly one row.
        assertEquals(1, thread.rowTexts().count { it == "Said once" })
    }

    @Test
    fun voteRaisesTheOptionCountInTheCloud() {
        val firestore = FirebaseFirestore.getInstance()
        // The end date is 86,400,000 ms, one day, ahead, so the poll is still open.
        firestore.collection("poll").document("poll-1").set(hashMapOf("description_en" to "Favourite bird?",
            "description_ko" to "", "endDate" to Timestamp(Date(System.currentTimeMillis() + 86_400_000))))
        val option = firestore.collection("poll").document("poll-1").collection("pollItems").document("parrot")
        option.set(hashMapOf("text_en" to "Parrot", "text_ko" to "", "voteCount" to 4))
        val (_, feed) = homeTab()
        assertTrue("Favourite bird?" in texts(feed.row(0)))
        feed.row(0).all<PollItemView>().first { "Parrot" in texts(it) }.performClick()
        settle()
        // Starting from 4, one vote on the option must give 5.
        assertEquals(5L, option.get().result.get("voteCount"))
    }
}
