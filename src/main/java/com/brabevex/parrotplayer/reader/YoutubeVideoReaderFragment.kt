/*
 * Shows a YouTube video's subtitles as one scrolling block of text, with an optional reading
 * timer, a scroll-percentage readout and a trial snackbar. Arguments from newInstance feed
 * loadSubtitles, which asks SubtitleViewModel to read the track. The observed subtitles go to
 * renderSubtitles, which builds HTML, sets the text and only then turns on percentage updates.
 * Inside ReaderActivity the fragment hides its own toolbar, timer and percentage and forwards the
 * percentage and the control animation to that activity. The timer adds to elapsedSeconds across
 * start and stop cycles and stops on pause.
 */
package com.brabevex.parrotplayer.reader

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.YoutubeVideoReader2Binding
import com.brabevex.parrotplayer.premium.PremiumActivity
import com.brabevex.parrotplayer.recyclerview.ParrotScrollView
import com.brabevex.parrotplayer.recyclerview.model.Subtitle
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.subtitle.SubtitleViewModel
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util2.fadeOut
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import remoteconfig.RemoteConfigManager

class YoutubeVideoReaderFragment : BaseFragment(), CoroutineScope {
    companion object {
        /**
         * The bundle keys written here must match the ones read back in onViewCreated and
         * loadSubtitles.
         */
        fun newInstance(vid: String, videoTitle: String, languageCode: String,
                        languageOriginal: String, leftToUse: Int): YoutubeVideoReaderFragment {
            val fragment = YoutubeVideoReaderFragment()
            val args = Bundle()
            args.putString("vid", vid)
            args.putString("videoTitle", videoTitle)
            args.putString("languageCode", languageCode)
            args.putString("languageOriginal", languageOriginal)
            args.putInt("leftToUse", leftToUse)
            fragment.arguments = args
            return fragment
        }

        /** For ReaderActivity, which has its own toolbar, timer and percentage. */
        fun newInstance(vid: String, languageCode: String, languageOriginal: String) =
            newInstance(vid, "", languageCode, languageOriginal, 0)
    }

    private lateinit var binding: YoutubeVideoReader2Binding
    /**
     * Stays false until renderSubtitles has set the text, so percentage callbacks that arrive
     * before the content exists are ignored.
     */
    private var scrollReady = false
    /**
     * Keeps counting across stop and restart, because nothing in this class resets it to zero.
     */
    private var elapsedSeconds: Long = 0
    /**
     * A null value means the timer is stopped, and the FAB click toggles on exactly this.
     */
    private var timerDisposable: Disposable? = null
    private lateinit var mSubtitleViewModel: SubtitleViewModel

    override val screenName: String
        get() = "YoutubeVideoReaderFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = YoutubeVideoReader2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels coroutines started by launch in the subtitle observer, such as a pending
        // renderSubtitles, once the view they would write to is gone.
        coroutineContext.cancel()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val readerActivity = activity as? ReaderActivity
        if (readerActivity != null) {
            // ReaderActivity shows the title, timer and percentage itself.
            binding.toolbar.visibility = View.GONE
            binding.fabTimer.visibility = View.GONE
            binding.timer.visibility = View.GONE
            binding.scrollPercentage.visibility = View.GONE
        }
        val baseActivity = activity as? BaseActivity
        // The toolbar only becomes the action bar when the host is a BaseActivity that is not a
        // ReaderActivity.
        if (baseActivity != null && readerActivity == null) {
            // Set video title as Subtitle in toolbar.
            val videoTitle: String? = arguments?.getString("videoTitle")
            videoTitle?.let { binding.toolbar.subtitle = it }
            baseActivity.setSupportActionBar(binding.toolbar)

            // Show home as up button.
            baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.scrollView.setPercentageListener(object : ParrotScrollView.PercentageListener {
            override fun onPercentageChanged(percentage: Float) {
                if (scrollReady) {
                    updateScrollPercentage(percentage)
                }
            }
        })


        // Set ViewModel.
        mSubtitleViewModel = ViewModelProvider(this).get(SubtitleViewModel::class.java)
        // Add observer.
        loadSubtitles()
        // Null emissions are skipped, and only the first Subtitle's item list is rendered.
        mSubtitleViewModel.subtitles.observe(viewLifecycleOwner, Observer { allSubtitles: List<Subtitle>? ->
            if (allSubtitles == null) return@Observer
            // The text is built in the fragment's coroutine scope, and renderSubtitles itself
            // switches to Main for the view updates.
            launch { renderSubtitles(allSubtitles.first().subtitleList) }
        })


        // Set FAB for timer.
        binding.fabTimer.setOnClickListener {
            baseActivity?.hideKeyboard()
            if (timerDisposable == null) {
                startTimer()
            } else {
                stopTimer()
            }
        }


        // IAP
        var leftToUse = 0
        if (arguments != null) {
            leftToUse = requireArguments().getInt("leftToUse", 0)
        }
        // All three conditions must hold: premium not disabled remotely, the user not premium, and
        // uses left above zero, so the short newInstance overload, which passes 0, never shows the
        // snackbar.
        if (!RemoteConfigManager.isPremiumDisabled() && !SubtitlePrefs.isPremium() && leftToUse > 0) {
            showTrialSnackbar(leftToUse)
        }
    }

