/*
 * Checks two list building blocks on their own, outside any screen. The first is
 * ParrotItemAdapter, fed one local item and one YouTube item; the second is the menu layout's
 * rows. One AppCompatActivity, built but never set up, serves as context and inflater for both
 * tests. The adapter test records every holder its click listener receives and checks the holder's
 * type for each row.
 */
package com.brabevex.parrotplayer.recyclerview

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.FragmentMenuBinding
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.model.LocalVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.LocalVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeVideoViewHolder
import com.brabevex.parrotplayer.testing.row
import com.brabevex.parrotplayer.testing.texts
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    /**
     * The activity is only built, not set up. setTheme runs before any view is inflated, so the
     * layouts resolve their theme attributes from LightTheme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        .apply { setTheme(R.style.LightTheme) }

    @Test
    fun adapterShowsLocalAndYoutubeRowsAndReportsTaps() {
        val clicked = mutableListOf<RecyclerView.ViewHolder>()
        val items = listOf<ParrotViewHolderItemType>(
            LocalVideoUiModel(File("/movies/Holiday talk.mp4"), "/movies/Holiday talk.srt"),
            YoutubeVideoUiModel("vid1", "Parrots learn words", "3:25", "en", mapOf("en" to true), "PT3M25S")
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ParrotItemAdapter(items, object : ViewHolderClickListener {
                override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, payload: Any?) {
                    clicked.add(holder)
                }
            })
        }
        // The list is given a FrameLayout parent; that parent is never attached to a window.
        FrameLayout(activity).addView(list)

        assertEquals(listOf("Holiday talk"), texts(list.row(0)))
        // The YouTube row shows its title, its duration and also the "en" code. The code is
        // removed and the rest compared as a set, so display order is not checked.
        assertEquals(setOf("Parrots learn words", "3:25"), texts(list.row(1)).toSet() - "en")
        list.row(0).performClick()
        list.row(1).performClick()
        // clicked keeps the order of the clicks, so index 0 is the local row and index 1 is the
        // YouTube row.
        assertTrue(clicked[0] is LocalVideoViewHolder)
        assertTrue(clicked[1] is YoutubeVideoViewHolder)
    }

    @Test
    fun menuRowsShowTheTextAndSwitchTheirAttributesGive() {
        val menu = FragmentMenuBinding.inflate(activity.layoutInflater, FrameLayout(activity), false)
        assertEquals(listOf("Dark theme"), texts(menu.menuTheme))
        assertEquals(android.view.View.VISIBLE, menu.menuTheme.findViewById<SwitchMaterial>(R.id.switchMaterial).visibility)
        // Both rows contain a view with the same switchMaterial id, so each lookup is limited to
        // its own row.
        assertEquals(android.view.View.GONE, menu.menuUsage.findViewById<SwitchMaterial>(R.id.switchMaterial).visibility)
    }
}
