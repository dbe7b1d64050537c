package com.brabevex.parrotplayer.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.binding.YoutubeVideoReaderBinding
import com.brabevex.parrotplayer.recyclerview.ParrotScrollView
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.subtitle.SubtitleViewModel
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util2.fadeOut
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines launched from this fragment are cancelled in onDestroyView, so a render still pending
 * never writes to a destroyed binding.
 */
class YoutubeVideoReaderFragment : BaseFragment(), CoroutineScope {
    companion object {
        fun newInstance(vid: String, languageCode: String, languageOriginal: String): YoutubeVideoReaderFragment {
            val fragment = YoutubeVideoReaderFragment()
            val bundle = Bundle().apply {
                putString("vid", vid)
                putString("languageCode", languageCode)
                putString("languageOriginal", languageOriginal)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mSubtitleViewModel: SubtitleViewModel
    private lateinit var binding: YoutubeVideoReaderBinding
    private val tag = "YoutubeVideoReaderFragment"

    /**
     * Stays false until the subtitle text is on screen, so scroll positions of the still-empty
     * view are not reported to the activity.
     */
    private var readerReady = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = YoutubeVideoReaderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineContext.cancel()
    }

    override fun getScreenName() = tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.scrollView.setPercentageListener(object : ParrotScrollView.PercentageListener {
            override fun onPercentageChanged(percentage: Float) {
                if (readerReady) (activity as? ReaderActivity)?.setScrollPercentage(percentage)
            }
        })

        mSubtitleViewModel = ViewModelProvider(this).get(SubtitleViewModel::class.java)

        loadSubtitles()

        mSubtitleViewModel.getSubtitles().observe(viewLifecycleOwner, { subtitles ->

            subtitles ?: return@observe

            launch {
                // Only the first entry's subtitleList is rendered, copied into a new ArrayList. An
                // empty result list throws here.
                renderSubtitles(ArrayList(subtitles.first().subtitleList))
            }
        })
    }

    suspend fun renderSubtitles(subtitleList: ArrayList<SubtitleItem>) {
        StringBuilder().let { builder ->

            subtitleList.forEach { subtitleItem ->
                builder.append(" ").append(subtitleItem.subtitle)
                // Start a new paragraph after a sentence ends
                if (builder.last() == '.' || builder.last() == '!') {
                    // A line break follows any item ending in '.' or '!', e.g. "Hello." then "Bye"
                    // gives "Hello.<br><br> Bye" after the trim.
                    builder.append("<br><br>")
                }
            }

            // HTML is parsed in the launching context. Only the view updates below switch to Main.
            val formattedText = ViewUtils.fromHtml(builder.toString().trim())

            withContext(Dispatchers.Main) {
                binding.contents.text = formattedText
                binding.progress.fadeOut(300)
                onContentsShown()
            }
        }
    }

    /**
     * readerReady is set before the first percentage is pushed, so later scroll events are
     * forwarded as well.
     */
    private fun onContentsShown() {
        readerReady = true
        (activity as? ReaderActivity)?.setScrollPercentage(binding.scrollView.getScrollPercentage())
        (activity as? ReaderActivity)?.animateControlsIn()
    }

    private fun loadSubtitles() {
        // If the arguments or either language value are missing, nothing loads and the progress
        // indicator stays visible. A missing "vid" throws at the !! below.
        val args = arguments ?: return
        val vid = args.getString("vid")
        val languageCode = args.getString("languageCode") ?: return
        val languageOriginal = args.getString("languageOriginal") ?: return
        mSubtitleViewModel.readSubtitleFromYoutubeTrack(vid!!, languageCode, languageOriginal)
    }
}
