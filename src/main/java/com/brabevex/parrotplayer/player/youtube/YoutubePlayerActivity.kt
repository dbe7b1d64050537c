/*
 * Plays a YouTube video alongside a two-page pager, with subtitles on page 0 and a dictionary on
 * page 1, and keeps the subtitles in step with playback. onCreate takes the video id from a view
 * intent, a shared text or explicit extras, then builds the pager, the player listener and the
 * button handlers in that order. The pager comes first because the player callbacks reach the
 * subtitle fragment through viewPagerAdapter. The player reports the position about once a second,
 * and while playerState is PLAYING a 10 ms ticker estimates the position from lastPosition and
 * lastTimestamp in between. Both paths write the shared position field and push it to the subtitle
 * controller.
 */
package com.brabevex.parrotplayer.player.youtube

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.binding.YoutubeVideoPlayerBinding
import com.brabevex.parrotplayer.player.LaunchGate
import com.brabevex.parrotplayer.player.PlayerControlListener
import com.brabevex.parrotplayer.player.SubtitleLanguageProvider
import com.brabevex.parrotplayer.player.parseYoutubeVid
import com.brabevex.parrotplayer.recyclerview.ReaderPagerAdapter
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util2.toast
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import remoteconfig.RemoteConfigManager

class YoutubePlayerActivity : BaseActivity(), CoroutineScope, LaunchGate, PlayerControlListener, SubtitleLanguageProvider {

    companion object {
        /**
         * Does nothing when context is null; otherwise starts the activity with every argument
         * packed as an extra under a string key.
         */
        fun start(
            context: Context?,
            vid: String,
            videoTitle: String,
            bookmarked: Boolean?,
            fromInputBox: Boolean,
            languageCodeList: Array<String>,
            defaultAudioLanguage: String
        ) {
            context?.let {
                val intent = Intent(it, YoutubePlayerActivity::class.java)
                intent.putExtra("vid", vid)
                intent.putExtra("videoTitle", videoTitle)
                // Stores only whether a value was given, so passing false still sends true and
                // null sends false.
                intent.putExtra("bookmarked", bookmarked != null)
                intent.putExtra("fromInputBox", fromInputBox)
                intent.putExtra("languageCodeList", languageCodeList)
                intent.putExtra("defaultAudioLanguage", defaultAudioLanguage)

                it.startActivity(intent)
            }
        }
    }

    private val job = Job()
    /**
     * Coroutines launched from this activity run on the Default dispatcher and are all children of
     * job.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Default + job

    private lateinit var binding: YoutubeVideoPlayerBinding
    /**
     * Latest playback position in ms, written by both the player callback and the ticker and
     * returned by getCurrentPosition.
     */
    private var position: Long = 0
    /**
     * The position in ms and the wall-clock time of the last onCurrentSecond callback; together
     * they anchor the ticker's estimate.
     */
    private var lastPosition: Long = 0
    private var lastTimestamp: Long = 0
    private lateinit var viewPagerAdapter: ReaderPagerAdapter
    private var youTubePlayer: YouTubePlayer? = null
    private var timerDisposable: Disposable? = null


    /**
     * Reads viewPagerAdapter, so it only works after setupViewPager has run in onCreate.
     */
    override val subtitleLanguage : String get() = viewPagerAdapter.subtitleFragment.getSelectedLanguage()

    override fun getRepeatMode(): Int = repeatMode


    /**
     * This and the other empty overrides are no-ops for this player, because subtitles are shown
     * by the subtitle fragment.
     */
    override fun showCurrentSubtitle(subtitle: String) {
    }

    override fun showSubtitleLanguage(language: String) {
    }

    override fun getVideoPath(): String = ""

    override fun setSubtitleIndex(index: Int) {
    }

    /**
     * Maps the player state to an int: PLAYING gives 2, PAUSED gives 4, and every other state,
     * buffering and ended included, gives 0.
     */
    override fun getPlaybackState(): Int = when (playerState) {
        PlayerConstants.PlayerState.PLAYING -> 2
        PlayerConstants.PlayerState.PAUSED -> 4
        else -> 0
    }

