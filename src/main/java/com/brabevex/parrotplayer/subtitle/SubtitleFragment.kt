/*
 * Keeps a working copy of one subtitle track's cues in items, which the adapter renders, and moves
 * one selected index through it as the host reports the playback time. Tracks arrive from the view
 * model's LiveData, and showTrack rebuilds the rows for trackIndex. updatePosition, row taps and
 * the next and previous calls all end in select, which updates the rows, the control bar and the
 * host together. Repeat, full-screen and speed settings are also kept in fields, so a newly loaded
 * track or a recreated view picks them up. Every view access goes through the nullable binding, so
 * calls made while no view exists still change the state but touch no views.
 */
package com.brabevex.parrotplayer.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.binding.SubtitleFragmentBinding
import com.brabevex.parrotplayer.player.PlayerControlListener
import com.brabevex.parrotplayer.player.findSubtitleIndexAt
import com.brabevex.parrotplayer.recyclerview.model.Subtitle
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.recyclerview.viewholder.SubtitleItemViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import java.io.File
import java.util.Locale

/**
 * The subtitle page of both players: the cues of one track in a list, the current one following
 * the playback position, with the small control bar above. The host activity is the
 * PlayerControlListener that plays, seeks and shows what this page reports.
 */
class SubtitleFragment : BaseFragment(), ViewHolderClickListener {
    override val screenName: String = "SubtitleFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: SubtitleFragmentBinding? = null
    private val viewModel: SubtitleViewModel by viewModels()
    private val items = ArrayList<SubtitleItem>()
    /**
     * The adapter reads this same items list, so every change to items must be followed by one of
     * the adapter's notify calls.
     */
    private val adapter = SubtitleAdapter(items, this)
    private var tracks: List<Subtitle> = emptyList()
    private var trackIndex = 0
    /**
     * -1 means no cue is selected; showTrack resets it to that for each track.
     */
    private var currentIndex = -1
    private var repeatCheck = false
    private var fullScreen = false
    /**
     * Kept outside the view so that onViewCreated can put the last speed back on a recreated
     * control bar.
     */
    private var speedText = "X 1.00"

