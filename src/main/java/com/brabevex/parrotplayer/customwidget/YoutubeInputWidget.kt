/*
 * Checks a typed or pasted video link and shows whether it can be played. Text changes are
 * debounced by 300 ms, and the parsed id is then sent to the transcript service off the main
 * thread. The answer switches the field between loading, valid and invalid styles on the main
 * thread. The parsed id is kept in videoId, which the play label passes to the listener set
 * through setOnPlayBtnClickListener.
 */
package com.brabevex.parrotplayer.customwidget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.brabevex.parrotplayer.binding.YoutubeInputItemBinding
import com.brabevex.parrotplayer.player.parseYoutubeVid
import com.brabevex.parrotplayer.util2.fadeIn
import com.brabevex.parrotplayer.util2.fadeOut
import com.brabevex.parrotplayer.youtubeapi.YoutubeApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class YoutubeInputWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var subscription: Disposable? = null
    // The check of the last text; a newer text drops the older one's answer.
    private var request: Disposable? = null
    private val binding: YoutubeInputItemBinding = YoutubeInputItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var videoId: String? = null


    init {
        binding.clearIcon.setOnClickListener {
            binding.youtubeLink.text.clear()
            binding.clearIcon.fadeOut(150)
        }

        // observeOn moves the handler to the main thread, because debounce emits on a background
        // scheduler and the handler changes views.
        subscription =
            RxTextView.textChanges(binding.youtubeLink)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { text ->
                    request?.dispose()
                    // Blank text, such as after the clear icon empties the field, hides the
                    // indicators and drops videoId, so later play clicks do nothing.
                    if (text.isBlank()) {
                        resetIndicators()
                        videoId = null
                        return@subscribe
                    }

                    applyLoadingStyle()

                    binding.clearIcon.fadeIn(150)

                    videoId = text.parseYoutubeVid()
                    // Only the success or failure of the call matters, and its result is ignored.
                    // Success shows the play label, and any error shows the alert icon.
                    request = YoutubeApiClient.getService().getTranscripts(
                        "list",
                        videoId.toString()
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { applyValidStyle() },
                            { applyInvalidStyle() }
                        )
                }
        binding.youtubeLink.onFocusChangeListener = NoOpFocusListener

    }

    /**
     * Text colour and background selection stay as the last check set them.
     */
    private fun resetIndicators() {
        // INVISIBLE keeps the label's space in the layout, while the other indicators use GONE.
        binding.playLabel.visibility = INVISIBLE
        binding.alertIcon.visibility = GONE
        binding.progress.visibility = GONE
        binding.clearIcon.fadeOut(150)
    }

    private fun applyInvalidStyle() {
        binding.youtubeLinkBackground.isSelected = false
        binding.youtubeLink.setTextColor(0xFFFF1940.toInt())
        binding.alertIcon.visibility = View.VISIBLE
        binding.playLabel.visibility = View.INVISIBLE
        binding.progress.visibility = GONE
    }

    private fun applyValidStyle() {
        binding.youtubeLinkBackground.isSelected = true
        binding.youtubeLink.setTextColor(Color.BLACK)
        binding.alertIcon.visibility = GONE
        binding.playLabel.visibility = View.VISIBLE
        binding.progress.visibility = GONE
    }

    private fun applyLoadingStyle() {
        binding.alertIcon.visibility = GONE
        binding.playLabel.visibility = View.INVISIBLE
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * The id is read at click time, not when the listener is set, and with no id the click is
     * ignored. A later call replaces the listener.
     */
    fun setOnPlayBtnClickListener(listener: (String) -> Unit) {
        binding.playLabel.setOnClickListener {
            videoId?.let { vid ->
                listener(vid)
            }
        }
    }


}