    private var mVid: String = ""
    private var mDefaultAudioLanguage: String = ""
    private var fromInputBox: Boolean = false

    private var repeatMode = 0
    private val subtitleController get() = viewPagerAdapter.subtitleFragment

    private val dictionary get() = viewPagerAdapter.dictionaryFragment

    override fun seekTo(msec: Long) {
        // Converts ms to seconds, e.g. 1500 becomes 1.5f; before onReady the player is null and
        // the seek is dropped.
        youTubePlayer?.seekTo(msec / 1000f)
    }

    override fun hideSubtitleLanguage() {
    }

    override fun showDictionaryPage() {
        // Switching to page 1 fires onPageSelected, which pauses the video and hides the controls.
        binding.viewpager.currentItem = 1
    }

    override fun speedUp() {
        toast("It's not supported for youtube video")
    }


    override fun isDictionaryPageShown(): Boolean = binding.viewpager.currentItem == 1

    override fun speedDown() {
        toast("It's not supported for youtube video")
    }


    private fun showPremiumSnackbar() {
        // Anchored on the container; the action opens the premium screen through
        // SnackbarActionListener.
        val snackbar = Snackbar.make(binding.container, R.string.need_buy, Snackbar.LENGTH_LONG)

        snackbar.setAction(R.string.buy, SnackbarActionListener(snackbar, this))
        snackbar.show()
    }

    override fun updateSubtitleLanguage(language: String) {
    }

    override fun showSubtitlePosition(index: Int, count: Int) {
    }