    /**
     * Null while detached or when the host activity does not implement PlayerControlListener;
     * every call on it is then skipped.
     */
    private val player get() = activity as? PlayerControlListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SubtitleFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.playerSubControlls.apply {
            setSpeedText(speedText)
            setAutoScrollIsSelected(true)
            setOnSlowClick { player?.speedDown() }
            setOnFastClick { player?.speedUp() }
            setOnLanguageClick { switchLanguage() }
            setOnAutoScrollClick { toggleAutoScroll() }
            setOnSubtitleClick { player?.showDictionaryPage() }
        }
        // A null emission is treated as no tracks, which empties the list.
        viewModel.subtitles.observe(viewLifecycleOwner) { showTracks(it.orEmpty()) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun loadSubtitle(file: File) {
        binding?.progress?.visibility = View.VISIBLE
        viewModel.readSubtitle(file)
    }

    fun loadYoutubeSubtitles(vid: String, languageCodes: Array<String>, defaultAudioLanguage: String) {
        binding?.progress?.visibility = View.VISIBLE
        viewModel.readSubtitle(vid, languageCodes, defaultAudioLanguage)
    }

    /** Two tracks come with a third, "All", that pairs them; that one is shown first. */
    private fun showTracks(loaded: List<Subtitle>) {
        binding?.progress?.visibility = View.GONE
        tracks = loaded
        // Starts on the last track: 3 tracks give index 2, and an empty list gives 0, which
        // showTrack's getOrNull turns into no rows.
        trackIndex = (loaded.size - 1).coerceAtLeast(0)
        showTrack()
    }

    private fun showTrack() {
        items.clear()
        tracks.getOrNull(trackIndex)?.subtitleList?.forEach {
            // Each row is a copy that starts unselected and takes the current repeat and
            // full-screen modes, so the marks set later land on the copies.
            items.add(it.copy(currentItem = false, repeatMode = repeatCheck, fullScreenMode = fullScreen))
        }
        currentIndex = -1
        adapter.notifyDataSetChanged()
        val label = languageLabel(getSelectedLanguage())
        binding?.playerSubControlls?.apply {
            setLanguage(label)
            setSubtitlePosition(-1, items.size)
        }
        player?.updateSubtitleLanguage(label)
    }

    /**
     * A blank or unified code is shown as it is; any other code goes through Locale, so "en" shows
     * as "English" when the default locale is English.
     */
    private fun languageLabel(code: String) = when {
        code.isBlank() || Subtitle.isUnifiedSubtitle(code) -> code
        else -> Locale(code).displayLanguage
    }

    fun switchLanguage() {
        // With fewer than two tracks there is nothing to switch to; otherwise the index wraps, so
        // with 3 tracks it goes 2, 0, 1, 2.
        if (tracks.size < 2) return
        trackIndex = (trackIndex + 1) % tracks.size
        showTrack()
    }

    private fun toggleAutoScroll() {
        // toggleAutoScroll returns the new state; when it is turned on, the list jumps straight to
        // the current cue.
        val on = binding?.playerSubControlls?.toggleAutoScroll() ?: return
        if (on) scrollTo(currentIndex)
    }

    /**
     * Follows the playback position. Repeat mode 1 plays the current cue again at its end; mode 2
     * goes from the end of a checked cue to the next checked one.
     */
    fun updatePosition(time: Long, force: Boolean = false) {
        // Mode 1 loops the same cue. In mode 2, playback runs on into the next cue when it is also
        // checked, and only the last checked cue of a run jumps ahead.
        val current = items.getOrNull(currentIndex)
        val repeatMode = player?.getRepeatMode() ?: 0
        if (current != null && time >= current.endInLong) {
            if (repeatMode == 1) {
                player?.seekTo(current.startInLong)
                return
            }
            if (repeatMode == 2 && current.checkRepeat && items.getOrNull(currentIndex + 1)?.checkRepeat != true) {
                // Tries the following indices with wrap-around, ending with currentIndex itself,
                // so first always finds a match because the current cue is checked. With 5 cues,
                // cues 1 and 3 checked and cue 3 ending, the candidates are 4, 0, 1, so playback
                // seeks to cue 1.
                val next = (1..items.size).map { (currentIndex + it) % items.size }.first { items[it].checkRepeat }
                player?.seekTo(items[next].startInLong)
                return
            }
        }
        val index = findSubtitleIndexAt(time, currentIndex, items)
        // force reselects the same index, which repeats the scroll and the reports to the host.
        if (index != currentIndex || force) select(index)
        items.getOrNull(index)?.let {
            // At least 1, so a cue with zero length cannot divide by zero. A cue from 1000 to 3000
            // at time 1500 gives 500 / 2000 = 0.25.
            val length = (it.endInLong - it.startInLong).coerceAtLeast(1)
            it.percent = ((time - it.startInLong).toFloat() / length).coerceIn(0f, 1f)
            // The payload lets the row redraw only its progress.
            adapter.notifyItemChanged(index, SubtitleItemViewHolder.getProgressPayload())
        }
    }

    private fun select(index: Int) {
        // The old row is cleared first, even when the new index is out of range; select(-1) then
        // leaves no cue selected and reports nothing to the host.
        items.getOrNull(currentIndex)?.let {
            it.currentItem = false
            adapter.notifyItemChanged(currentIndex)
        }
        currentIndex = index
        val item = items.getOrNull(index) ?: return
        item.currentItem = true
        adapter.notifyItemChanged(index)
        if (binding?.playerSubControlls?.isAutoScrollSelected() == true) scrollTo(index)
        binding?.playerSubControlls?.setSubtitlePosition(index, items.size)
        player?.showSubtitlePosition(index, items.size)
        player?.showCurrentSubtitle(item.subtitle)
    }

    private fun scrollTo(index: Int) {
        // Skips -1, the value used when no cue is selected.
        if (index < 0) return
        (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }

    private fun playFrom(index: Int) {
        val item = items.getOrNull(index) ?: return
        // Seeks first and selects at once, so the highlight does not wait for the next position
        // update.
        player?.seekTo(item.startInLong)
        select(index)
    }

    /**
     * Past the last cue, getOrNull in playFrom returns null and nothing happens.
     */
    fun moveToNextSubtitle() = playFrom(currentIndex + 1)

    /**
     * The lower bound keeps this at the first cue, and it also turns "no selection" (-1) into cue
     * 0.
     */
    fun moveToPrevSubtitle() = playFrom((currentIndex - 1).coerceAtLeast(0))

    fun clearSubtitles() {
        // With no tracks, showTrack empties the rows and reports a blank language label.
        tracks = emptyList()
        showTrack()
    }

    fun setSpeedText(text: String) {
        speedText = text
        binding?.playerSubControlls?.setSpeedText(text)
    }

    fun getSpeedText(): String? = speedText

    /** Shows a check box on every cue, so that the checked ones are repeated. */
    fun setRepeatCheck(enabled: Boolean) {
        repeatCheck = enabled
        items.forEach {
            it.repeatMode = enabled
            // Turning the mode off also drops every cue's check, so no old marks come back when it
            // is turned on again.
            if (!enabled) it.checkRepeat = false
        }
        adapter.notifyItemRangeChanged(0, items.size, SubtitleItemViewHolder.getRepeatPayload())
    }

    fun getSelectedSubtitleItem(): SubtitleItem? = items.getOrNull(currentIndex)

    /** The language code of the shown track. */
    fun getSelectedLanguage(): String = tracks.getOrNull(trackIndex)?.languageCode ?: ""

    /**
     * Reports 0 when no cue is selected.
     */
    fun getSubtitlePosition(): Int = currentIndex.coerceAtLeast(0)

    fun handleBackPressed(): Boolean = false

    fun enterFullScreen() = setFullScreen(true)

    fun exitFullScreen() = setFullScreen(false)

    private fun setFullScreen(enabled: Boolean) {
        fullScreen = enabled
        items.forEach { it.fullScreenMode = enabled }
        binding?.playerSubControlls?.visibility = if (enabled) View.GONE else View.VISIBLE
        // The payload 3 goes to the row holders along with the new fullScreenMode; items.size rows
        // are rebound.
        adapter.notifyItemRangeChanged(0, items.size, 3)
    }

    /** A tap on a row plays from it, the dictionary button opens the dictionary on it, the check
     * box marks it for repeating. */
    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, payload: Any?) {
        // The position parameter here carries the kind of click, so the row comes from the holder;
        // a holder with no adapter position falls out at the getOrNull below.
        val index = holder.adapterPosition
        val item = items.getOrNull(index) ?: return
        when (position) {
            0 -> playFrom(index)
            1 -> {
                select(index)
                player?.showDictionaryPage()
            }
            2 -> {
                item.checkRepeat = !item.checkRepeat
                adapter.notifyItemChanged(index, SubtitleItemViewHolder.getCheckPayload())
            }
        }
    }
}
