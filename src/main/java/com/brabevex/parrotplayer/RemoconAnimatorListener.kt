package com.brabevex.parrotplayer

import android.animation.Animator
import android.view.View

/**
 * Attached only to Remocon's hide animation. Finishing takes the view out of layout, and
 * cancelling leaves it shown.
 */
class RemoconAnimatorListener(private val remocon: Remocon) : Animator.AnimatorListener {
    // The end callback follows a cancel too; it must not hide the view then.
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) { cancelled = false }
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) remocon.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        remocon.visibility = View.VISIBLE
    }
}