    private fun animateControlsIn() {
        // Runs only when the controls are fully slid out, i.e. translationY equals the height that
        // animateControlsOut sets; otherwise it returns without animating.
        if (binding.controlls.translationY != binding.controlls.height.toFloat()) return

        // Raises the controls above the pager so the slide-in is not hidden behind it.
        binding.controlls.bringToFront()

        val animator = ObjectAnimator.ofFloat(binding.controlls, "translationY", 0f)
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * Written only by onStateChange; the ticker and getPlaybackState read it.
     */
    private var playerState: PlayerConstants.PlayerState = PlayerConstants.PlayerState.UNKNOWN
    private fun loadSubtitles(languageCodeList: Array<String>) {
        subtitleController.loadYoutubeSubtitles(mVid, languageCodeList, mDefaultAudioLanguage)
    }

    private val tracker = YouTubePlayerTracker()

    /**
     * Emits every 10 ms on the main thread; each subscribe starts its own interval.
     */
    private val tickObservable = Observable.interval(10, TimeUnit
            .MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
    private fun startPositionTimer() {
        // Drops any earlier subscription so that repeated PLAYING states do not stack several
        // tickers.
        timerDisposable?.dispose()
        // Estimates the playback position between the player's second callbacks
        timerDisposable = tickObservable.subscribe {
            if (playerState == PlayerConstants.PlayerState.PLAYING) {
                // E.g. the last callback gave 12000 ms at a wall-clock time of 1000, and now it is
                // 1250, so the position is 12250 ms. This assumes normal playback speed.
                position = (lastPosition + (System.currentTimeMillis() - lastTimestamp))
                // Catches exceptions from the update; otherwise one would reach the subscription,
                // which has no error handler.
                runCatching {
                    subtitleController.updatePosition(position, true)
                }
            }
        }
        timerDisposable?.let { addDisposable(it) }
    }

    // 0: off, 1: repeat one, 2: repeat all
    private fun applyRepeatMode(newMode: Int) {
        // Mode 1 changes only the icon and leaves the repeat check as it is; 2 turns it on; any
        // other value turns it off and shows the off icon.
        val resId = when (newMode) {
            1 -> R.drawable.ic_repeat_one
            2 -> {
                subtitleController.setRepeatCheck(true)
                R.drawable.ic_repeat_check
            }
            else -> {
                subtitleController.setRepeatCheck(false)
                R.drawable.ic_repeat_off
            }
        }
        binding.repeat.setImageResource(resId)
        // Stored last, so repeatMode matches the icon and the check state already applied.
        repeatMode = newMode
    }

    private fun animateControlsOut() {
        // Slides the controls down by their own height, leaving translationY equal to the height
        // that animateControlsIn checks for.
        val animator = ObjectAnimator.ofFloat(binding.controlls, "translationY", binding.controlls.height.toFloat())
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    private fun setupClickListeners() {
        binding.repeat.setOnClickListener {
            // Cycles 0 → 1 → 2 → 0. E.g. from 1 the next mode is 2, but if none of the checks
            // below allow it, it becomes 0 and the snackbar appears.
            var newMode = (repeatMode + 1) % 3
            // Repeat-all is a paid feature unless one of these checks allows it
            if (newMode == 2
                && !(RemoteConfigManager.isRepeatDisabled() || RemoteConfigManager.isPremiumDisabled() || SubtitlePrefs.isPremium())) {

                newMode = 0
                showPremiumSnackbar()
            }

            applyRepeatMode(newMode)
            ViewUtils.animateClick(it)
            // Logs repeatMode after applyRepeatMode, so it records the new state.
            AnalyticsLogger.logClickCheck("subtitle_repeat", repeatMode != 0)
        }

        binding.playOrPause.setOnClickListener {
            // Ignores taps while the buffering indicator is visible, because play and pause have
            // no clear target during loading.
            if (binding.buffering.visibility == View.VISIBLE) return@setOnClickListener

            ViewUtils.animateClick(it)
            togglePlayback()
        }


        binding.prevSubtitle.setOnClickListener {
            ViewUtils.animateClick(it)
            prevSubtitle()
        }

        binding.nextSubtitle.setOnClickListener {
            ViewUtils.animateClick(it)
            skipNextSubtitle()
        }
    }

    private fun setupViewPager(languageCodeList: Array<String>) {
        viewPagerAdapter = ReaderPagerAdapter(supportFragmentManager)
        // Keeps up to two pages on each side alive, so both fragments stay in memory whichever
        // page is shown.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.adapter = viewPagerAdapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        // Back on the subtitle page, the controls return and the video view is
                        // drawn on top.
                        animateControlsIn()
                        binding.youtubeView.bringToFront()

                        FirebaseAnalytics.getInstance(this@YoutubePlayerActivity)
                           .setCurrentScreen(this@YoutubePlayerActivity, "SubtitleFragment", null)
                    }
                    1 -> {
                        // Pauses playback and hands the selected subtitle to the dictionary before
                        // hiding the controls and raising the pager.
                        youTubePlayer?.pause()
                        dictionary.onSubtitleItemSelected(subtitleController.getSelectedSubtitleItem())
                        animateControlsOut()
                        binding.viewpager.bringToFront()

                        FirebaseAnalytics.getInstance(this@YoutubePlayerActivity)
                           .setCurrentScreen(this@YoutubePlayerActivity, "YoutubePlayer.DictionaryFragment", null)
                    }
                }
            }
        })

        // Deferred to a later main-thread pass, so the adapter has had a chance to attach the
        // subtitle fragment before loadSubtitles calls it.
        binding.viewpager.post {
            loadSubtitles(languageCodeList)
        }
    }

    private fun setupPlayer() {
        // Ties the player view to the activity lifecycle.
        lifecycle.addObserver(binding.youtubeView)
        binding.youtubeView.inflateCustomPlayerUi(R.layout.youtube_custom_ui)
        binding.youtubeView.addYouTubePlayerListener(object : YouTubePlayerListener {
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                // Resets the anchor for the ticker's estimate; e.g. second 3.5f becomes position
                // 3500.
                lastTimestamp = System.currentTimeMillis()
                position = (second * 1000).toLong()
                lastPosition = position
                subtitleController.updatePosition(position)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                // Set before the branch so the ticker and getPlaybackState see the new state at
                // once.
                playerState = state
                when (state) {
                    PlayerConstants.PlayerState.ENDED,
                    PlayerConstants.PlayerState.PAUSED,
                    PlayerConstants.PlayerState.UNSTARTED -> {
                        binding.playOrPause.isSelected = false
                        binding.buffering.visibility = View.GONE
                        // Stops the ticker, so position stays at its last estimate while playback
                        // is not running.
                        timerDisposable?.dispose()
                    }

                    PlayerConstants.PlayerState.BUFFERING,
                    PlayerConstants.PlayerState.VIDEO_CUED -> {
                        binding.buffering.visibility = View.VISIBLE
                        // Stops the estimate while the video stalls, so subtitles do not run ahead
                        // of the picture.
                        timerDisposable?.dispose()
                    }

                    PlayerConstants.PlayerState.PLAYING -> {
                        binding.playOrPause.isSelected = true
                        binding.buffering.visibility = View.GONE
                        // Restarts the 10 ms ticker and replaces any earlier subscription.
                        startPositionTimer()
                    }

                    else -> {
                    }
                }
            }

            override fun onReady(ytPlayer: YouTubePlayer) {
                // Until this runs, youTubePlayer is null and seekTo, play and pause do nothing.
                this@YoutubePlayerActivity.youTubePlayer = ytPlayer
                ytPlayer.addListener(tracker)
                // Starts mVid from 0 s; an empty id is passed through unchanged.
                ytPlayer.loadVideo(mVid, 0f)
            }

            override fun onError(
                youTubePlayer: YouTubePlayer,
                error: PlayerConstants.PlayerError
            ) {
                // Shows the error's enum name as a toast; playback is not retried.
                toast(error.name)
            }

            override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {
            }

            override fun onApiChange(youTubePlayer: YouTubePlayer) {
            }

            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
            }

            override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {
            }

            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
            }

            override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
            }
        })
    }

    private fun skipNextSubtitle() {
        subtitleController.moveToNextSubtitle()
        AnalyticsLogger.logClick("remocon_next_subtitle")
    }
    private fun prevSubtitle() {
        subtitleController.moveToPrevSubtitle()
        AnalyticsLogger.logClick("remocon_prev_subtitle")
    }

    /**
     * False before onReady even if a state has arrived, since the player reference is still null.
     */
    fun isPlaying() = youTubePlayer != null && playerState == PlayerConstants.PlayerState.PLAYING
    private fun togglePlayback() {
        if (isPlaying()) {
            youTubePlayer?.pause()
            AnalyticsLogger.logClick("remocon_pause")
        } else {
            youTubePlayer?.play()
            AnalyticsLogger.logClick("remocon_play")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.BLACK
        binding = YoutubeVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)


        when (intent.action) {
            Intent.ACTION_VIEW -> {
                // Takes the vid query parameter from the link, or an empty string when it is
                // missing.
                mVid = intent.data?.getQueryParameter("vid") ?: ""

                fromInputBox = true
                mDefaultAudioLanguage = ""
            }
            Intent.ACTION_SEND -> {
                // Only plain-text shares are parsed; for other types, or when the text extra is
                // missing, mVid stays empty.
                if ("text/plain" == intent.type) {
                    intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
                        mVid = it.parseYoutubeVid()

                        fromInputBox = true
                        mDefaultAudioLanguage = ""
                    }
                }
            }
            else -> {
                // Explicit launches, as from start, read the extras written there.
                mVid = intent.getStringExtra("vid") ?: ""
                fromInputBox = intent.getBooleanExtra("fromInputBox", false)
                mDefaultAudioLanguage = intent.getStringExtra("defaultAudioLanguage") ?: ""
            }
        }

        // Missing for view and share intents, which then load subtitles with an empty language
        // list.
        val languageCodeList = intent.getStringArrayExtra("languageCodeList") ?: arrayOf()

        // Must come before setupPlayer, whose callbacks use viewPagerAdapter through
        // subtitleController.
        setupViewPager(languageCodeList)
        setupPlayer()
        setupClickListeners()
    }

    override fun onBackPressed() {
        // Back on the dictionary page returns to the subtitle page instead of closing the
        // activity.
        if (binding.viewpager.currentItem == 1) {
            binding.viewpager.setCurrentItem(0, true)
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the video whenever the activity leaves the foreground; it does not resume on
        // return.
        youTubePlayer?.pause()
    }

    /**
     * Returns the latest estimate, which can be up to 10 ms stale while playing.
     */
    override fun getCurrentPosition(): Long = position
}