    private fun enableScrolling() {
        scrollReady = true
        // Reads the current position right away, so the readout is correct even if no scroll event
        // ever fires.
        val percent = binding.scrollView.getScrollPercentage()
        updateScrollPercentage(percent)
    }

    private fun showTrialSnackbar(leftToUse: Int) {
        val text = getString(R.string.youtube_reader_trial, leftToUse)
        val snackbar = Snackbar.make(binding.container, text, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.buy) {
            // The fragment may be detached by the time the action is tapped, and then the tap does
            // nothing.
            val currentActivity = activity ?: return@setAction
            val intent = Intent(currentActivity, PremiumActivity::class.java)
            currentActivity.startActivity(intent)
            currentActivity.overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left)
        }
        snackbar.show()
    }

    private fun startTimer() { // If timer is already started, re-initialize
        // Disposing first keeps two intervals from both incrementing elapsedSeconds.
        timerDisposable?.dispose()
        // The first tick comes after one second, so each start adds only time that passed.
        timerDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    elapsedSeconds++
                    val hours = TimeUnit.SECONDS.toHours(elapsedSeconds)
                    // With elapsedSeconds 3725, hours is 1, minutes is 62 % 60 = 2 and seconds is
                    // 5, giving "1:02:05"; with 125 the result is "02:05".
                    val minutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds) % 60
                    val seconds = elapsedSeconds % 60
                    binding.timer.text = if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds) else String.format("%02d:%02d", minutes, seconds)
                }
        timerDisposable?.autoDispose()

        // Change icon
        binding.fabTimer.setImageResource(R.drawable.ic_timer_off_black_24dp)
    }

    private fun stopTimer() {
        // Returns at once when the timer is off, so onPause leaves the icon unchanged in that
        // case.
        val timer = timerDisposable ?: return
        timer.dispose()
        timerDisposable = null

        // Change icon
        binding.fabTimer.setImageResource(R.drawable.ic_timer_black_24dp)
    }

    private fun loadSubtitles() {
        val arguments = arguments ?: return
        val vid = arguments.getString("vid")
        val languageCode = arguments.getString("languageCode")
        val languageOriginal = arguments.getString("languageOriginal")
        // Missing language arguments end the call quietly, but vid must be present because vid!!
        // throws if it is null.
        if (languageCode == null || languageOriginal == null) return
        mSubtitleViewModel.readSubtitleFromYoutubeTrack(vid!!, languageCode, languageOriginal)
    }

    private fun updateScrollPercentage(percentage: Float) {
        // Rounds to the nearest whole number, so 42.6 shows as "43%".
        binding.scrollPercentage.text = percentage.roundToInt().toString() + "%"
        (activity as? ReaderActivity)?.setScrollPercentage(percentage)
    }

    private suspend fun renderSubtitles(subtitles: List<SubtitleItem>) {
        val sub = StringBuilder()
        for (item in subtitles) {
            sub.append(' ')
            sub.append(item.subtitle)
            // Break paragraphs after sentence endings.
            if (sub.last() == '.' || sub.last() == '!') {
                sub.append("<br><br>")
            }
        }
        // trim() removes only the leading space. A trailing "<br><br>" stays in the text passed to
        // ViewUtils.fromHtml.
        val spanned = ViewUtils.fromHtml(sub.toString().trim())
        // View changes must happen on the main thread. enableScrolling comes after the text is
        // set, so the first percentage reflects the real content height.
        withContext(Dispatchers.Main) {
            binding.contents.text = spanned
            // The progress indicator fades out over 300 ms once the content is in place.
            binding.progress.fadeOut(300L)
            enableScrolling()
            (activity as? ReaderActivity)?.animateControlsIn()
        }
    }

}
