/*
 * A two-page fragment adapter that makes one subtitle fragment and one dictionary fragment with
 * the adapter and always hands back those same instances. Because of this, the forwarding methods
 * act on the subtitle fragment the pager holds. Only the page being shown is moved to the resumed
 * state.
 */
package com.brabevex.parrotplayer.recyclerview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brabevex.parrotplayer.dictionary.DictionaryFragment
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.subtitle.SubtitleFragment

class ReaderPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val subtitleFragment = SubtitleFragment()
    val dictionaryFragment = DictionaryFragment()

    override fun getCount() = PAGE_COUNT

    /**
     * Position 0 is subtitles and 1 is the dictionary; any other position throws.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> { subtitleFragment }
            1 -> { dictionaryFragment }
            else -> { throw IllegalStateException("Invalid position") }
        }
    }

    fun switchLanguage() { subtitleFragment.switchLanguage() }

    fun enterFullScreen() { subtitleFragment.enterFullScreen() }

    fun exitFullScreen() { subtitleFragment.exitFullScreen() }

    fun getCurrentSubtitle(): SubtitleItem? { return subtitleFragment.getSelectedSubtitleItem() }


    companion object {
        /**
         * This must match the number of branches in getItem.
         */
        private const val PAGE_COUNT = 2
    }
}
