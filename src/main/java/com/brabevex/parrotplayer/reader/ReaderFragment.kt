/*
 * Shows subtitles as a scrolling reading list. The arguments pick either a local video and
 * subtitle file or a YouTube track, and SubtitleViewModel loads the subtitles. Its observer then
 * launches a coroutine that turns the first subtitle list into RecyclerView items. Local sources
 * become twelve-line text blocks, each preceded by a video frame; YouTube sources become one block
 * per sentence ending. Items are appended on the main dispatcher while a progress bar advances,
 * and the scroll percentage reaches ReaderActivity only after loading ends.
 */
package com.brabevex.parrotplayer.reader

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.binding.ReaderBinding
import com.brabevex.parrotplayer.recyclerview.ParrotRecyclerView
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.ReaderSubtitleUiModel
import com.brabevex.parrotplayer.recyclerview.model.ReaderThumbUiModel
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.subtitle.SubtitleViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderFragment: BaseFragment(), ViewHolderClickListener, CoroutineScope {

    companion object {
        /**
         * Only the two local paths are stored and no "vid" key is set, so a fragment built here
         * always takes the local branch of loadArguments.
         */
        fun newInstance(subtitlePath: String, videoPath: String): ReaderFragment {
            val fragment = ReaderFragment()
            val arguments = Bundle()
            arguments.putString("subtitlePath", subtitlePath)
            arguments.putString("videoPath", videoPath)
            fragment.arguments = arguments
            return fragment
        }
    }

    override val screenName = "ReaderFragment"
    /**
     * The adapter's backing list, changed only on the main thread (the observer or
     * withContext(Dispatchers.Main) blocks); each add is followed by notifyItemInserted at the new
     * last index.
     */
    private val items = arrayListOf<ParrotViewHolderItemType>()
    private lateinit var binding: ReaderBinding
    private lateinit var mSubtitleViewModel: SubtitleViewModel
    private lateinit var mAdapter: ParrotItemAdapter
    private var videoFile: File? = null
    private var isYoutubeSource = false
    /**
     * Stays false until finishLoading, so scroll callbacks fired while rows are still being
     * inserted are not forwarded to the activity.
     */
    private var isListReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReaderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutines started by launch, stopping any list building that is still
        // running.
        coroutineContext.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = ParrotItemAdapter(items, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(FirstItemTopMarginDecoration())
        binding.recyclerView.setPercentageListener(object: ParrotRecyclerView.PercentageListener {
            override fun onPercentageChanged(percentage: Float) {
                if (isListReady) {
                    (activity as? ReaderActivity)?.setScrollPercentage(percentage)
                }
            }
        })
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = mAdapter

        // The ViewModel must exist before loadArguments runs, because that method calls its read
        // methods.
        mSubtitleViewModel = ViewModelProvider(this).get(SubtitleViewModel::class.java)
        loadArguments()

        // Runs on each subtitles update. The list is cleared first, so a new result replaces the
        // old rows instead of adding to them.
        mSubtitleViewModel.subtitles.observe(viewLifecycleOwner, { subtitles ->

            items.clear()
            if (subtitles == null) {
                mAdapter.notifyDataSetChanged()
                return@observe
            }

            launch {
                // Only the first subtitle list is used, and its lines are copied into a new
                // ArrayList before building.
                val subtitle = subtitles.first()
                if (isYoutubeSource) {
                    makeRecyclerViewItemForYoutube(arrayListOf<SubtitleItem>().apply { addAll(subtitle.subtitleList) })
                } else {
                    makeRecyclerViewItemForLocal(arrayListOf<SubtitleItem>().apply { addAll(subtitle.subtitleList) })
                }
            }
        })
    }

    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {

    }

    // timeMs is in milliseconds; getFrameAtTime expects microseconds
    private fun extractFrame(timeMs: Long): Bitmap?  {
        val retriever = MediaMetadataRetriever()
        // A new retriever is used for each call and released in finally, even when setDataSource
        // or getFrameAtTime throws. Any exception yields null, so the caller just skips that
        // thumbnail. OPTION_CLOSEST asks for the frame nearest the time rather than the nearest
        // sync frame.
        return try {
            retriever.setDataSource(videoFile?.absolutePath)
            retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST)

        }  catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    private fun showProgressLayout(show: Boolean, maxCount: Int) {
        binding.progressLayout.visibility = if (show) View.VISIBLE else View.GONE
        // The maximum is the line count, but setProgress receives indices, so with 30 lines the
        // bar stops at 29 of 30.
        binding.progress.max = maxCount
        setProgress(0)
    }

    private fun setProgress(progress: Int) {
        binding.progress.progress = progress
    }

    private fun finishLoading() {
        // Opens the gate for the percentage listener and pushes the current percentage once, since
        // no scroll event may follow the end of loading.
        isListReady = true
        (activity as? ReaderActivity)?.setScrollPercentage(binding.recyclerView.getScrollPercentage())
        (activity as? ReaderActivity)?.animateControlsIn()
    }

    private fun loadArguments() {
        // If the arguments or any required key is missing, this returns without asking the
        // ViewModel for anything, so the observer never fills the list.
        val arguments = arguments ?: return
        val vid = arguments.getString("vid")
        // Whether "vid" is present sets YouTube mode, and that flag later decides which builder
        // the observer runs.
        isYoutubeSource = vid != null
        if (vid != null) {
            val languageCode = arguments.getString("languageCode") ?: return
            val languageOriginal = arguments.getString("languageOriginal") ?: return
            mSubtitleViewModel.readSubtitleFromYoutubeTrack(vid, languageCode, languageOriginal)
        } else {
            val videoPath = arguments.getString("videoPath") ?: return
            val subtitlePath = arguments.getString("subtitlePath") ?: return
            videoFile = File(videoPath)
            mSubtitleViewModel.readSubtitle(File(subtitlePath))
        }
    }

    private suspend fun makeRecyclerViewItemForLocal(list: ArrayList<SubtitleItem>) {
        withContext(Dispatchers.Main) {
            showProgressLayout(true, list.size)
        }

        var tempString = ""
        list.forEachIndexed { index, it ->
            // every 12 lines: flush the collected text and add a video thumbnail
            if (index % 12 == 0) {
                if (tempString.isNotBlank()) {
                    withContext(Dispatchers.Main) {
                        items.add(ReaderSubtitleUiModel(tempString))
                        mAdapter.notifyItemInserted(items.size - 1)
                    }
                }
                tempString = ""
                tempString += it.subtitle

                // startInLong is passed as milliseconds. Frame extraction runs on the coroutine's
                // own dispatcher, outside the main-dispatcher blocks.
                val thumb = extractFrame(it.startInLong)
                if (thumb != null) {
                    withContext(Dispatchers.Main) {
                        items.add(ReaderThumbUiModel(thumb))
                        mAdapter.notifyItemInserted(items.size - 1)
                    }
                }
            } else {
                // Lines after the first in a block are joined with one space.
                tempString += " ${it.subtitle}"
            }

            withContext(Dispatchers.Main) {
                setProgress(index)
            }
        }
        // Adds the last partial block, then completes the MotionLayout transition before
        // finishLoading.
        withContext(Dispatchers.Main) {
            if (tempString.isNotBlank()) {
                items.add(ReaderSubtitleUiModel(tempString))
                mAdapter.notifyItemInserted(items.size - 1)
            }
            binding.motionLayout.transitionToEnd()
            finishLoading()
        }
    }

    private suspend fun makeRecyclerViewItemForYoutube(list: ArrayList<SubtitleItem>) {
        withContext(Dispatchers.Main) {
            showProgressLayout(true, list.size)
        }

        var tempString = ""
        // Each line is prefixed with a space. Example: " Hello" is followed by " Hello world.",
        // which ends in '.', so " Hello world.\n" is added and the buffer resets. A line ending in
        // '?' or a trailing space does not close the paragraph.
        list.forEachIndexed { index, it ->
            tempString += " ${it.subtitle}"
            // a paragraph ends with a sentence ending in '.' or '!'
            if (tempString.isNotBlank() && (tempString.last() == '.' || tempString.last() == '!')) {
                withContext(Dispatchers.Main) {
                    items.add(ReaderSubtitleUiModel("${tempString}\n"))
                    mAdapter.notifyItemInserted(items.size - 1)
                }
                tempString = ""
            }

            withContext(Dispatchers.Main) {
                setProgress(index)
            }
        }
        withContext(Dispatchers.Main) {
            // Leftover text that never ended in '.' or '!' is added without the trailing newline.
            if (tempString.isNotBlank()) {
                items.add(ReaderSubtitleUiModel(tempString))
                mAdapter.notifyItemInserted(items.size - 1)
            }
            binding.motionLayout.transitionToEnd()
            finishLoading()
        }
    }
}
