/*
 * Hosts a reader fragment chosen from the launch intent and adds a stopwatch driven by a floating
 * button. A "vid" extra selects the YouTube reader; otherwise the file reader is built from the
 * video and subtitle paths. In that case the stopwatch controls start 40dp up, and
 * animateControlsIn slides them down. The button toggles an RxJava interval whose Disposable
 * doubles as the running flag, and onPause stops it. For the YouTube reader, a snackbar offers
 * premium while trial uses remain.
 */
package com.brabevex.parrotplayer.reader

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.material.snackbar.Snackbar
import com.brabevex.parrotplayer.BaseActivity
import com.brabevex.parrotplayer.BaseFragment
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.binding.ActivityReaderBinding
import com.brabevex.parrotplayer.premium.PremiumActivity
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import remoteconfig.RemoteConfigManager
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class ReaderActivity : BaseActivity() {

    private lateinit var binding: ActivityReaderBinding

    /**
     * Non-null exactly while the stopwatch runs; the click handler uses this to choose between
     * start and stop.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Not reset when the timer stops, so a later start continues from the previous count.
     */
    private var elapsedSeconds: Long = 0

    companion object {

        fun start(context: Context?,
                  videoPath: String,
                  subtitlePath: String) {
            // A null context ends the call without starting anything.
            context ?: return

            val intent = Intent(context, ReaderActivity::class.java)
            intent.apply {
                putExtra("videoPath", videoPath)
                putExtra("subtitlePath", subtitlePath)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val readerFragment : BaseFragment
        // The YouTube branch also needs languageCode and languageOriginal extras, and each !!
        // throws if one of them is absent.
        if (intent.hasExtra("vid")) {
            val vid = intent.getStringExtra("vid")!!
            val languageCode = intent.getStringExtra("languageCode")!!
            val languageOriginal = intent.getStringExtra("languageOriginal")!!
            readerFragment = YoutubeVideoReaderFragment.newInstance(vid, languageCode, languageOriginal)
        } else {
            val videoPath = intent.getStringExtra("videoPath")!!
            val subTitlePath = intent.getStringExtra("subtitlePath")!!
            // These controls stay shifted up until animateControlsIn resets them to zero.
            val initialTranslateY = ViewUtils.dpToPx(40).toFloat()

            binding.fabTimer.run {
                translationY = -initialTranslateY
            }
            binding.timer.run {
                translationY = -initialTranslateY
            }

            readerFragment = ReaderFragment.newInstance(subTitlePath, videoPath)
        }

        binding.fabTimer.setOnClickListener {
            hideKeyboard()
            if (timerDisposable == null) {
                startTimer()
            } else {
                stopTimer()
            }
        }

        // The true flag also logs lifecycle events of nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(BaseFragment.FragmentLifecycleLogger(), true)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, readerFragment)
        transaction.commit()

        if (readerFragment is YoutubeVideoReaderFragment) {
            // An absent extra reads as 0, which suppresses the snackbar.
            val leftToUse= intent.getIntExtra("leftToUse", 0)
            if (!RemoteConfigManager.isPremiumDisabled() && !SubtitlePrefs.isUnlocked() && leftToUse > 0) {
                showTrialSnackBar(leftToUse)
            }
        }
    }

    fun animateControlsIn() {
        // The YouTube path never shifts the controls, so there is nothing to bring back.
        if (hasYoutubeReaderFragment()) return

        val timerAnimator = ObjectAnimator.ofFloat(binding.fabTimer, "translationY", 0f)
        val timerTextAnimator = ObjectAnimator.ofFloat(binding.timer, "translationY", 0f)

        val animSet = AnimatorSet()
        animSet.setDuration(300L)
        animSet.interpolator = AccelerateDecelerateInterpolator()
        animSet.playTogether(timerAnimator, timerTextAnimator)
        animSet.start()
    }

    private fun hasYoutubeReaderFragment() : Boolean{
        // Looks only at the first fragment the manager lists; onCreate adds the reader there.
        val fragment = supportFragmentManager.fragments[0]
        if (fragment is YoutubeVideoReaderFragment) {
            return true
        }
        return false
    }

    fun setScrollPercentage(percentage: Float) {
        // Rounds to the nearest whole number, so 42.6 is shown as "43%".
        binding.scrollPercentage.text = percentage.roundToInt().toString() + "%"
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    private fun stopTimer() {
        timerDisposable?.run {
            dispose()
            timerDisposable = null
            binding.fabTimer.setIconResource(R.drawable.ic_play_arrow_white_24dp)
        }
    }

    private fun showTrialSnackBar(leftToUse: Int) {
        binding.container.run {
            // A bottom padding of 40dp keeps the content clear of the snackbar, while the padding
            // on the other sides is preserved.
            setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils.dpToPx(40))
        }
        binding.container.requestLayout()

        val msg = resources.getString(R.string.youtube_reader_trial, leftToUse)
        // LENGTH_INDEFINITE keeps the offer visible until it is dismissed or replaced.
        val snackBar = Snackbar.make(binding.container, msg, Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction(R.string.buy) {
            val intent = Intent(this, PremiumActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }
        snackBar.show()
    }

    private fun startTimer() {
        // Disposing first prevents two intervals from both incrementing the counter.
        timerDisposable?.dispose()
        // The first tick comes after one second and then every second. Ticks are moved to the main
        // thread because the handler writes to a view.
        timerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ++elapsedSeconds
                    val hours = TimeUnit.SECONDS.toHours(elapsedSeconds)
                    val min = TimeUnit.SECONDS.toMinutes(elapsedSeconds) % 60
                    val sec = elapsedSeconds % 60
                    // For 3725 seconds, hours is 1, minutes is 62 % 60 = 2 and seconds is 5,
                    // giving "1:02:05". For 75 seconds, hours is 0, giving "01:15".
                    binding.timer.text = if (hours > 0) String.format("%d:%02d:%02d", hours, min, sec) else String.format("%02d:%02d", min, sec)
                }
        // Hand the subscription to the base activity so it is cleaned up with it
        timerDisposable?.let { addDisposable(it) }

        binding.fabTimer.setIconResource(R.drawable.ic_pause_black_24dp)
    }
}
