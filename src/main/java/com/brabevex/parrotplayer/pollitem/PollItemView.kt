/*
 * Renders one poll option as a clipped row with the option text, an optional voter icon and a
 * progress bar with a percent label. Callers set the state, text, icon and counts through separate
 * calls. The bar and label appear only for Voted or Expired, and the counts stay on the bar while
 * it is hidden.
 */
package com.brabevex.parrotplayer.pollitem

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brabevex.parrotplayer.binding.PollItemBinding
import com.brabevex.parrotplayer.util2.bindImageUri
import kotlin.math.roundToInt

class PollItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    enum class PollState {
        UnVoted,
        Voted,
        Expired
    }

    private val binding = PollItemBinding.inflate(LayoutInflater.from(context), this)
    private var pollState = PollState.UnVoted

    init {
        binding.container.clipToOutline = true
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.percent.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.percent.visibility = View.VISIBLE
    }

    fun updateProgress(total: Long, current: Long) {
        // A zero total maps to 0 because 0/0 as Float gives NaN, which roundToInt rejects. For
        // example, 1 of 3 gives 33.33, rounds to 33 and shows "33%(1)".
        val percent = if (total == 0L) 0 else (current.toFloat() / total * 100f).roundToInt()
        binding.percent.text = "$percent%($current)"
        // The bar takes the raw counts narrowed to Int, so its fill matches the ratio even though
        // the label shows a rounded percent.
        binding.progress.max = total.toInt()
        binding.progress.progress = current.toInt()
    }

    fun setPollStateUi(pollState: PollState) {
        this.pollState = pollState
        // Only UnVoted hides the bar and label; Voted and Expired look the same here.
        when (pollState) {
            PollState.UnVoted -> hideProgress()
            PollState.Voted -> showProgress()
            PollState.Expired -> showProgress()
        }
    }

    fun setText(text: String) {
        binding.pollItem.text = text
    }

    /**
     * A null uri hides the whole icon layout, not just the image.
     */
    fun setUserIcon(uri: Uri?) {
        if (uri != null) {
            binding.votedUserIcon.bindImageUri(uri)
            binding.votedUserIconLayout.visibility = View.VISIBLE
        } else {
            binding.votedUserIconLayout.visibility = View.GONE
        }
    }
}
