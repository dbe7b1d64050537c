/*
 * Plays a local video with ExoPlayer beside a two-page pager, where page 0 is a subtitle list and
 * page 1 is a dictionary, and drives both from portrait and landscape control bars. onCreate reads
 * the video and subtitle paths from the launching intent and finishes at once if either is blank.
 * Otherwise it builds the pager, player and click handlers, opens the bookmark DAO and loads the
 * media. Player state changes turn a 32 ms position poll on or off, and each tick pushes the
 * current position into the subtitle fragment. Speed is not held in a field: it is read back from
 * the subtitle fragment's speed label.
 */
package com.brabevex.parrotplayer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.analytics.AnalyticsLogger
import com.brabevex.parrotplayer.auth.SessionStore
import com.brabevex.parrotplayer.database.ParrotRoomDatabase
import com.brabevex.parrotplayer.database.dao.SubtitleDao
import com.brabevex.parrotplayer.database.entity.SubtitleEntry
import com.brabevex.parrotplayer.binding.LocalVideoPlayerActivityBinding
import com.brabevex.parrotplayer.dictionary.DictionaryFragment
import com.brabevex.parrotplayer.onboarding.RequestPermActivity
import com.brabevex.parrotplayer.player.PlayerControlListener
import com.brabevex.parrotplayer.player.SubtitleLanguageProvider
import com.brabevex.parrotplayer.premium.PremiumActivity
import com.brabevex.parrotplayer.reader.ReaderActivity
import com.brabevex.parrotplayer.recyclerview.ReaderPagerAdapter
import com.brabevex.parrotplayer.recyclerview.model.LocalSmallVideoUiModel
import remoteconfig.RemoteConfigManager
import com.brabevex.parrotplayer.subtitle.SubtitleFragment
import com.brabevex.parrotplayer.util.SubtitlePrefs
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util.fullScreenSubtitleStyle
import com.brabevex.parrotplayer.util.lastVideoDirConfig
import com.brabevex.parrotplayer.util.hasReadStoragePermission
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalVideoPlayerActivity : BaseActivity(),
	CoroutineScope,
	Player.EventListener,
	PlayerControlListener,
	SubtitleLanguageProvider {

	companion object {
		/**
		 * Builds the launch intent. The three extra keys must match the ones readIntentExtras
		 * reads back, and a blank video or subtitle path makes onCreate finish the screen.
		 */
		fun createIntent(
			context: Context,
			videoPath: String,
			subtitlePath: String,
			bookmarked: Boolean
		): Intent {
			val intent = Intent(context, LocalVideoPlayerActivity::class.java)
			intent.putExtra("videoPath", videoPath)
			intent.putExtra("subtitlePath", subtitlePath)
			intent.putExtra("bookmarked", bookmarked)
			return intent
		}
	}

	private lateinit var binding: LocalVideoPlayerActivityBinding
	/**
	 * Repeat mode cycled by the repeat buttons: 0 is off, 1 only shows the repeat-one icon, and 2
	 * turns on the subtitle fragment's repeat check. Any non-zero value counts as repeating for
	 * isRepeating and position tracking.
	 */
	private var repeatMode = 0
	private lateinit var player: SimpleExoPlayer
	private lateinit var dataSourceFactory: DefaultDataSourceFactory
	private lateinit var viewPagerAdapter: ReaderPagerAdapter
	/**
	 * Mirrors the last value passed to setPositionTracking.
	 */
	private var positionTracking = false
	private lateinit var videoPath: String
	lateinit var subtitlePath: String
	private var bookmarked: Boolean = false
	/**
	 * onActivityResult handles a returned "dir" extra only when the result carries this code
	 * together with RESULT_OK.
	 */
	private val requestCode = 100
	/**
	 * Cold interval that ticks every 32 ms on the main thread, about 31 times a second, and maps
	 * each tick to the player position in milliseconds. Nothing is polled until
	 * setPositionTracking subscribes.
	 */
	private val positionObservable = Observable.interval(32, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map { getCurrentPosition() }
	private var positionDisposable: Disposable? = null
	private lateinit var bookMarkVideoDao: SubtitleDao
	private lateinit var bookMarkVideoList: LiveData<List<SubtitleEntry>>
	/**
	 * Change applied by each speed button press. From 1.00, one press up gives 1.05 and the label
	 * "X 1.05".
	 */
	private val speedStepSize = 0.05f
	/**
	 * Parent job for coroutines launched from this activity. coroutineContext pairs it with
	 * Dispatchers.Default, so launch bodies run off the main thread until they switch to Main.
	 */
	private val job: Job = Job()

	override val coroutineContext: CoroutineContext
			get() = Dispatchers.Default + job

	/**
	 * Observer attached to the bookmark table in onCreate. It only logs the list size, so the
	 * bookmark button state comes from the intent extra and later clicks, not from this list.
	 */
	private object BookmarkListObserver : Observer<List<SubtitleEntry>> {
		override fun onChanged(t: List<SubtitleEntry>) {
			Log.d("pp.dev", "bookMarkVideoList : ${t.size}")
		}
	}

	/**
	 * The offscreen limit of 2 keeps the pages beside the current one attached. Selecting page 0
	 * slides the portrait controls back in. Selecting page 1 hands the selected subtitle to the
	 * dictionary and slides the controls away. Each selection is also reported as the current
	 * analytics screen.
	 */
	private fun setupViewPager() {
		viewPagerAdapter = ReaderPagerAdapter(supportFragmentManager)
		binding.viewPager.adapter = viewPagerAdapter
		binding.viewPager.offscreenPageLimit = 2

		binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
			}

			override fun onPageSelected(position: Int) {
				when (position) {
					0 -> {
						showControls()
						FirebaseAnalytics.getInstance(this@LocalVideoPlayerActivity)
							.setCurrentScreen(
								this@LocalVideoPlayerActivity,
								"LocalVideoPlayer.SubtitleFragment",
								null
							)
					}

					1 -> {
						// Passes whatever item is selected on the subtitle page, possibly null, to
						// the dictionary page.
						getDictionaryFragment()?.onSubtitleItemSelected(getSubtitleFragment()?.getSelectedSubtitleItem())
						hideControlsAnimated()
						FirebaseAnalytics.getInstance(this@LocalVideoPlayerActivity)
							.setCurrentScreen(
								this@LocalVideoPlayerActivity,
								"LocalVideoPlayer.DictionaryFragment",
								null
							)
					}
				}
			}

			override fun onPageScrollStateChanged(state: Int) {
			}
		})
	}

	private fun nextSubtitle() {
		getSubtitleFragment()?.moveToNextSubtitle()
		AnalyticsLogger.logClick("remocon_next_subtitle")
	}

	/**
	 * Logs the action about to happen, then inverts isPlaying into playWhenReady. An ended or idle
	 * player counts as not playing, so a press in that state sets playWhenReady to true.
	 */
	private fun togglePlayPause() {
		if (isPlaying()) AnalyticsLogger.logClick("remocon_pause")
		else AnalyticsLogger.logClick("remocon_play")
		player.playWhenReady = !isPlaying()
	}

	private fun prevSubtitle() {
		getSubtitleFragment()?.moveToPrevSubtitle()
		AnalyticsLogger.logClick("remocon_prev_subtitle")
	}

	private fun resetSubtitles() {
		getSubtitleFragment()?.clearSubtitles()
		getDictionaryFragment()?.clearWords()
	}

	/**
	 * Applies the speed with pitch held at 1.0 and writes a two-decimal label, for example 0.95 as
	 * "X 0.95", to the subtitle fragment and the landscape speed text. decreaseSpeed and
	 * increaseSpeed parse this label back, so its "X " prefix and number format must stay in step
	 * with them. Any exception is recorded to Crashlytics instead of propagating.
	 */
	private fun setPlaybackSpeed(speed: Float) {
		try {
			player.playbackParameters = PlaybackParameters(speed, 1.0f)
			val speedLabel = String.format(Locale.ENGLISH, "X %.02f", speed)
			getSubtitleFragment()?.setSpeedText(speedLabel)
			binding.speedLand.text = speedLabel
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	/**
	 * Returns early only when the directory equals the stored one and lastVideoDirConfig is
	 * already 1. Otherwise it stores the directory, clears subtitles and dictionary words, returns
	 * to page 0 and stops the player.
	 */
	private fun changeSubtitleDir(dir: String) {
		if (SubtitlePrefs.getLastDir() == dir && lastVideoDirConfig == 1) return

		SubtitlePrefs.setLastDir(dir)
		resetSubtitles()
		binding.viewPager.currentItem = 0
		player.stop()
	}

	/**
	 * Uses the data source factory created in setupPlayer, so setupPlayer must run first. The
	 * media is prepared paused, with playWhenReady false.
	 */
	private fun loadVideoSource(videoUri: String) {
		val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory)
			.createMediaSource(Uri.parse(Uri.encode(videoUri)))

		player.prepare(mediaSource)
		player.addListener(this)
		player.playWhenReady = false
	}

	/**
	 * The snackbar's action opens PremiumActivity with a slide transition and then dismisses the
	 * snackbar.
	 */
	private fun showPremiumSnackbar() {
		val snackbar = Snackbar.make(binding.rootLayout, R.string.need_buy, Snackbar.LENGTH_LONG)
		snackbar.setAction(R.string.buy) {
			this@LocalVideoPlayerActivity.startActivity(
				Intent(
					this@LocalVideoPlayerActivity,
					PremiumActivity::class.java
				)
			)
			overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
			snackbar.dismiss()
		}
		snackbar.show()
	}

	/**
	 * Returns the portrait controls to translationY 0 over 300 ms. This undoes
	 * hideControlsAnimated, which pushes them down by their own height.
	 */
	private fun showControls() {
		with(binding.controls) {
			ObjectAnimator.ofFloat(this, "translationY", 0f).apply {
				duration = 300
				interpolator = LinearInterpolator()
				start()
			}
		}
	}

	/**
	 * Makes the three floating buttons visible, then fades them in while sliding each up from its
	 * own offset of 8, 18 or 28 dp. All six animations run together over 200 ms, and hideFabs
	 * plays the reverse.
	 */
	private fun showFabs() {
		with(binding) {
			fabFullScreen.visibility = View.VISIBLE
			fabReader.visibility = View.VISIBLE
			fabBookmark.visibility = View.VISIBLE

			val fabFullscreenAnim = ObjectAnimator.ofFloat(fabFullScreen, "translationY", ViewUtils.dpToPx(8).toFloat(), 0f)
			val fabFullscreenAlpha = ObjectAnimator.ofFloat(fabFullScreen, "alpha", 0f, 1f)

			val fabReaderAnim = ObjectAnimator.ofFloat(fabReader, "translationY", ViewUtils.dpToPx(18).toFloat(), 0f)
			val fabReaderAlpha = ObjectAnimator.ofFloat(fabReader, "alpha", 0f, 1f)

			val fabBookmarkAnim = ObjectAnimator.ofFloat(fabBookmark, "translationY", ViewUtils.dpToPx(28).toFloat(), 0f)
			val fabBookmarkAlpha = ObjectAnimator.ofFloat(fabBookmark, "alpha", 0f, 1f)

			AnimatorSet().apply {
				playTogether(
					fabFullscreenAnim,
					fabFullscreenAlpha,
					fabReaderAnim,
					fabReaderAlpha,
					fabBookmarkAnim,
					fabBookmarkAlpha
				)
				interpolator = DecelerateInterpolator()
				duration = 200
				start()
			}
		}
	}

	/**
	 * Shows the landscape group, then slides the control bar to translationY 0 and after it the
	 * pager to translationX 0. The set's duration of 150 ms applies to each child, so the whole
	 * sequence takes 300 ms.
	 */
	private fun showLandControls() {
		binding.groupControllsLand.visibility = View.VISIBLE

		val controlsAnimator = ObjectAnimator.ofFloat(binding.controlsLand, "translationY", 0f)
		val viewPagerAnimator = ObjectAnimator.ofFloat(binding.viewPager, "translationX", 0f)

		AnimatorSet().apply {
			duration = 150
			interpolator = AccelerateDecelerateInterpolator()
			playSequentially(controlsAnimator, viewPagerAnimator)
			start()
		}
	}

	/**
	 * The video source is prepared at once, while the subtitle load is posted on the pager 300 ms
	 * later. If fragment slot 0 does not hold a SubtitleFragment when the delay ends, the subtitle
	 * is not loaded.
	 */
	private fun loadMedia(videoPath: String, subtitlePath: String) {
		binding.viewPager.postDelayed({
			getSubtitleFragment()?.loadSubtitle(File(subtitlePath))
		}, 300)

		loadVideoSource(videoPath)
	}

	/**
	 * Drops the first two characters of the label and parses the rest, so "X 1.00" gives 1.0 and a
	 * new speed of 0.95. When the parsed value equals speedStepSize, the method returns without
	 * changing the speed.
	 */
	private fun decreaseSpeed() {
		val currentSpeed = getSubtitleFragment()?.getSpeedText() ?: return
		val speed = currentSpeed.substring(2).toFloat()

		if (speed == speedStepSize) return
		setPlaybackSpeed(speed - speedStepSize)
	}

	/**
	 * Parses the label the same way as decreaseSpeed, so "X 1.00" becomes 1.05. A missing subtitle
	 * fragment leaves the speed unchanged.
	 */
	private fun increaseSpeed() {
		val currentSpeed = getSubtitleFragment()?.getSpeedText() ?: return
		val speed = currentSpeed.substring(2).toFloat()
		setPlaybackSpeed(speed + speedStepSize)
	}

	/**
	 * Mode 1 changes only the icon, mode 2 sets the fragment's repeat check, and any other value
	 * clears it. Both repeat buttons get the same icon, and repeatMode is stored last.
	 */
	private fun onRepeatModeClick(mode: Int) {
		val iconRes = when (mode) {
			1 -> R.drawable.ic_repeat_one
			2 -> {
				getSubtitleFragment()?.setRepeatCheck(true)
				R.drawable.ic_repeat_check
			}
			else -> {
				getSubtitleFragment()?.setRepeatCheck(false)
				R.drawable.ic_repeat_off
			}
		}
		binding.repeat.setImageResource(iconRes)
		binding.repeatLand.setImageResource(iconRes)
		repeatMode = mode
	}

	// Polls the player position and feeds it to the subtitle list while enabled
	private fun setPositionTracking(enabled: Boolean) {
		positionTracking = enabled
		// Disposing the earlier subscription first keeps a single poll running when tracking is
		// enabled twice in a row, for example from onResume and then onPlayerStateChanged.
		if (enabled) {
			positionDisposable?.dispose()
			positionDisposable = positionObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { currentPlayPosition ->
					getSubtitleFragment()?.updatePosition(currentPlayPosition)
				}
		} else {
			positionDisposable?.dispose()
		}
	}

	/**
	 * Locks landscape and sets the full-screen flag, then rewrites the root constraints. The pager
	 * takes 40% of the width, pinned to the right edge above the landscape controls, and the video
	 * reaches the parent bottom. Style 0 hides the pager and shows a single subtitle line seeded
	 * from the adapter; style 1 keeps the pager. The immersive sticky flags hide the status and
	 * navigation bars until the user swipes.
	 */
	private fun enterFullScreen() {
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		viewPagerAdapter.enterFullScreen()

		val constraintSet = ConstraintSet()
		constraintSet.clone(binding.rootLayout)
		// Clearing the pager's start and bottom links first lets the percent width and the new end
		// and bottom links decide its position. exitFullScreen restores the start link and full
		// width.
		constraintSet.clear(binding.viewPager.id, ConstraintSet.START)
		constraintSet.clear(binding.viewPager.id, ConstraintSet.BOTTOM)
		constraintSet.constrainPercentWidth(binding.viewPager.id, 0.4f)
		constraintSet.connect(binding.viewPager.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
		constraintSet.connect(binding.viewPager.id, ConstraintSet.BOTTOM, binding.controlsLand.id, ConstraintSet.TOP, 0)
		constraintSet.connect(binding.exoplayer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
		constraintSet.applyTo(binding.rootLayout)

		binding.groupControllsPortrait.visibility = View.GONE
		binding.groupControllsLand.visibility = View.VISIBLE

		when (fullScreenSubtitleStyle) {
			0 -> {
				binding.currentSubtitle.visibility = View.VISIBLE
				binding.viewPager.visibility = View.GONE
				viewPagerAdapter.getCurrentSubtitle()?.let { showCurrentSubtitle(it.subtitle) }
			}
			1 -> {
				binding.currentSubtitle.visibility = View.GONE
				binding.viewPager.visibility = View.VISIBLE
			}
		}

		val decorView = window.decorView
		decorView.systemUiVisibility = (
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						or View.SYSTEM_UI_FLAG_FULLSCREEN)
		AnalyticsLogger.logClick("enter_full_screen")
	}

	/**
	 * Reverses enterFullScreen. It returns to portrait, ties the full-width pager back to the
	 * parent start, drops the video's bottom constraint, swaps the control groups, shows the pager
	 * instead of the single subtitle line and resets the system UI flags to 0.
	 */
	@Suppress("DEPRECATION")
	private fun exitFullScreen() {
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		viewPagerAdapter.exitFullScreen()

		val constraintSet = ConstraintSet()
		constraintSet.clone(binding.rootLayout)
		constraintSet.constrainPercentWidth(binding.viewPager.id, 1f)
		constraintSet.connect(binding.viewPager.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
		constraintSet.clear(binding.exoplayer.id, ConstraintSet.BOTTOM)
		constraintSet.applyTo(binding.rootLayout)

		binding.groupControllsPortrait.visibility = View.VISIBLE
		binding.groupControllsLand.visibility = View.GONE
		binding.currentSubtitle.visibility = View.GONE
		binding.viewPager.visibility = View.VISIBLE

		window.decorView.systemUiVisibility = 0
		AnalyticsLogger.logClick("exit_full_screen")
	}

	/**
	 * Looks the fragment up by its position in the fragment manager's list and returns null when
	 * the slot is missing or holds another type. Every caller here handles the null.
	 */
	private fun getDictionaryFragment(): DictionaryFragment? =
		supportFragmentManager.fragments.getOrNull(1) as? DictionaryFragment

	private fun getSubtitleFragment(): SubtitleFragment? =
		supportFragmentManager.fragments.getOrNull(0) as? SubtitleFragment

	/**
	 * Gives the fragment on the current page the first chance to consume back. A missing fragment,
	 * or a page other than 0 or 1, counts as not handled.
	 */
	private fun handleBackForPage(page: Int): Boolean {
		return when (page) {
			0 -> getSubtitleFragment()?.handleBackPressed() ?: false
			1 -> getDictionaryFragment()?.handleBackPressed() ?: false
			else -> false
		}
	}

	/**
	 * Missing extras become empty strings, so both lateinit paths are assigned even when the check
	 * fails. onDestroy reads videoPath after an early finish. The method returns true only when
	 * both paths are non-blank.
	 */
	private fun readIntentExtras(intent: Intent): Boolean {
		videoPath = intent.getStringExtra("videoPath") ?: ""
		subtitlePath = intent.getStringExtra("subtitlePath") ?: ""
		bookmarked = intent.getBooleanExtra("bookmarked", false)
		return videoPath.isNotBlank() && subtitlePath.isNotBlank()
	}

	/**
	 * Slides the portrait controls down by their current height over 300 ms. Before layout the
	 * height is 0, so the controls do not move.
	 */
	private fun hideControlsAnimated() {
		val controls = binding.controls
		ObjectAnimator.ofFloat(controls, "translationY", controls.height.toFloat()).apply {
			duration = 300
			interpolator = LinearInterpolator()
			start()
		}
	}

	/**
	 * When animated, the buttons are forced visible so the fade can run. They slide back to
	 * offsets of 8, 18 and 28 dp, fade to 0 and become GONE when the set ends. Without animation
	 * they are hidden at once.
	 */
	private fun hideFabs(animate: Boolean) {
		if (animate) {
			binding.fabFullScreen.visibility = View.VISIBLE
			binding.fabReader.visibility = View.VISIBLE
			binding.fabBookmark.visibility = View.VISIBLE

			val fabFullscreenAnim = ObjectAnimator.ofFloat(binding.fabFullScreen, "translationY", ViewUtils.dpToPx(8).toFloat())
			val fabFullscreenAlpha = ObjectAnimator.ofFloat(binding.fabFullScreen, "alpha", 0f)

			val fabReaderAnim = ObjectAnimator.ofFloat(binding.fabReader, "translationY", ViewUtils.dpToPx(18).toFloat())
			val fabReaderAlpha = ObjectAnimator.ofFloat(binding.fabReader, "alpha", 0f)

			val fabBookmarkAnim = ObjectAnimator.ofFloat(binding.fabBookmark, "translationY", ViewUtils.dpToPx(28).toFloat())
			val fabBookmarkAlpha = ObjectAnimator.ofFloat(binding.fabBookmark, "alpha", 0f)

			AnimatorSet().apply {
				playTogether(
					fabFullscreenAnim,
					fabFullscreenAlpha,
					fabReaderAnim,
					fabReaderAlpha,
					fabBookmarkAnim,
					fabBookmarkAlpha
				)
				interpolator = DecelerateInterpolator()
				duration = 200
				addListener(object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator?) { /* no-op */
					}

					override fun onAnimationEnd(animation: Animator?) {
						binding.fabFullScreen.visibility = View.GONE
						binding.fabReader.visibility = View.GONE
						binding.fabBookmark.visibility = View.GONE
					}

					override fun onAnimationCancel(animation: Animator?) { /* no-op */
					}

					override fun onAnimationRepeat(animation: Animator?) { /* no-op */
					}
				})
				start()
			}
		} else {
			binding.fabFullScreen.visibility = View.GONE
			binding.fabReader.visibility = View.GONE
			binding.fabBookmark.visibility = View.GONE
		}
	}

	/**
	 * Slides the pager out to the right by its width, then the control bar down by its height, and
	 * hides the landscape group when the set ends. The order is the reverse of showLandControls.
	 */
	private fun hideLandControlsAnimated() {
		binding.groupControllsLand.visibility = View.VISIBLE

		val controlsAnimator = ObjectAnimator.ofFloat(binding.controlsLand, "translationY", binding.controlsLand.height.toFloat())
		val viewPagerAnimator = ObjectAnimator.ofFloat(binding.viewPager, "translationX", binding.viewPager.width.toFloat())

		AnimatorSet().apply {
			duration = 150
			interpolator = DecelerateInterpolator()
			addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator?) { /* no-op */ }
				override fun onAnimationEnd(animation: Animator?) {
					binding.groupControllsLand.visibility = View.GONE
				}
				override fun onAnimationCancel(animation: Animator?) { /* no-op */ }
				override fun onAnimationRepeat(animation: Animator?) { /* no-op */ }
			})
			playSequentially(viewPagerAnimator, controlsAnimator)
			start()
		}
	}

	/**
	 * Creates the player with an adaptive track selector, attaches it to the view and builds the
	 * data source factory that loadVideoSource needs. Setting speed 1.0 here writes the first
	 * speed label. Tapping the video toggles the landscape controls according to the group's
	 * current visibility; only the down event is consumed.
	 */
	private fun setupPlayer() {
		val trackSelector = AdaptiveTrackSelection.Factory(DefaultBandwidthMeter())
		player = ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector(trackSelector))

		binding.exoplayer.setPlayer(player)
		dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, packageName))
		player.addListener(this)

		setPlaybackSpeed(1.0f)

		binding.exoplayer.setOnTouchListener { _, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					if (binding.groupControllsLand.visibility != View.VISIBLE) {
						showLandControls()
					} else {
						hideLandControlsAnimated()
					}
					true
				}
				else -> false
			}
		}
	}

	private fun setupClickListeners() {
		val repeatClickListener = View.OnClickListener { view ->
			var newRepeatMode = (repeatMode + 1) % 3

			// Modes cycle 0, 1, 2, 0. Entering mode 2 needs one of the two remote-config switches
			// or the admin flag. Otherwise the premium snackbar shows and the mode falls back to
			// 0, so a press at mode 1 gives 0.
			if (newRepeatMode == 2 &&
				!(RemoteConfigManager.isRepeatDisabled() ||
						RemoteConfigManager.isPremiumDisabled() ||
						SubtitlePrefs.isAdmin())
			) {
				showPremiumSnackbar()
				newRepeatMode = 0
			}

			onRepeatModeClick(newRepeatMode)
			ViewUtils.animateClick(view)
			// The check state is read after onRepeatModeClick has stored the new mode, so it
			// reflects the mode just chosen.
			AnalyticsLogger.logClickCheck("subtitle_repeat", repeatMode != 0)
		}

		binding.repeat.setOnClickListener(repeatClickListener)
		binding.repeatLand.setOnClickListener(repeatClickListener)

		val playPauseClickListener = View.OnClickListener { view ->
			ViewUtils.animateClick(view)
			togglePlayPause()
		}

		binding.playOrPause.setOnClickListener(playPauseClickListener)
		binding.playOrPauseLand.setOnClickListener(playPauseClickListener)

		val prevClickListener = View.OnClickListener { view ->
			ViewUtils.animateClick(view)
			prevSubtitle()
		}

		binding.prevSubtitle.setOnClickListener(prevClickListener)
		binding.prevSubtitleLand.setOnClickListener(prevClickListener)

		val nextClickListener = View.OnClickListener { view ->
			ViewUtils.animateClick(view)
			nextSubtitle()
		}

		binding.nextSubtitle.setOnClickListener(nextClickListener)
		binding.nextSubtitleLand.setOnClickListener(nextClickListener)

		binding.seeMore.setOnClickListener {
			ViewUtils.animateClick(it)
			// The full-screen button's visibility stands in for all three buttons when deciding
			// whether to show or hide them.
			if (binding.fabFullScreen.visibility == View.VISIBLE) {
				hideFabs(true)
			} else {
				showFabs()
			}
		}

		// Set initial bookmark state
		binding.fabBookmark.isSelected = bookmarked

		// Bookmark button click listener
		binding.fabBookmark.setOnClickListener { view ->

			AnalyticsLogger.logClick("fabBookmarkInLocalVideoPlayer")

			hideFabs(false)
			// The view's selected state decides between deleting and upserting the row, and
			// bookmarked is flipped afterwards. Both start from the intent extra, so they stay in
			// step. The DAO call runs on the Default dispatcher from launch; the field, lists,
			// snackbars and button are updated on Main.
			SessionStore.requireLogin(this, view) {
				launch {
					if (view.isSelected) {
						bookMarkVideoDao.deleteSubtitle(videoPath)
					} else {
						bookMarkVideoDao.upsertSubtitle(videoPath, subtitlePath)
					}

					withContext(Dispatchers.Main) {
						bookmarked = !bookmarked
						if (bookmarked) {
							// Adding appends a local video model and emits the path on the added
							// subject. Removing drops every entry whose file path equals videoPath
							// and emits on the removed subject.
							SessionStore.localVideos.add(LocalSmallVideoUiModel(File(videoPath), subtitlePath, true))
							Snackbar.make(binding.rootLayout, R.string.bookmark_added, Snackbar.LENGTH_SHORT).show()
							SessionStore.localBookmarkAddedSubject.onNext(videoPath)
						} else {
							SessionStore.localVideos.removeAll { it.videoFile.absolutePath == videoPath }
							Snackbar.make(binding.rootLayout, R.string.bookmark_removed, Snackbar.LENGTH_SHORT).show()
							SessionStore.localBookmarkRemovedSubject.onNext(videoPath)
						}
						view.isSelected = bookmarked
					}
				}
			}
		}

		binding.fabReader.setOnClickListener {
			hideFabs(false)
			// The reader opens only through SessionStore.requirePremium, while the click is logged
			// either way.
			SessionStore.requirePremium(this) {
				ReaderActivity.start(this, getVideoPath(), subtitlePath)
			}
			AnalyticsLogger.logClick("fabReaderInLocalVideoPlayer")
		}

		binding.fabFullScreen.setOnClickListener {
			hideFabs(false)
			enterFullScreen()
			AnalyticsLogger.logClick("fabFullScreenInLocalVideoPlayer")
		}

		binding.enterFullScreenMode.setOnClickListener { enterFullScreen() }

		binding.exitFullScreenMode.setOnClickListener { exitFullScreen() }

		// Both language buttons switch the adapter's language and animate subtitleLand, whichever
		// one was tapped.
		val languageClickListener = View.OnClickListener {
			ViewUtils.animateClick(binding.subtitleLand)
			viewPagerAdapter.switchLanguage()
			AnalyticsLogger.logClick("change_language")
		}

		binding.subtitleLand.setOnClickListener(languageClickListener)
		binding.languageLand.setOnClickListener(languageClickListener)

		binding.slowLand.setOnClickListener {
			speedDown()
			ViewUtils.animateClick(it)
		}

		binding.fastLand.setOnClickListener {
			speedUp()
			ViewUtils.animateClick(it)
		}

		// Set initial subtitle style
		when (fullScreenSubtitleStyle) {
			0 -> binding.subtitleStyleLand.setImageResource(R.drawable.ic_subtitle_single_24dp)
			1 -> binding.subtitleStyleLand.setImageResource(R.drawable.ic_subtitle_multiple_24dp)
		}

		// Swaps fullScreenSubtitleStyle between 0 and 1 and applies the change at once.
		// enterFullScreen and the initial icon read the same stored value.
		binding.subtitleStyleLand.setOnClickListener {
			ViewUtils.animateClick(it)
			when (fullScreenSubtitleStyle) {
				0 -> {
					binding.subtitleStyleLand.setImageResource(R.drawable.ic_subtitle_multiple_24dp)
					binding.currentSubtitle.visibility = View.GONE
					binding.viewPager.visibility = View.VISIBLE
					fullScreenSubtitleStyle = 1
				}
				1 -> {
					binding.subtitleStyleLand.setImageResource(R.drawable.ic_subtitle_single_24dp)
					binding.currentSubtitle.visibility = View.VISIBLE
					binding.viewPager.visibility = View.GONE
					fullScreenSubtitleStyle = 0
				}
			}
		}
	}

	/**
	 * Player events that need no handling; onPlayerStateChanged is the only player callback here
	 * that acts.
	 */
	override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}
	override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
	override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
	override fun onPlayerError(error: ExoPlaybackException) {}
	override fun onSeekProcessed() {}

	/**
	 * Playing means playWhenReady is set and the player is neither idle nor ended, so a buffering
	 * player with playWhenReady counts as playing.
	 */
	fun isPlaying(): Boolean = with(player) {
		playbackState != Player.STATE_ENDED &&
				playbackState != Player.STATE_IDLE &&
				playWhenReady
	}

	fun isRepeating(): Boolean = repeatMode != 0

	/**
	 * The dictionary is page 1 of the pager.
	 */
	override fun isDictionaryPageShown(): Boolean = binding.viewPager.currentItem == 1

	/**
	 * Empty string when no subtitle fragment is found.
	 */
	override val subtitleLanguage get() = getSubtitleFragment()?.getSelectedLanguage() ?: ""

	override fun speedDown() {
		decreaseSpeed()
		AnalyticsLogger.logClick("subtitle_speed_down")
	}

	override fun getPlaybackState(): Int {
		return player.playbackState
	}

	/**
	 * Tracking stays on while the player is ready, even when paused, and also while repeat is on
	 * or the dictionary page is shown. Both play buttons are selected only while isPlaying holds.
	 */
	override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
		setPositionTracking(playbackState == Player.STATE_READY || isRepeating() || isDictionaryPageShown())
		binding.playOrPause.isSelected = isPlaying()
		binding.playOrPauseLand.isSelected = isPlaying()
	}

	override fun hideSubtitleLanguage() {
		binding.subtitleLand.visibility = View.GONE
		binding.languageLand.visibility = View.GONE
	}

	override fun showCurrentSubtitle(subtitle: String) {
		binding.currentSubtitle.text = subtitle
	}

	override fun showSubtitleLanguage(currentLanguage: String) {
		binding.subtitleLand.visibility = View.VISIBLE
		binding.languageLand.visibility = View.VISIBLE
		binding.languageLand.text = currentLanguage
	}

	override fun showDictionaryPage() {
		binding.viewPager.currentItem = 1
	}

	/**
	 * Resumes playback after every seek requested through this listener.
	 */
	override fun seekTo(position: Long) {
		player.seekTo(position)
		player.playWhenReady = true
	}

	override fun getCurrentPosition(): Long = player.currentPosition

	override fun getRepeatMode(): Int {
		return repeatMode
	}

	override fun speedUp() {
		increaseSpeed()
		AnalyticsLogger.logClick("subtitle_speed_up")
	}

	/**
	 * The index is zero-based: index 4 of 20 shows "5" and "/20".
	 */
	override fun showSubtitlePosition(index: Int, length: Int) {
		binding.currentSubtitlePositionLand.text = "${index + 1}"
		binding.numSubtitleLand.text = "/${length}"
	}

	override fun updateSubtitleLanguage(currentLanguage: String) {
		binding.languageLand.text = currentLanguage
	}

	override fun getVideoPath() = videoPath

	override fun setSubtitleIndex(idx: Int) {}

	/**
	 * lastVideoDirConfig is set to 1 only after changeSubtitleDir runs. The first chosen directory
	 * therefore always triggers the reset, and picking the same directory again later is skipped.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
			intent?.getStringExtra("dir")?.let {
				changeSubtitleDir(it)
				lastVideoDirConfig = 1
			}
		}
	}

	/**
	 * The fragment on the current page gets the first chance to handle back. After that, the
	 * dictionary page returns to page 0, landscape leaves full screen, and otherwise MainActivity
	 * is started and the subtitle position and language are saved for videoPath.
	 */
	override fun onBackPressed() {
		if (handleBackForPage(binding.viewPager.currentItem)) return

		when {
			binding.viewPager.currentItem == 1 -> binding.viewPager.setCurrentItem(0, true)
			requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
				// Resets the landscape bar and pager translations to 0 before exitFullScreen hides
				// the group. Without this, a pager slid out by hideLandControlsAnimated would stay
				// off-screen in portrait.
				showLandControls()
				exitFullScreen()
			}
			else -> {
				startActivity(Intent(this, MainActivity::class.java))
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
				SubtitlePrefs.saveVideoPosition(videoPath, getSubtitleFragment()?.getSubtitlePosition() ?: 0)
				SubtitlePrefs.saveVideoSubtitle(videoPath, getSubtitleFragment()?.getSelectedLanguage() ?: "")
			}
		}
	}

	/**
	 * Keeps the screen on while this screen is shown. The order matters: setupClickListeners reads
	 * bookmarked from the intent extras, and setupPlayer must create the data source factory
	 * before loadMedia prepares the video.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.statusBarColor = Color.BLACK
		binding = LocalVideoPlayerActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

		if (!readIntentExtras(intent)) {
			finish()
			return
		}

		setupViewPager()
		setupPlayer()
		setupClickListeners()

		// Initialize database and observers
		bookMarkVideoDao = ParrotRoomDatabase.getDatabase(application).subtitleDao
		bookMarkVideoList = bookMarkVideoDao.observeSubtitles().apply {
			observe(this@LocalVideoPlayerActivity, BookmarkListObserver)
		}

		// Load media
		loadMedia(videoPath, subtitlePath)
	}

	/**
	 * Stops the position poll, releases the player when one exists, and saves the subtitle
	 * position and language keyed by videoPath. readIntentExtras assigns videoPath even when it
	 * fails, so this also runs after an early finish.
	 */
	override fun onDestroy() {
		positionDisposable?.dispose()
		// A screen closed in onCreate for a missing path has no player.
		if (::player.isInitialized) player.release()
		SubtitlePrefs.saveVideoPosition(videoPath, getSubtitleFragment()?.getSubtitlePosition() ?: 0)
		SubtitlePrefs.saveVideoSubtitle(videoPath, getSubtitleFragment()?.getSelectedLanguage() ?: "")
		super.onDestroy()
	}

	/**
	 * While paused, polling continues only if repeat is on or the dictionary page is shown.
	 */
	override fun onPause() {
		setPositionTracking(isRepeating() || isDictionaryPageShown())
		super.onPause()
	}

	/**
	 * Restarts the poll if playback is active. If read-storage permission is missing, it opens
	 * RequestPermActivity and finishes this screen.
	 */
	override fun onResume() {
		super.onResume()
		if (isPlaying()) {
			setPositionTracking(true)
		}
		if (!hasReadStoragePermission(this)) {
			startActivity(Intent(this, RequestPermActivity::class.java))
			overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
			finish()
		}
	}
}
